/*
 * Wraps a nullable list of report reasons so the whole list serializes as one object.
 */
package cn.com.jalvimex.im.bean

import java.io.Serializable

/**
 * 举报消息原因列表数据类
 */
data class IMReportReasonListBean(var reasons: MutableList<IMReportReasonBean>? = null) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -5355599344102328987L
    }
}
