/*
 * Carries a vote attached to a comment, with its author fields and a nested list of comments.
 * Every field is nullable and defaults to null, and the class passes as either Serializable or
 * Parcelable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class CommentVoteBean(
    var vote_desc: String? = null,// 投票描述
    var vote_url: String? = null,// 链接地址
    var view_ratio: String? = null,// 图片尺寸	string
    var comment_id: String? = null,// 作者id
    var comment_account_name: String? = null,// 作者姓名
    var comments: List<CommentBean>? = null,// 用户评论列表
    var vote_comment: String? = null//投票评论
) : Serializable, Parcelable {
    companion object {
        /**
         * A pinned version keeps stored serialized forms compatible.
         */
        private const val serialVersionUID = -4901837181630935192L
    }
}
