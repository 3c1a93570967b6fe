/*
 * Holds one reason a message can be reported for: its numeric type, its display text, and whether
 * the user picked it.
 */
package cn.com.jalvimex.im.bean

import java.io.Serializable

/**
 * 举报消息原因数据类
 */
data class IMReportReasonBean(
    var type: Int? = 0,
    var desc: String? = null,
    var selected: Boolean? = false
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 5265268906538202396L
    }
}
