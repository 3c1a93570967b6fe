/*
 * Serializable model of one AI comment suggestion, with every field nullable and defaulted so it
 * can be built empty.
 */
package cn.com.jalvimex.comment.model

import java.io.Serializable

data class AICommentBean(
        var style: String? = null,
        var comment: String? = null,
        var index: Int? = 0,
        var selected: Boolean? = false
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -9110879024262042657L
    }
}
