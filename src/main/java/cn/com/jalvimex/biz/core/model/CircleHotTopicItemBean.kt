/*
 * Holds one item's article and comment fields, each nullable and defaulting to null; @Parcelize
 * builds the Parcelable code from the constructor properties.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class CircleHotTopicItemBean(
    var article_id: String? = null,
    var list_title: String? = null,
    var content_type: Int? = null,
    var author_avatar: String? = null,
    var article_url: String? = null,
    var comment_nick_name: String? = null,
    var comment_user_avatar: String? = null,
    var comment_user_id: String? = null,
    var comment_content: String? = null,
    var comment_id: String? = null,
    var comment_created_at: Long? = null
): Serializable, Parcelable
{
    companion object {
        /**
         * Keeping this identifier fixed lets earlier serialized instances still deserialize.
         */
        private const val serialVersionUID = 2882361821473075911L
    }
}
