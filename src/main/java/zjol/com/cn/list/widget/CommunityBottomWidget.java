/*
 * Binds an ArticleBean to the bottom bar of a community list item: location, a content-type label
 * or timeline, the owner's show and read counts, the comment count, the like button and a preview
 * of one comment. setData must run first, because it stores the article that every later method
 * reads and registers this widget as the listener for the comment and like views. Taps on the
 * comment area either pass an id to the parent item through the static
 * ReplyCommentData.mCommentData and then click the parent, or open a comment dialog. A like is
 * applied to the bean and the view at once, reported and broadcast, then sent to the server and
 * undone if the server reports an error.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.MsgCommentData;
import cn.com.jalvimex.biz.core.model.NewsPraiseBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.LikeUtils;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.VibratorUtil;
import com.selrovel.core.utils.ZBToast;

import zjol.com.cn.list.R;

/**
 * The widget is both the click listener for the comment views and the ZanView touch listener. Both
 * are registered in setData, so before the first bind no tap reaches these handlers.
 */
public class CommunityBottomWidget extends ConstraintLayout implements View.OnClickListener, ZanView.OnTouchingListener {
    public LinearLayout locationContainer;
    public TextView locationView;
    public TextView publishTimeView;
    public TextView showNumView;
    public LinearLayout praiseContainer;
    public ZanView praiseView;
    public TextView praiseNumView;
    public LinearLayout commentContainer;
    public TextView commentNumView;
    public ReadMoreTextView commentContentView;
    public View hotCommentIcon;
    /**
     * Set by setData and read by every handler and update method. praise compares it by reference
     * with the bean it captured, to tell whether the widget has been rebound while the like
     * request runs.
     */
    public ArticleBean article;
    /**
     * Computed once at construction as screen width minus twice dp_15. For example, a 1080 px
     * screen with dp_15 at 45 px gives 990 px. It is not recomputed when the widget's size
     * changes.
     */
    public int contentWidth;

    public CommunityBottomWidget(Context context) {
        this(context, null);
    }

