/*
 * Holds one news record, with its page list, share texts, cover, link and audio fields, as
 * nullable mutable properties with defaults, so it can be passed as either a Parcelable or a
 * Serializable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties only, so new fields must go
 * in the constructor to be carried.
 */
@Parcelize
data class MorningEveningNewsDetail(
        var auto_pk:Int? = 0,
        var created_at:Long? = 0,
        var created_by:String? = null,
        var page_list:List<MorningEveningNewsPageList?>? = null,
        var pub_date:Int? = 0,
        var pushed:Int? = 0,
        var time_type:Int? = 1,
        var updated_at:Long? = 0,
        var updated_by:String? = null,

        var share_image:String? = null,
        var share_subtitle:String? = null,
        var share_title:String? = null,

        var cover_image:String? = null,
        var url:String? = null,
        var title:String? = null,

        var paper_list_type:Int? = 0,
        var paper_page_style:Int? = 0,
        var paper_audio_url:String? = null,
        var paper_audio_duration_text:String? = null
):Serializable, Parcelable {
        companion object {
                /**
                 * Changing this fixed identifier makes previously serialized instances fail to
                 * deserialize.
                 */
                private const val serialVersionUID = -3486880808607972670L
        }
}
