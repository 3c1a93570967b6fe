/*
 * Wraps the AI channel list response: channel entries plus top and bottom navigation menu strings.
 */
package zjol.com.cn.news.ai.model

import java.io.Serializable

data class AIChannelListBean(
    var list: MutableList<AIChannelItemBean>? = null,
    var nav_menu_top: String? = null,
    var nav_menu_bottom: String? = null
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 2220526169085578098
    }
}
