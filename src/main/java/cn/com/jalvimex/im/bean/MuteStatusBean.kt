/*
 * Holds a user's mute state, with the end time of the block kept as an unparsed string.
 */
package cn.com.jalvimex.im.bean

import java.io.Serializable

/**
 * 禁言状态数据类
 */
data class MuteStatusBean(
    var block: Boolean? = false,// true 禁言中
    var block_end_time: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -3716637399406357763L
    }
}
