/*
 * Holds one message's id, type, full text and end and error state, usable as Parcelable or
 * Serializable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * result and errorMessage lack defaults, so every constructor call must pass them, even as null.
 */
@Parcelize
data class AICreateBean(
    var messageId: Long? = null,   //消息id
    var messageType: Int?  = 0,    //消息类型
    var result: String?,    //消息总文本
    var isEnd: Boolean? = false, //是否结束
    var isError: Boolean? = false, //是否失败
    var errorMessage: String?, //失败原因
    ) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 3845722059500458352L
    }
}
