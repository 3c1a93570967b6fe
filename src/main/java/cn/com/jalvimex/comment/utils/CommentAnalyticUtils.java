/*
 * Sends comment-related user actions to GsAnalytics: tapping the comment input, a successful
 * comment or reply, liking a comment, and tapping reply. The first three take an untyped item and
 * branch on whether it is an ArticleBean or a ReporterHelpDetailBean, filling event fields from
 * that item; any other type, null included, sends nothing. replyComment sends without any type
 * check. Each method builds one event under a fixed code and finishes it with onEvent(), and no
 * state is kept between calls.
 */
package cn.com.jalvimex.comment.utils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.torvavel.news.analytics.AnalyticsExtBean;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.analytics.GsAnalytics;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @describe 评论数据统计工具
 */
public final class CommentAnalyticUtils {
    /**
     * Single shared instance; it holds no fields, and every method is static, so callers can use
     * either the instance or the class.
     */
    @NotNull
    public static final CommentAnalyticUtils INSTANCE = new CommentAnalyticUtils();

    private CommentAnalyticUtils() {
    }

    /**
     * 点击评论输入框 800002
     */
    @JvmStatic
    public static void clickCommentInput(@Nullable Object commentItem, @Nullable String pageType) {
        // Only these two item types produce an event; anything else, including null, returns
        // silently.
        if (commentItem instanceof ArticleBean) {
            // The object type is C21 only for doc types 8, 9 and 10, and C01 for any other value
            // or null; for example, docType 9 gives C21 and docType 3 gives C01.
            Integer docType = ((ArticleBean) commentItem).getDoc_type();
            GsAnalytics.Companion.event("800002")
                    .pageType(pageType)
                    .eventName("点击评论输入框")
                    .eventObjectId(((ArticleBean) commentItem).getMlf_id())
                    .eventLinkUrl(((ArticleBean) commentItem).getUrl())
                    .eventChannelClassId(((ArticleBean) commentItem).getChannel_id())
                    .eventChannelClassName(((ArticleBean) commentItem).getChannel_name())
                    .selfObjectId(((ArticleBean) commentItem).getId())
                    .eventObjectClassId(((ArticleBean) commentItem).getAccount_id())
                    .eventObjectClassName(((ArticleBean) commentItem).getAccount_nick_name())
                    .eventObjectType(docType == null || (docType != 8 && docType != 9 && docType != 10) ? EventObjectType.C01.getCode() : EventObjectType.C21.getCode())
                    .eventObjectName(((ArticleBean) commentItem).getDoc_title())
                    .onEvent();
        } else if (commentItem instanceof ReporterHelpDetailBean) {
            // Reporter-help items carry no object id or channel; the account id and nick name come
            // from account_info and are sent as null when it is missing, while the type is always
            // C91 with content type 1 in ext.
            GsAnalytics.Companion.event("800002")
                    .pageType(pageType)
                    .eventName("点击评论输入框")
                    .eventLinkUrl(((ReporterHelpDetailBean) commentItem).getUrl())
                    .selfObjectId(((ReporterHelpDetailBean) commentItem).getId())
                    .eventObjectName(((ReporterHelpDetailBean) commentItem).getTitle())
                    .eventObjectClassId(((ReporterHelpDetailBean) commentItem).getAccount_info() != null ? ((ReporterHelpDetailBean) commentItem).getAccount_info().getAccount_id() : null)
                    .eventObjectClassName(((ReporterHelpDetailBean) commentItem).getAccount_info() != null ? ((ReporterHelpDetailBean) commentItem).getAccount_info().getAccount_nick_name() : null)
                    .eventObjectType(EventObjectType.C91.getCode())
                    .ext(new AnalyticsExtBean().contentType(1))
                    .onEvent();
        }
    }

