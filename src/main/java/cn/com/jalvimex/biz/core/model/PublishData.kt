/*
 * Carries the fields of one post being published as nullable, mutable properties, so a caller sets
 * only those that apply. It can be passed between Android components as a Parcelable or written
 * with Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so each property type must be
 * one it can write.
 */
@Parcelize
data class PublishData(
    var doc_type: Int? = null,
    var cover_id: String? = null,
    var location: String? = null,
    var longitude: String? = null,//经度
    var latitude: String? = null,//纬度
    var title: String? = null,
    var content: String? = null,
    var images: List<CommunityImageData>? = null,
    var group_ids: List<Long>? = null,
    var board_ids: List<Long>? = null,
    var water_mark_status: Int? = null,
    var md5: String? = null,
    var video_id: String? = null,
    var ugc_sticker_id: String? = null,
    var out_extend: String? = null,
    var uuid: String? = null,
    var mention_users: List<MentionUserBean>? = null,
    var cover_ai_created: Boolean? = null,
    var media_article_id: Long? = null,
    var media_item_article_id: Long? = null,
    var group_id:String ?=null,
    var ugc_vote_dto: VoteBean? = null,
    var ai_generate: Boolean ?= null,
    var original_declare: Boolean ?= null,
    var mark_time: Long ?= null,
    var mark_city: String ?= null,
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed serialVersionUID keeps streams written earlier readable after compatible edits.
         * Changing it makes reading those streams fail with InvalidClassException.
         */
        private const val serialVersionUID = -836825645465150093L
    }
}
