/*
 * Serializable wrapper around a nullable mutable list of RecommendLinkBean entries.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean

import java.io.Serializable

data class RecommendListBean(var list: MutableList<RecommendLinkBean>? = null) : Serializable {
    companion object {
        private const val serialVersionUID = -9189148734074721695L
    }
}
