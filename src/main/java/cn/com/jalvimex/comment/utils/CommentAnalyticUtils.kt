/*
 * Builds and sends analytics events for comment actions: clicking the input box, publishing,
 * liking and clicking reply. Each event is built from Analytics.createBuilderWithPageAndTrack and
 * finished with build() and report() in the same chain. Three of the four functions take the
 * content as Any? and branch on its runtime type. An ArticleBean supplies channel and object-id
 * fields, while a ReporterHelpDetailBean supplies its title, account_info, the fixed C91 object
 * type and contentType(1) in ext. Any other type, or null, matches no branch and reports nothing.
 */
package cn.com.jalvimex.comment.utils

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

// 输入框
fun reportCommentInputClick(content: Any?, pageId: String?) {
    when (content) {
        is ArticleBean -> {
            // The object type comes from doc_type: 8, 9 or 10 reports C21, and any other value
            // (for example 1) reports C01. reportCommentPublish repeats the same rule.
            Analytics.createBuilderWithPageAndTrack("800002", pageId)
                .eventName("点击评论输入框")
                .eventObjectId(content.mlf_id)
                .eventLinkUrl(content.url)
                .eventChannelClassId(content.channel_id)
                .eventChannelClassName(content.channel_name)
                .selfObjectId(content.id)
                .eventObjectClassId(content.account_id)
                .eventObjectClassName(content.account_nick_name)
                .eventObjectType(if (content.doc_type in arrayOf(8, 9, 10)) EventObjectType.C21.code else EventObjectType.C01.code)
                .eventObjectName(content.doc_title)
                .build()
                .report()
        }

        is ReporterHelpDetailBean -> {
            // account_info may be null, in which case the class id and class name are both sent as
            // null and the event is still reported.
            Analytics.createBuilderWithPageAndTrack("800002", pageId)
                .eventName("点击评论输入框")
                .eventLinkUrl(content.url)
                .selfObjectId(content.id)
                .eventObjectName(content.title)
                .eventObjectClassId(content.account_info?.account_id)
                .eventObjectClassName(content.account_info?.account_nick_name)
                .eventObjectType(EventObjectType.C91.code)
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .contentType(1)
                        .build()
                )
                .build()
                .report()
        }
    }
}

// 发表评论
fun reportCommentPublish(content: Any?, comment: CommentBean?, pageId: String?) {
    // Whether this is a reply depends only on parent_id. A null comment or an empty parent_id
    // counts as a new top-level comment, and the same test picks both the event name and the
    // action.
    when (content) {
        is ArticleBean -> {
            // eventObjectName is sent as null when doc_type is 12. In ext, a null or empty
            // huoshan_request_id gives dataSource "TM", and otherwise "bytedance" along with that
            // request id. mentionUser is true only when comment_link_list has entries, and a
            // missing circle sends circleId 0.
            Analytics.createBuilderWithPageAndTrack("A0023", pageId)
                .eventName(if (!comment?.parent_id.isNullOrEmpty()) "回复评论成功" else "发表评论成功")
                .eventAction(
                    when {
                        // The reply test runs first, so a reply on an article with doc_type 9
                        // reports "评论", not "视频".
                        !comment?.parent_id.isNullOrEmpty() -> "评论"
                        content.doc_type in arrayOf(8, 9, 10) -> "视频"
                        else -> "文章"
                    }
                )
                .eventObjectId(content.mlf_id)
                .eventLinkUrl(content.url)
                .eventChannelClassId(content.channel_id)
                .eventChannelClassName(content.channel_name)
                .selfObjectId(content.id)
                .eventObjectClassId(content.account_id)
                .eventObjectClassName(content.account_nick_name)
                .eventObjectType(if (content.doc_type in arrayOf(8, 9, 10)) EventObjectType.C21.code else EventObjectType.C01.code)
                .eventObjectName(if (content.doc_type == 12) null else content.doc_title)
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .dataSource(if (content.huoshan_request_id.isNullOrEmpty()) "TM" else "bytedance")
                        .requestId(content.huoshan_request_id)
                        .mentionUser(!comment?.comment_link_list.isNullOrEmpty())
                        .circleId(content.circle?.id ?: 0)
                        .build()
                )
                .build()
                .report()
        }

        is ReporterHelpDetailBean -> {
            // Uses the same reply test as the article branch but has no channel, object-id or
            // data-source fields; mentionUser still follows comment_link_list.
            Analytics.createBuilderWithPageAndTrack("A0023", pageId)
                .eventName(if (!comment?.parent_id.isNullOrEmpty()) "回复评论成功" else "发表评论成功")
                .eventAction(
                    when {
                        !comment?.parent_id.isNullOrEmpty() -> "评论"
                        else -> "报料"
                    }
                )
                .eventLinkUrl(content.url)
                .selfObjectId(content.id)
                .eventObjectName(content.title)
                .eventObjectClassId(content.account_info?.account_id)
                .eventObjectClassName(content.account_info?.account_nick_name)
                .eventObjectType(EventObjectType.C91.code)
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .contentType(1)
                        .mentionUser(!comment?.comment_link_list.isNullOrEmpty())
                        .build()
                )
                .build()
                .report()
        }
    }
}

// 点赞
fun reportCommentLike(content: Any?, pageId: String?, eventObjectType: String?) {
    // Unlike the other branches, the object type is passed in by the caller and sent unchanged in
    // both branches, so a null eventObjectType is reported as null.
    when (content) {
        is ArticleBean -> {
            Analytics.createBuilderWithPageAndTrack("A0021", pageId)
                .eventName("评论点赞")
                .eventAction("评论")
                .eventObjectId(content.mlf_id)
                .eventLinkUrl(content.url)
                .eventChannelClassId(content.channel_id)
                .eventChannelClassName(content.channel_name)
                .selfObjectId(content.id)
                .eventObjectClassId(content.account_id)
                .eventObjectClassName(content.account_nick_name)
                .eventObjectType(eventObjectType)
                .eventObjectName(content.doc_title)
                .build()
                .report()
        }

        is ReporterHelpDetailBean -> {
            Analytics.createBuilderWithPageAndTrack("A0021", pageId)
                .eventName("评论点赞")
                .eventAction("评论")
                .eventLinkUrl(content.url)
                .selfObjectId(content.id)
                .eventObjectName(content.title)
                .eventObjectClassId(content.account_info?.account_id)
                .eventObjectClassName(content.account_info?.account_nick_name)
                .eventObjectType(eventObjectType)
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .contentType(1)
                        .build()
                )
                .build()
                .report()
        }
    }
}

// 评论回复
fun reportCommentReplyClick(commentId: String?, pageId: String?) {
    // Reports whatever the content is; only the comment id is carried, inside ext, and a null
    // commentId is passed on as it is.
    Analytics.createBuilderWithPageAndTrack("800003", pageId)
        .eventName("评论点击回复")
        .ext(
            Analytics.AnalyticsExtBuilder()
                .commentId(commentId)
                .build()
        )
        .build()
        .report()
}
