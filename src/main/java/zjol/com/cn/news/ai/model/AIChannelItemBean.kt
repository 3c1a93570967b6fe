/*
 * Describes one AI channel list entry: titles, images, a banner link, nested detail items and an
 * expanded flag that defaults to false.
 */
package zjol.com.cn.news.ai.model

import java.io.Serializable

data class AIChannelItemBean(
    var id: Long? = 0,
    var type: Int? = 0,
    var title: String? = null,
    var sub_title: String? = null,
    var pic: String? = null,
    var banner_pic: String? = null,
    var banner_url: String? = null,
    var details: MutableList<AIChannelItemDetailBean>? = null,
    var expanded : Boolean? = false
): Serializable {
    companion object {
        /**
         * Fixed version id for Java serialization.
         */
        private const val serialVersionUID: Long = -6236940350229067640
    }
}
