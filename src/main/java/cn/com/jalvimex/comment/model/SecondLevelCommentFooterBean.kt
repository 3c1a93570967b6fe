/*
 * Mutable footer state for a top comment's second-level replies, with counts, expansion and
 * loading flags and loaded replies, made Parcelable so it can be passed between Android
 * components.
 */
package cn.com.jalvimex.comment.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.CommentBean
import kotlinx.parcelize.Parcelize

@Parcelize
class SecondLevelCommentFooterBean(
    var child_count: Long? = 0,
    var comment_expanded: Boolean? = false,
    var sort_number: Long? = 0,
    var top_comment_id: String? = null,
    var article_id: String? = null,
    var has_more: Boolean? = false,
    var loading: Boolean? = false,
    //展开回复时的数量统计
    var new_reply_count: Int? = 0,
    var subs_comment: List<CommentBean>? = null,
    var last_second_comment: CommentBean? = null,
) : Parcelable
