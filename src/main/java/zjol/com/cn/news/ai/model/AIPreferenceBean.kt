/*
 * One selectable AI preference channel, identified by id and name, with a selected flag that
 * defaults to false.
 */
package zjol.com.cn.news.ai.model

import java.io.Serializable

data class AIPreferenceBean(
    var channel_id: String? = null,
    var channel_name: String? = null,
    var selected: Boolean? = false
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -5350388319151606041
    }
}
