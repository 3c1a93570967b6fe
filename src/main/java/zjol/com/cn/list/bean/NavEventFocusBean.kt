/*
 * A Serializable holder for one optional nav_info value, which defaults to null.
 */
package zjol.com.cn.list.bean

import java.io.Serializable

data class NavEventFocusBean(
    var nav_info: RecommendEventFocusBean? = null
) : Serializable
