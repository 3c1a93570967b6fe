/*
 * Holds the preference list; as a plain class it has no generated equals or copy.
 */
package zjol.com.cn.news.ai.model

import java.io.Serializable

class AIPreferenceListBean(
    var list: MutableList<AIPreferenceBean>? = null
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -4258725739532454595
    }
}
