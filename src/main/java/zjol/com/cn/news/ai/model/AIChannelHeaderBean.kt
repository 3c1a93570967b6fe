/*
 * A serializable header model that holds the top and bottom menu lists, a background image url and
 * a link url, all null by default.
 */
package zjol.com.cn.news.ai.model

import java.io.Serializable

data class AIChannelHeaderBean(
    var nav_menu_top: List<AIChannelHeaderItemBean>? = null,
    var nav_menu_bottom: List<AIChannelHeaderItemBean>? = null,
    var bg_down_image_url: String? = null,
    var channel_down_pic_link_url: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed id keeps Java deserialization from rejecting streams after compatible class
         * changes.
         */
        private const val serialVersionUID = 4980775061189701136L
    }
}
