/*
 * Serializable holder for the settings and reply target of the comment input dialog. The article
 * or reporter-help detail decides which comment id applies, and the other public fields are set
 * directly by callers before the dialog is shown.
 */
package cn.com.jalvimex.comment.model;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import java.io.Serializable;

/**
 * 评论弹窗的Bean类，样式和内容信息可以灵活调整
 *
 */

public final class CommentDialogBean implements Serializable {
    private static final long serialVersionUID = 5747222825576947203L;

    @Nullable
    public ArticleBean mArticleBean; // 文章 内容
    @Nullable
    public ReporterHelpDetailBean mReporterHelpDetailBean; //跑线帮诉求详情
    //评论是否需要toast
    public boolean isNeedToast = true;
    // 话题字数和字符要求
    public int commentWords;
    public String tipRule;
    /**
     * Starts at 0 unless a caller assigns a limit.
     */
    public int limitRule = 0;
    public boolean isOutClickEmoji = false;
    public boolean isMessageCommentReply;//是否是消息评论
    public String top_comment_id;//回复评论 传顶级评论ID ，回复楼中楼评论时 传楼中楼评论ID
    public String parent_id;//不管是回复顶级评论还是回复楼中楼评论，都传评论ID
    public String second_comment_id;//类似parent_id ，回复顶级评论时为空，回复楼中楼评论时候将楼中楼评论ID传过来
    public String parent_nick_name;
    public String parent_account_id;//回复评论用户id
    public String parent_author_url;//装扮地址
    public int marketId;//商城id
    public String qyActivityId;//企业活动id
    public String defaultComment;//默认评论信息
    /**
     * Takes its values from the int constants in CommentLevel and starts at FIRST_LEVEL.
     */
    public int comment_level = CommentLevel.FIRST_LEVEL;

    /**
     * Resolves the comment id from the article first. The reporter-help detail is used only when
     * no article is set, and the result is null when neither is set. If both are set, the
     * reporter-help id is ignored.
     */
    @Nullable
    public String getCommentId() {
        if (mArticleBean != null) {
            return NewsUtils.getCommentId(mArticleBean);
        } else if (mReporterHelpDetailBean != null) {
            return mReporterHelpDetailBean.getComment_like_id();
        } else {
            return null;
        }
    }


}
