/*
 * Holds the data for a publish request (video, cover, text, location, mentions, images, vote) and
 * can travel as a Parcelable or a Java Serializable. The video location is stored as a string and
 * exposed as a Uri through a computed property.
 */
package cn.com.jalvimex.biz.core.model

import android.net.Uri
import android.os.Parcelable
import com.selrovel.core.model.ScanEntity
import java.io.Serializable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishInfoBean(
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
    var ugcVote: VoteBean? = null,
    var errorMsg: String? = null
) : Parcelable, Serializable {

    // Read-only access; the string is written through videoUri
    fun getVideoUriString(): String? = videoUriString

    /**
     * Only the backing string is parceled, since this property is outside the constructor, so the
     * Uri is rebuilt on read and a null or empty string yields null.
     */
    @IgnoredOnParcel
    var videoUri: Uri?
        get() = if (videoUriString.isNullOrEmpty()) null else Uri.parse(videoUriString)
        set(value) {
            // Assigning null clears the string.
            videoUriString = value?.toString()
        }

    override fun describeContents() = 0

    companion object {
        /**
         * A fixed value lets Java deserialization accept earlier streams, and changing it makes
         * them unreadable.
         */
        private const val serialVersionUID: Long = 2575695826227528016
    }

}
