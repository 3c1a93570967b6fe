/*
 * Holds a circle discovery result: joined flag, article list, hot topic, last timestamp and
 * has_more flag, all nullable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleDiscoveryBean(
    var join_circle: Boolean? = false,
    var last_timestamp: Long? = null,
    var article_list: List<ArticleBean>? = null,
    var circle_hot_topic: CircleHotTopicBean? = null,
    var has_more: Boolean? = false
): Serializable,
    Parcelable{
    companion object {
        /**
         * Fixed Java serialization version; changing it stops previously serialized instances from
         * deserializing.
         */
        private const val serialVersionUID = 4335615991945189927
    }
}
