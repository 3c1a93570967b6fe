/*
 * Serializable report reason holding an id, a display name and a non-null selected flag, which
 * CommentReportReasonHolder shows.
 */
package cn.com.jalvimex.comment.model

import java.io.Serializable

/**
 * @description 评论上报/举报原因数据
 */
data class CommentReportReasonBean(
    var id: String? = null,
    var type_name: String? = null,
    var selected: Boolean = false
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 6215760368702530367L
    }
}