    /**
     * 发表评论成功A0023
     */
    @JvmStatic
    public static void commentSucceed(@Nullable Object commentItem, @Nullable CommentBean commentBean, @Nullable String pageType) {
        // An item of any other type, null included, sends nothing.
        if (commentItem instanceof ArticleBean) {
            Integer docType = ((ArticleBean) commentItem).getDoc_type();
            // When commentBean is null or its parent_id is null or empty, the event counts as a
            // new comment and the action follows the doc type: "视频" for types 8 to 10, otherwise
            // "文章". A non-empty parent_id marks a reply, with action "评论". For example, parent_id
            // "" with docType 8 gives "发表评论成功" and "视频". The title is left out only for doc type
            // 12. In ext, dataSource is "bytedance" when huoshan_request_id is non-empty,
            // otherwise "TM". mentionUser is true only when comment_link_list has entries.
            // circleId falls back to 0L when the circle or its id is null.
            GsAnalytics.Companion.event("A0023")
                    .pageType(pageType)
                    .eventName((commentBean != null ? commentBean.getParent_id() : null) == null || (commentBean != null ? (CharSequence) commentBean.getParent_id() : null).length() == 0 ? "发表评论成功" : "回复评论成功")
                    .eventAction((commentBean != null ? commentBean.getParent_id() : null) == null || (commentBean != null ? (CharSequence) commentBean.getParent_id() : null).length() == 0 ? (docType != null && (docType == 8 || docType == 9 || docType == 10)) ? "视频" : "文章" : "评论")
                    .eventObjectId(((ArticleBean) commentItem).getMlf_id())
                    .eventLinkUrl(((ArticleBean) commentItem).getUrl())
                    .eventChannelClassId(((ArticleBean) commentItem).getChannel_id())
                    .eventChannelClassName(((ArticleBean) commentItem).getChannel_name())
                    .selfObjectId(((ArticleBean) commentItem).getId())
                    .eventObjectClassId(((ArticleBean) commentItem).getAccount_id())
                    .eventObjectClassName(((ArticleBean) commentItem).getAccount_nick_name())
                    .eventObjectType(docType == null || (docType != 8 && docType != 9 && docType != 10) ? EventObjectType.C01.getCode() : EventObjectType.C21.getCode())
                    .eventObjectName(docType == null || docType != 12 ? ((ArticleBean) commentItem).getDoc_title() : null)
                    .ext(new AnalyticsExtBean()
                            .dataSource(((ArticleBean) commentItem).getHuoshan_request_id() == null || ((ArticleBean) commentItem).getHuoshan_request_id().length() == 0 ? "TM" : "bytedance")
                            .requestId(((ArticleBean) commentItem).getHuoshan_request_id())
                            .mentionUser(!(commentBean == null || commentBean.getComment_link_list() == null || commentBean.getComment_link_list().isEmpty()))
                            .circleId(((ArticleBean) commentItem).getCircle() != null && ((ArticleBean) commentItem).getCircle().getId() != null ? ((ArticleBean) commentItem).getCircle().getId() : 0L))
                    .onEvent();
        } else if (commentItem instanceof ReporterHelpDetailBean) {
            // Uses the same new-comment or reply test on parent_id, but the action for a new
            // comment is "报料". The ext has content type 1 and the same mentionUser rule, and no
            // data source, request id or circle.
            GsAnalytics.Companion.event("A0023")
                    .pageType(pageType)
                    .eventName((commentBean != null ? commentBean.getParent_id() : null) == null || (commentBean != null ? (CharSequence) commentBean.getParent_id() : null).length() == 0 ? "发表评论成功" : "回复评论成功")
                    .eventAction((commentBean != null ? commentBean.getParent_id() : null) == null || (commentBean != null ? (CharSequence) commentBean.getParent_id() : null).length() == 0 ? "报料" : "评论")
                    .eventLinkUrl(((ReporterHelpDetailBean) commentItem).getUrl())
                    .selfObjectId(((ReporterHelpDetailBean) commentItem).getId())
                    .eventObjectName(((ReporterHelpDetailBean) commentItem).getTitle())
                    .eventObjectClassId(((ReporterHelpDetailBean) commentItem).getAccount_info() != null ? ((ReporterHelpDetailBean) commentItem).getAccount_info().getAccount_id() : null)
                    .eventObjectClassName(((ReporterHelpDetailBean) commentItem).getAccount_info() != null ? ((ReporterHelpDetailBean) commentItem).getAccount_info().getAccount_nick_name() : null)
                    .eventObjectType(EventObjectType.C91.getCode())
                    .ext(new AnalyticsExtBean()
                            .contentType(1)
                            .mentionUser(!(commentBean == null || commentBean.getComment_link_list() == null || commentBean.getComment_link_list().isEmpty())))
                    .onEvent();
        }
    }

    /**
     * 评论点赞
     */
    @JvmStatic
    public static void likeComment(@Nullable Object commentItem, @Nullable String pageType, @Nullable String eventObjectType) {
        // The object type comes from the caller rather than from the doc type, and the name and
        // action are the same for both item types.
        if (commentItem instanceof ArticleBean) {
            GsAnalytics.Companion.event("A0021")
                    .pageType(pageType)
                    .eventName("评论点赞")
                    .eventAction("评论")
                    .eventObjectId(((ArticleBean) commentItem).getMlf_id())
                    .eventLinkUrl(((ArticleBean) commentItem).getUrl())
                    .eventChannelClassId(((ArticleBean) commentItem).getChannel_id())
                    .eventChannelClassName(((ArticleBean) commentItem).getChannel_name())
                    .selfObjectId(((ArticleBean) commentItem).getId())
                    .eventObjectClassId(((ArticleBean) commentItem).getAccount_id())
                    .eventObjectClassName(((ArticleBean) commentItem).getAccount_nick_name())
                    .eventObjectType(eventObjectType)
                    .eventObjectName(((ArticleBean) commentItem).getDoc_title())
                    .onEvent();
        } else if (commentItem instanceof ReporterHelpDetailBean) {
            // Fills the same fields as the reporter-help branch of clickCommentInput, apart from
            // the caller-supplied object type.
            GsAnalytics.Companion.event("A0021")
                    .pageType(pageType)
                    .eventName("评论点赞")
                    .eventAction("评论")
                    .eventLinkUrl(((ReporterHelpDetailBean) commentItem).getUrl())
                    .selfObjectId(((ReporterHelpDetailBean) commentItem).getId())
                    .eventObjectName(((ReporterHelpDetailBean) commentItem).getTitle())
                    .eventObjectClassId(((ReporterHelpDetailBean) commentItem).getAccount_info() != null ? ((ReporterHelpDetailBean) commentItem).getAccount_info().getAccount_id() : null)
                    .eventObjectClassName(((ReporterHelpDetailBean) commentItem).getAccount_info() != null ? ((ReporterHelpDetailBean) commentItem).getAccount_info().getAccount_nick_name() : null)
                    .eventObjectType(eventObjectType)
                    .ext(new AnalyticsExtBean().contentType(1))
                    .onEvent();
        }
    }

    /**
     * 点击评论回复
     */
    @JvmStatic
    public static void replyComment(@Nullable String commentId, @Nullable String pageType) {
        // Sent for any arguments, null commentId included; only the page type, the name and the
        // comment id in ext are set.
        GsAnalytics.Companion.event("800003")
                .pageType(pageType)
                .eventName("评论点击回复")
                .ext(new AnalyticsExtBean()
                        .commentId(commentId))
                .onEvent();
    }

}
