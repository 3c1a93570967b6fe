/*
 * Bundles nullable media, text, location, mention and option fields into one data class that can
 * be passed as a Parcelable or written with Java serialization, keeping the video Uri only as a
 * string.
 */
package cn.com.jalvimex.biz.core.model

import android.net.Uri
import android.os.Parcelable
import com.selrovel.core.model.ScanEntity
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Parcelize generates parceling from the primary constructor properties only, so videoUriString is
 * carried and the videoUri accessor, which has no backing field, is not.
 */
@Parcelize
data class PublishCacheBean(
    private var videoUriString: String? = null,
    var coverPath: String? = null,
    var videoId: String? = null,
    var coverId: String? = null,
    var title: String? = null,
    var location: String? = null,
    var longitude: String? = null,
    var latitude: String? = null,
    var topicList: List<String>? = null,
    var userList: List<MentionUserBean>? = null,
    var circlesId: Long? = null,
    var boardId: Long? = null,
    var needUploadImages: List<ScanEntity>? = null,
    var docType: Int? = 10,
    var useWaterMark: Boolean? = true,
    var md5: String? = null,
    var communityTopicH5Bean: CommunityTopicH5Bean? = null,
    var uploadTokenId: Long? = null,
    var mediaArticleId: Long? = null,
    var mediaItemArticleId: Long? = null,
    var groupId: String? = null,
    var ugcVote: VoteBean? = null, // UGC投票
    var aiGenerate: Boolean? = false, // AI创作
    var originalDeclare: Boolean? = false, //原创声明
    var markTime: Long? = null,
    var markCity: String? = null,
    var errorMsg: String? = null
) : Parcelable, Serializable {

    /**
     * Stored as a String because android.net.Uri is not java.io.Serializable; each read parses
     * anew, and a null string yields null.
     */
    var videoUri: Uri?
        get() = videoUriString?.let { Uri.parse(it) }
        set(uri) {
            // Assigning null clears the stored string.
            videoUriString = uri?.toString()
        }

    // Read-only access to the stored video uri string
    fun getVideoUriString(): String? = videoUriString

    companion object {
        /**
         * A fixed id keeps earlier serialized instances readable while the field layout stays
         * compatible.
         */
        private const val serialVersionUID = 2575695826227528016L
    }
}
