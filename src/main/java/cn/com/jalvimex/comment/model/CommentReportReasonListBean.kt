/*
 * Serializable wrapper around a nullable list of report reasons, which is null unless set.
 */
package cn.com.jalvimex.comment.model

import java.io.Serializable

/**
 * @description 评论上报/举报原因列表数据模型
 */
data class CommentReportReasonListBean(
    var list: List<CommentReportReasonBean>? = null
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 8241484041391591825L
    }
}