    public CommunityBottomWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so the child views are looked up and contentWidth is
     * set before any call to setData.
     */
    public CommunityBottomWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the returned view is this widget, and each findViewById call
        // searches the children just inflated into it.
        View view = LayoutInflater.from(context).inflate(R.layout.module_list_layout_community_bottom_view, this, true);
        locationContainer = view.findViewById(R.id.module_list_bottom_location_container);
        locationView = view.findViewById(R.id.module_list_bottom_location);
        publishTimeView = view.findViewById(R.id.module_list_bottom_publish_time);
        showNumView = view.findViewById(R.id.module_list_bottom_show_num);
        praiseContainer = view.findViewById(R.id.module_list_bottom_praise_container);
        praiseView = view.findViewById(R.id.module_list_bottom_praise_view);
        praiseNumView = view.findViewById(R.id.module_list_bottom_praise_num);
        commentContainer = view.findViewById(R.id.module_list_bottom_comment_container);
        commentNumView = view.findViewById(R.id.module_list_bottom_comment_num);
        commentContentView = view.findViewById(R.id.module_list_tv_comment);
        hotCommentIcon = view.findViewById(R.id.module_list_iv_hot_comment);
        contentWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(context)) -
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_15) * 2;
    }

    public void setData(ArticleBean article) {
        // The article is stored before the null check. Binding null therefore clears the field but
        // leaves the views showing the previous article.
        this.article = article;
        if (article == null) return;
        if (this.article.getLocation() == null ||
                TextUtils.isEmpty(this.article.getLocation().getName())) {
            locationContainer.setVisibility(GONE);
        } else {
            locationContainer.setVisibility(VISIBLE);
            locationView.setText(this.article.getLocation().getName());
        }

        // On page type 1, a fixed label replaces the timeline. doc_type 10 and 13 each get their
        // own label, and every other type gets the third. On other page types the timeline is
        // shown if it is non-empty, otherwise the view is hidden.
        if (this.article.getUser_page_type() == 1) {
            publishTimeView.setVisibility(VISIBLE);
            int doc_type = this.article.getDoc_type();
            String timeBootomDes;
            if (doc_type == 10) {
                timeBootomDes = "小视频";
            } else if (doc_type == 13) {
                timeBootomDes = "长文章";
            } else {
                timeBootomDes = "短图文";
            }
            publishTimeView.setText(timeBootomDes);
        } else if (!TextUtils.isEmpty(this.article.getTimeline())) {
            publishTimeView.setVisibility(VISIBLE);
            publishTimeView.setText(this.article.getTimeline());
        } else {
            publishTimeView.setVisibility(GONE);
        }

        StringBuilder builder = null;
        // Counts are shown only on page type 1 and only when the signed-in account ID equals the
        // article's. Each part needs its settings switch and a count above zero. For example, with
        // both switches on, a show count of 1200 and a read total of 300, the text is "展示", the
        // formatted 1200, " · ", "阅读" and the formatted 300. If neither part qualifies, builder
        // stays null and the view is hidden.
        if (this.article.getUser_page_type() == 1 && TextUtils.equals(UserBiz.get().getAccountID(), this.article.getAccount_id())) {
            boolean showShow = (SettingBiz.get().isUgcShowsSwitchEnable() && this.article.getShow_count() > 0);
            if (showShow) {
                builder = new StringBuilder("展示");
                builder.append(FormatUtils.getCountGeneral(getContext(), this.article.getShow_count()));
            }

            if (SettingBiz.get().isUgcViewsSwitchEnable() && this.article.getRead_total() > 0) {
                if (builder == null) builder = new StringBuilder();
                // The separator is added only after a show part, so when only reads qualify the
                // text begins with the read label.
                if (showShow) builder.append(" · ");
                // doc_type 10 uses the play label; every other type uses the read label.
                if (this.article.getDoc_type() == 10) {
                    builder.append("播放");
                } else {
                    builder.append("阅读");
                }
                builder.append(FormatUtils.getCountGeneral(getContext(), this.article.getRead_total()));
            }
        }

        if (builder != null) {
            showNumView.setText(builder.toString());
            showNumView.setVisibility(VISIBLE);
        } else {
            showNumView.setVisibility(GONE);
        }

        // The container is made visible before updateCommentCount is called, because that method
        // returns early unless the container is visible.
        if (this.article.isAudited() && this.article.getComment_level() == 1) {
            commentContainer.setVisibility(VISIBLE);
            updateCommentCount();
        } else {
            commentContainer.setVisibility(GONE);
        }

        if (this.article.isLike_enabled() && this.article.isAudited()) {
            praiseContainer.setVisibility(VISIBLE);
            praiseView.setLikeType(this.article.getLike_type());
            // updatePraiseView checks the same two conditions again. false tells ZanView that this
            // state does not come from a tap.
            updatePraiseView(false);
        } else {
            praiseContainer.setVisibility(GONE);
        }

        // Listeners are set on every bind, even when the containers are hidden. Each call replaces
        // the previous listener.
        commentContainer.setOnClickListener(this);
        praiseView.setOnTouchingListener(this);

        if (this.article.getComment() == null) {
            commentContentView.setVisibility(GONE);
            hotCommentIcon.setVisibility(GONE);
        } else {
            commentContentView.setVisibility(VISIBLE);
            CommentBean comment = this.article.getComment();
            String nick = comment.getNick_name();
            String nickPrefix = nick + "：";
            // Only the nickname and the full-width colon get the bold, colored span.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after that range unstyled.
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nickPrefix);
            ColorStateList csl = new ColorStateList(new int[][]{new int[0]}, new int[]{ContextCompat.getColor(getContext(), R.color.color_151515)});
            TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, csl, null);
            spannableStringBuilder.setSpan(appearanceSpan, 0, nickPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String expression_url = comment.getExpression_url();
            // An expression URL takes precedence, and the picture URL is the fallback. Either one
            // means the comment has an image. With no image, the content is appended and there is
            // no read-more suffix. With an image and no text, only the "[图片]" placeholder is
            // appended. With both, the content is followed by the placeholder, and the same
            // placeholder is passed as the read-more text.
            expression_url = TextUtils.isEmpty(expression_url) ? comment.getPic_url() : expression_url;
            if (TextUtils.isEmpty(expression_url)) {
                commentContentView.setReadMoreText(null);
                spannableStringBuilder.append(comment.getContent());
            } else {
                if (TextUtils.isEmpty(comment.getContent())) {
                    commentContentView.setReadMoreText(null);
                    spannableStringBuilder.append("[图片]");
                } else {
                    commentContentView.setReadMoreText("[图片]");
                    spannableStringBuilder.append(comment.getContent()).append("[图片]");
                }
            }

            // contentWidth, computed at construction, serves as the line width for this text.
            commentContentView.setContent(spannableStringBuilder, contentWidth);

            if (comment.isHot_flag()) {
                hotCommentIcon.setVisibility(VISIBLE);
            } else {
                hotCommentIcon.setVisibility(GONE);
            }
        }
        // The preview listener is set even when the preview is hidden.
        commentContentView.setOnClickListener(this);
    }

    /**
     * With at least one comment, an id built from the article URL is put in the static
     * ReplyCommentData.mCommentData before the parent is clicked, so the parent's click handler
     * can read it. With no comments, the comment dialog opens instead.
     */
    public void openComment() {
        if (article == null) return;

        if (article.getComment_count() > 0) {
            // 跟帖详情
            MsgCommentData commentData = new MsgCommentData();
            commentData.article_report_id = NewsUtils.getArticleOrReportId(article.getUrl());
            ReplyCommentData.mCommentData = commentData;
            if (getParent() instanceof View) {
                ((View) getParent()).callOnClick();
            }
        } else {
            // 发布评论
            CommentDialogBean commentDialogBean = new CommentDialogBean();
            commentDialogBean.mArticleBean = article;
            // The callback reports a comment-success event. The event object type changes from C01
            // to C21 for doc_type 10. The circle id becomes 0 when the circle or its id is
            // missing. mentionUser is true only when the returned comment has a non-empty link
            // list.
            CommentOnWindowDialog commentOnWindowDialog = CommentOnWindowDialog.newInstance(commentDialogBean).setCommentCallback(new OnCommentCallback() {
                @Override
                public void onCommentReplied(CommentBean bean) {
                    String eventObjectType = EventObjectType.C01.getCode();

                    if (article.getDoc_type() == 10) {
                        eventObjectType = EventObjectType.C21.getCode();
                    }

                    Analytics.createBuilderWithPageAndTrack("A0023", "", false)
                            .eventName("评论成功")
                            .selfObjectId(article.getId())
                            .eventObjectId(article.getMlf_id())
                            .eventObjectClassId(article.getAccount_id())
                            .eventObjectClassName(article.getAccount_nick_name())
                            .eventObjectType(eventObjectType)
                            .ext(new Analytics.AnalyticsExtBuilder().circleId(article.getCircle() == null ||
                                    article.getCircle().getId() == null ? 0L : article.getCircle().getId().longValue()).mentionUser(bean != null && bean.getComment_link_list() != null && !bean.getComment_link_list().isEmpty()).build()).build().report();
                }
            });
            // The dialog is added only when the context is a FragmentActivity; any other context
            // opens nothing. commitAllowingStateLoss lets the add be committed even after the
            // activity has saved its state.
            if (getContext() instanceof FragmentActivity) {

                ((FragmentActivity) getContext()).getSupportFragmentManager()
                        .beginTransaction()
                        .add(commentOnWindowDialog, CommentOnWindowDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Assumes setData has bound a non-null article. An article that is already liked gets the
     * message for code 52009 and no request. Otherwise the tap is reported, the bean is marked
     * liked and its count incremented, the view refreshes as a tap, and LocalLikeStatusManager is
     * notified, all before the network call.
     */
    public void praise() {
        //已经点赞
        if (article.isLiked()) {
            ZBToast.showShortTextToast(getContext(), FormatUtils.getPriseErrorMsg(getContext(), article.getLike_type(), 52009));
            return;
        }
        String dataSource = "TM";
        String ext = new Analytics.AnalyticsExtBuilder().dataSource(dataSource).build();
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("A0021", "", false)
                .eventName("点击点赞")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .ext(ext);
        if (!TextUtils.isEmpty(article.getTopicId())) {
            builder.topicID(article.getTopicId());
            builder.topicName(article.getTopicName());
        }
        // The object name is added for every doc_type except 12.
        if(article.getDoc_type() != 12) {
            builder.eventObjectName(article.getDoc_title());
        }

        builder.build().report();
        article.setLiked(true);
        article.setLike_count(article.getLike_count() + 1);
        updatePraiseView(true);
        LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(NewsUtils.getLikeAndCollectId(article), true, article.getLike_count());
        // The bean is captured as it was at tap time, so a rollback changes that bean even if
        // setData binds another article before the request finishes.
        final ArticleBean likedArticle = article;
        LikeUtils.like(getContext(), article, new APIExpandCallBack<NewsPraiseBean>() {

            @Override
            public void onSuccess(@Nullable NewsPraiseBean newsPraiseBean) {

            }

            @Override
            public void onError(int msgCode, final String message) {
                //52009为已点赞，保留本地点赞状态
                if (msgCode == 52009) {
                    return;
                }
                // The rollback runs before the alive check, so the bean and the broadcast like
                // state are corrected even if the view is gone. For example, a count raised from 5
                // to 6 on the tap returns to 5 here.
                likedArticle.setLiked(false);
                likedArticle.setLike_count(likedArticle.getLike_count() - 1);
                LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(NewsUtils.getLikeAndCollectId(likedArticle), false, likedArticle.getLike_count());
                // The views are refreshed only while alive and still bound to the liked article.
                if (!UIExtKt.isViewAlive(CommunityBottomWidget.this)) return;
                if (article == likedArticle) {
                    updatePraiseView(false);
                }
                ZBToast.showShortTextToast(getContext(), FormatUtils.getPriseErrorMsg(praiseView.getContext(), praiseView.getLikeType(), msgCode, message));
            }
        });

    }

    /**
     * Shows the formatted comment count when it is above zero and hides the number for zero or
     * less. Because of the visibility check, it does nothing for articles whose comment container
     * setData hid.
     */
    public void updateCommentCount() {
        if (commentContainer.getVisibility() != VISIBLE) return;
        if (article.getComment_count() > 0) {
            commentNumView.setVisibility(View.VISIBLE);
            commentNumView.setText(FormatUtils.getCountGeneral(getContext(), (long) article.getComment_count()));
        } else {
            commentNumView.setVisibility(GONE);
        }
    }

    /**
     * Uses the same gate as setData. When the gate fails nothing changes, so the views keep their
     * earlier state. isClick is passed through to ZanView.setPrised.
     */
    public void updatePraiseView(boolean isClick) {
        if (article != null && article.isLike_enabled() && article.isAudited()) {
            if (article.getLike_count() > 0) {
                praiseNumView.setVisibility(View.VISIBLE);
                praiseNumView.setText(FormatUtils.getCountGeneral(getContext(), article.getLike_count()));
            } else {
                praiseNumView.setVisibility(GONE);
            }

            praiseView.setPrised(article.isLiked(), isClick);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;
        if (v == commentContainer) {
            openComment();
        } else if (v == commentContentView) {
            // A tap on the comment preview hands off to the parent the same way openComment does,
            // whatever the comment count, and then reports the tap. ext is null when the circle or
            // its id is missing.
            MsgCommentData commentData = new MsgCommentData();
            commentData.article_report_id = NewsUtils.getArticleOrReportId(article.getUrl());
            ReplyCommentData.mCommentData = commentData;
            if (getParent() instanceof View) {
                ((View) getParent()).callOnClick();
            }
            Analytics.createBuilderWithPageAndTrack("610005")
                    .eventName("跟帖点击")
                    .selfObjectId(article.getId())
                    .eventObjectId(article.getMlf_id())
                    .ext(article.getCircle() == null || article.getCircle().getId() == null ? null : new Analytics.AnalyticsExtBuilder().circleId(article.getCircle().getId()).build())
                    .build().report();
        }
    }

    /**
     * Called when the not-yet-liked ZanView is tapped. The network check comes before praise, so
     * no local like is applied while offline.
     */
    @Override
    public void onNotPriseClick() {
        if (ClickTracker.isFastClick()) return;
        if (!NetUtils.isNetworkAvailable(getContext())) {
            ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.module_core_load_error_tip));
            return;
        }
        VibratorUtil.vibrate(getContext());
        praise();
    }

    /**
     * Called when the already-liked ZanView is tapped. It only shows the code 52009 message and
     * sends no request.
     */
    @Override
    public void onPrisedClick() {
        if (ClickTracker.isFastClick()) return;
        ZBToast.showShortTextToast(getContext(), FormatUtils.getPriseErrorMsg(getContext(), praiseView.getLikeType(), 52009));
    }
}
