/*
 * Serializable holder whose nullable list nests further instances of this same type.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean

import java.io.Serializable

data class RecommendLinkListBean(var list: MutableList<RecommendLinkListBean>? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 3749294491575760747L
    }
}
