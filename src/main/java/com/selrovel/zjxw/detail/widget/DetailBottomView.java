/*
 * Drives the bottom action bar of an article detail screen: a comment entry with a hint, a comment
 * count, likes, a favorite toggle and sharing. The constructors inflate the layout and wire the
 * click targets. The host then calls bindData with a FragmentManager and an ArticleBean, may add
 * share data with setShareInfo or setShareBean and callbacks with the other setters, and calls
 * updateCommentInfo when comment data arrives. Taps go through onClick, or through the ZanView
 * touch listener for likes. Liked, like count and followed state are changed in place on the bound
 * article, and the update methods redraw the views from it.
 */
package com.selrovel.zjxw.detail.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.MsgCommentData;
import cn.com.jalvimex.biz.core.model.NewsPraiseBean;
import cn.com.jalvimex.biz.core.model.PresetCommentHint;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.code.ErrorCode;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.LikeUtils;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.utils.CommentAnalyticUtilsKt;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.common.bridge.bean.JSShareBean;
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.common.bridge.widget.CommonWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.VibratorUtil;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.RefreshListener;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;

import java.util.List;

/**
 * 新闻详情页底部操作view
 */
public class DetailBottomView extends FrameLayout implements View.OnClickListener {

    /**
     * Read by initView, which runs from the three-argument constructor, so changing it after
     * construction does not re-inflate the bar.
     */
    public int layoutId = R.layout.module_detail_bottom_view;

    public ImageView commentIcon;
    public TextView commentsNum;
    public TextView shareNum;

    public ImageView favoriteIcon;

    public RelativeLayout priseLayout;
    public RelativeLayout commentLayout;
    public RelativeLayout shareLayout;

    public TextView prisedNum;
    public TextView commentText;

    public ImageView hotIcon;

    public ImageView shareIcon;

    public ZanView zanView;
    /**
     * The constructors always pass true into initView; the flag only picks between the black and
     * white share icon sets in updateShareIcon.
     */
    public boolean blackTheme = true;

    /**
     * May be null before bindData or after a null bind; the action and update methods check it
     * before reading it.
     */
    public ArticleBean article;
    /**
     * Web-supplied share data; when set, share() takes title, description, image, link and
     * picture-share mode from it. Its result callback name is also used to report the outcome back
     * into webView.
     */
    public JSShareBean<?> shareBean;
    public OnCommentCallback commentCallback;

    public CommonWebView webView;
    public View.OnClickListener commentClickListener;
    public RefreshListener refreshListener;
    /**
     * Set only when bindData gets a non-null article; showCommentDialog uses it to add the dialog.
     */
    public FragmentManager fragmentManager;

    public DetailBottomView(Context context) {
        this(context, null);
    }

    public DetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passes true for blackTheme, so a view built from XML starts with the black share icons.
        initView(context, true);
    }

    /**
     * 显示评论dialog
     */
    public void showCommentDialog() {
        ArticleBean article = this.article;
        if (article == null) {
            return;
        }
        // Picks the page label sent with the comment-input analytics event: doc type 9, 8 and 12
        // get their own labels and every other type keeps the news detail label.
        int docType = article.getDoc_type();
        String pageType = "新闻详情页";
        switch (docType) {
            case 9:
                pageType = "视频详情页";
                break;
            case 8:
                pageType = "直播详情页";
                break;
            case 12:
                pageType = "短图文详情页";
                break;
            default:
                break;
        }
        // Reported before the dialog is built, so the event is still sent if building or adding
        // the dialog throws below.
        CommentAnalyticUtilsKt.reportCommentInputClick(this.article, pageType);

        // Any exception here, such as a null fragmentManager, is only printed; no dialog appears
        // and nothing is rethrown.
        try {
            CommentDialogBean commentDialogBean = new CommentDialogBean();
            commentDialogBean.mArticleBean = this.article;
            // When ActivityTaskManager says task "19" is selected for this article, the dialog is
            // pre-filled with that task's comment words.
            if (ActivityTaskManager.isTaskSelected("19", this.article)) {
                commentDialogBean.commentWords = ActivityTaskManager.mActivityTaskBean.getTaskCommentWords();
            }
            // Reply mode applies only when the shared ReplyCommentData target belongs to this same
            // article and has a non-empty id; otherwise the new comment is top-level with level 1.
            if (ReplyCommentData.mCommentData != null && NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, this.article) && !TextUtils.isEmpty(ReplyCommentData.mCommentData.id)) {
                commentDialogBean.parent_id = ReplyCommentData.mCommentData.id;
                commentDialogBean.isMessageCommentReply = true;
                commentDialogBean.parent_account_id = ReplyCommentData.mCommentData.account_id;
                commentDialogBean.parent_nick_name = ReplyCommentData.mCommentData.nick_name;
                commentDialogBean.parent_author_url = ReplyCommentData.mCommentData.author_url;
                // Level is derived from the target's own ancestry. A target with no top or second
                // id becomes top, so level 2. A target with top A and no second id gives level 3
                // with top A and second equal to the target id. A target with both ids copies
                // them, so depth stays at 3 while parent_id still points at the target.
                if(TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id) && TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)){
                    // 当前回复的是评论的层级 成为第二层的评论
                    commentDialogBean.comment_level = 2;
                    commentDialogBean.top_comment_id = ReplyCommentData.mCommentData.id;
                }else if(!TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id) && TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)){
                    // 当前回复的二层的评论 成为第三层的评论
                    commentDialogBean.comment_level = 3;
                    commentDialogBean.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                    commentDialogBean.second_comment_id = ReplyCommentData.mCommentData.id;
                } else{
                    // 当前回复三层的评论 则直接拿其父节点数据
                    commentDialogBean.comment_level = 3;
                    commentDialogBean.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                    commentDialogBean.second_comment_id = ReplyCommentData.mCommentData.second_comment_id;
                }
            } else {
                // 当前不是回复别人的评论 则为一层评论 bean中所有的层级信息都没有
                commentDialogBean.comment_level = 1;
            }
            // commentCallback may still be null here if setOnCommentCallback was never called.
            CommentOnWindowDialog dialog = CommentOnWindowDialog
                    .newInstance(commentDialogBean)
                    .setCommentCallback(commentCallback);
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, instead of throwing; the dialog is tagged with its class's simple name.
            fragmentManager.beginTransaction().add(dialog, CommentOnWindowDialog.class.getSimpleName()).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏评论
     */
    public void hideCommentLayout() {
        // Hides only the comment icon group; commentText keeps its current visibility.
        commentLayout.setVisibility(GONE);
    }

    /**
     * 设置绑定数据
     *
     * @param article 数据model
     */
    public void bindData(FragmentManager fragmentManager, ArticleBean article) {
        // Stored even when null; in that case the views keep whatever the previous bind showed,
        // and only the like listener is replaced.
        this.article = article;
        if (article != null) {
            this.fragmentManager = fragmentManager;

            // A comment_level of 0 hides both the hint text and the comment icon group; any other
            // value shows both.
            commentText.setVisibility(this.article.getComment_level() == 0 ? GONE : VISIBLE);
            commentLayout.setVisibility(this.article.getComment_level() == 0 ? GONE : VISIBLE);

            // The like area needs likes enabled and an audited article. updateLikeView repeats the
            // same check and draws without animation on bind.
            if (this.article.isLike_enabled() && this.article.isAudited()) {
                priseLayout.setVisibility(View.VISIBLE);
                zanView.setLikeType(this.article.getLike_type());
                updateLikeView(false);
            } else {
                priseLayout.setVisibility(View.GONE);
            }

            favoriteIcon.setSelected(article.isFollowed());
            // Unaudited articles hide the favorite icon, though its selected state is still set
            // from isFollowed.
            favoriteIcon.setVisibility(article.isAudited() ? VISIBLE : GONE);

            if (ActivityTaskManager.isLikeTaskFinished(this.article)) {
                ActivityTaskManager.finishTask(ContextUtils.getActivity(getContext()));
            }

            updateShareIcon();
        }

        // Set on every bindData call, replacing the previous listener. The handlers read the
        // article through getArticle at tap time, so they act on whatever article is bound then.
        zanView.setOnTouchingListener(new ZanView.OnTouchingListener() {
            @Override
            public void onNotPriseClick() {
                // Offline taps only show the load-error toast; no vibration and no optimistic like
                // happen.
                if (!NetUtils.isNetworkAvailable(getContext())) {
                    ZBToast.showShortTextToast(ContextUtils.getActivity(getContext()), getContext().getString(R.string.module_core_load_error_tip));
                    return;
                }
                VibratorUtil.vibrate(getContext());
                doLike();
            }


            @Override
            public void onPrisedClick() {
                // Tapping an already-liked button sends no request and only shows the repeat-like
                // message for the article's like type.
                ZBToast.showShortTextToast(getContext(), FormatUtils.getPriseErrorMsg(ContextUtils.getActivity(getContext()), getArticle(DetailBottomView.this).getLike_type(), ErrorCode.ERROR_REPEAT_LIKE));
            }
        });
    }

    /**
     * @param commentResponse 评论 绑定界面数据
     */
    public void updateCommentInfo(CommentResponse commentResponse) {
        // Used both for the language check and for the fallback hint string.
        Activity activity = ContextUtils.getActivity(getContext());
        String text = null;
        boolean isEnglish = ContextUtils.isActivityEnglish(activity);
        // In an English activity the server's preset hints are ignored and the default hint
        // resource is always shown.
        if (!isEnglish) {
            if (commentResponse != null) {
                // 目前只要预置评论存在就认为需要展示
                if (commentResponse.getPreset_comment_hint() != null) {
                    PresetCommentHint hintBean = commentResponse.getPreset_comment_hint();
                    if (!TextUtils.isEmpty(hintBean.getComment_prompt())) {
                        text = hintBean.getComment_prompt();
                    } else {
                        text = hintBean.getGlobal_prompt();
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(text)) {
            commentText.setText(text);
        } else {
            commentText.setText(activity.getString(R.string.module_biz_comment_window_hint));
        }

        // The hot marker shows only for a non-null, non-empty hot comment list; a null response
        // hides it.
        if (commentResponse != null && commentResponse.getHot_comments() != null && !commentResponse.getHot_comments().isEmpty()) {
            hotIcon.setVisibility(VISIBLE);
        } else {
            hotIcon.setVisibility(GONE);
        }

        // The comment icon and count come from the bound article's comment_count, not from
        // commentResponse.
        updateCommentIcon();
    }

    /*初始化布局*/
    public void initView(Context context, boolean blackTheme) {
        this.blackTheme = blackTheme;

        // With attachToRoot true, the layout's children are added into this FrameLayout and the
        // returned view is this view, so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(layoutId, this, true);
        zanView = view.findViewById(R.id.menu_prised);
        commentIcon = view.findViewById(R.id.menu_comment);

        favoriteIcon = view.findViewById(R.id.module_detail_iv_bottom_favorite);
        commentText = view.findViewById(R.id.tv_comment);
        hotIcon = view.findViewById(R.id.module_detail_iv_comment_hot);

        prisedNum = view.findViewById(R.id.menu_prised_num);
        commentsNum = view.findViewById(R.id.menu_comments_num);
        shareNum = view.findViewById(R.id.menu_share_num);
        commentLayout = view.findViewById(R.id.ly_comment);
        shareLayout = view.findViewById(R.id.ly_share);
        shareIcon = view.findViewById(R.id.menu_share);
        priseLayout = view.findViewById(R.id.ly_prise);

        // These four targets route through onClick; likes are handled separately by the ZanView
        // listener set in bindData.
        commentText.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
    }

    /*收藏或取消收藏*/
    public void toggleFavorite() {
        if (article == null) {
            return;
        }
        // Asks for the opposite of the current followed state. The article's flag changes only in
        // the success callback, so a failure leaves the icon as it was.
        CollectUtils.favorite(getContext(), !article.isFollowed(), NewsUtils.getLikeAndCollectId(article),
                NewsUtils.getCollectCategory(article),
                new OnCollectListener() {

                    @Override
                    public void onOperationSuccess() {
                        // Flips the current value rather than writing the requested one, so the
                        // flag toggles once per successful response.
                        getArticle(DetailBottomView.this).setFollowed(!getArticle(DetailBottomView.this).isFollowed());
                        updateFavoriteState();
                        DataAnalyticsUtils.getInstance().toggleFollow(getArticle(DetailBottomView.this));
                    }

                    @Override
                    public void onOperationFail() {

                    }
                });
    }

    /*点赞*/
    public void doLike() {
        // Shares the ClickTracker fast-click guard with onClick, so a quick double tap sends at
        // most one like.
        if (this.article != null && !ClickTracker.isFastClick()) {
            DataAnalyticsUtils.getInstance().onArticleShown(article);
            final String like_id = NewsUtils.getLikeAndCollectId(this.article);
            // The like is applied before the request: liked is set, the count goes up by one and
            // the view animates. For example, 5 becomes 6 at once and falls back to 5 if the
            // request fails.
            this.article.setLiked(true);
            this.article.setLike_count(article.getLike_count() + 1);
            updateLikeView(true);
            // Tells other screens about the new like state and count under the article's like id.
            LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(like_id, true, article.getLike_count());

            LikeUtils.like(getContext(), this.article, new APIExpandCallBack<NewsPraiseBean>() {
                @Override
                public void onSuccess(@androidx.annotation.Nullable NewsPraiseBean data) {

                }

                @Override
                public void onError(int code, String msg) {
                    // If the view is no longer attached when the error arrives, nothing is rolled
                    // back or toasted.
                    if (!UIExtKt.isViewAlive(DetailBottomView.this)) {
                        return;
                    }
                    // A repeat-like error means the server already counts the like, so the
                    // optimistic state is kept.
                    if (code == ErrorCode.ERROR_REPEAT_LIKE) {
                        return;
                    }

                    getArticle(DetailBottomView.this).setLiked(false);
                    // Rolls back by subtracting one from the current count, then broadcasts the
                    // reverted state and shows the server's error message.
                    getArticle(DetailBottomView.this).setLike_count(getArticle(DetailBottomView.this).getLike_count() - 1);
                    updateLikeView(false);
                    LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(NewsUtils.getLikeAndCollectId(getArticle(DetailBottomView.this)), false, getArticle(DetailBottomView.this).getLike_count());
                    ZBToast.showShortTextToast(getContext(), FormatUtils.getPriseErrorMsg(getContext(), getArticle(DetailBottomView.this).getLike_type(), code, msg));
                }
            });
        }
    }

    /*点击分享*/
    public void share() {
        if (article == null) {
            return;
        }
        String pageType = "新闻详情页";
        // The article's own page type, when present, replaces the default news detail label in the
        // share analytics.
        if (!TextUtils.isEmpty(article.getPageType())) {
            pageType = article.getPageType();
        }
        String analyticsExt = null;
        // Only doc type 8 adds an analytics ext with data source "TM"; others send a null ext.
        if (article.getDoc_type() == 8) {
            analyticsExt = new Analytics.AnalyticsExtBuilder().dataSource("TM").build();
        }
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack()
                .pageType(pageType)
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .ext(analyticsExt);

        String title;
        String content;
        String url;
        String target;
        boolean shareMedical;
        // Share content comes from the web-supplied shareBean when present, otherwise from the
        // article through NewsUtils helpers.
        if (shareBean != null) {
            title = shareBean.getTitle();
            content = shareBean.getDesc();
            url = shareBean.getImgUrl();
            target = shareBean.getLink();
            shareMedical = shareBean.isPicShare();
        } else {
            title = NewsUtils.getArticleShareTitle(article);
            content = NewsUtils.getArticleShareContent(article);
            url = NewsUtils.getArticleShareImage(article);
            target = article.getUrl();
            shareMedical = false;
        }

        // presetShareBean, when set, replaces the whole built bean including analytics. Otherwise:
        // only custom entries when the viewer owns an unaudited article, in-app chat only for
        // audited articles, and the full article as JSON card content only when its card list is
        // non-empty.
        final UmengShareBean umengShareBean = presetShareBean != null ? presetShareBean : new UmengShareBuilder().setAnalyticaBuilder(builder)
                .setFavorite(article.isFollowed())
                .setTitle(title)
                .setContent(content)
                .setImageUrl(url)
                .setTargetUrl(target)
                .setPicShare(shareMedical)
                .setCustomShareMediaList(getCustomShareMediaType())
                .setOnlySupportCustomMedia(TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()) && !article.isAudited())
                .setShowChatIM(article.isAudited())
                .setArticle(article)
                .setCardList(article.getCard_list())
                .setCardContent(article.getCard_list() != null && !article.getCard_list().isEmpty() ? JsonUtils.toJson(article) : null)
                .setCardType(ShareCardType.ARTICLE)
                .build();
        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(getContext()), umengShareBean, new OnShareCallback() {
            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA custom_share_media) {
                // REFRESH is only offered when a refresh listener exists, but the listener is
                // checked again since it is read at tap time.
                switch (custom_share_media) {
                    case COPY_LINK:
                        DataAnalyticsUtils.getInstance().copyLink(getArticle(DetailBottomView.this));
                        break;
                    case REFRESH:
                        if (getRefreshListener(DetailBottomView.this) != null) {
                            getRefreshListener(DetailBottomView.this).refresh();
                        }
                        break;
                }
            }

            @Override
            public void onShareMediaCallback(@androidx.annotation.Nullable SHARE_MEDIA media, boolean result) {
                // Reports back to the page only when a web view, web share data and a result
                // callback name all exist; code "1" means success, "0" failure, with the platform
                // code as shareTo.
                if (getWebView(DetailBottomView.this) != null && shareBean != null && !TextUtils.isEmpty(shareBean.getResultCallback())) {
                    ZBJTReturnBean<ZBJTOpenAppShareMenuRspBean> callBackJSBean = new ZBJTReturnBean<>();
                    callBackJSBean.setCode(result ? "1" : "0");
                    ZBJTOpenAppShareMenuRspBean shareRespBean = new ZBJTOpenAppShareMenuRspBean();
                    shareRespBean.setShareTo(JSShareBean.getPlatformCode(media));
                    callBackJSBean.setData(shareRespBean);
                    getWebView(DetailBottomView.this).callJs(shareBean.getResultCallback(), callBackJSBean);
                }
            }
        });
        DataAnalyticsUtils.getInstance().onArticleCommented(this.article);
    }

    /*更新收藏图标样式*/
    public void updateFavoriteState() {
        if (article == null) {
            return;
        }
        // Redraws only the selected state; favorite visibility is set in bindData.
        favoriteIcon.setSelected(article.isFollowed());
    }

    /*更新评论图标样式*/
    public void updateCommentIcon() {
        if (article == null) {
            return;
        }
        // Doc type 4 uses the white comment icons and every other type the black ones, with
        // separate variants for zero and non-zero counts.
        if (article.getComment_count() > 0) {
            commentIcon.setImageResource(article.getDoc_type() == 4 ?
                    R.mipmap.module_detail_bottom_have_comment_white
                    : R.mipmap.module_detail_bottom_have_comment_black);
            commentsNum.setVisibility(VISIBLE);
            commentsNum.setText(FormatUtils.getCountGeneral(commentsNum.getContext(), (long) article.getComment_count()));
        } else {
            commentIcon.setImageResource(article.getDoc_type() == 4 ?
                    R.mipmap.module_detail_bottom_no_comment_white
                    : R.mipmap.module_detail_bottom_no_comment_black);
            commentsNum.setText(null);
            // INVISIBLE rather than GONE keeps the count's space, so the icon does not shift when
            // the count reaches zero.
            commentsNum.setVisibility(INVISIBLE);
        }
    }

    /*更新点赞图标样式*/
    public void updateLikeView(boolean animation) {
        if (article == null) {
            return;
        }
        // The like area is redrawn only under the same enabled-and-audited rule that bindData uses
        // to show it.
        if (!(article != null
                && article.isLike_enabled() && article.isAudited())) {
            return;
        }
        // A count of zero or less leaves the label empty instead of showing 0.
        if (article != null && article.getLike_count() > 0) {
            prisedNum.setText(FormatUtils.getCountGeneral(shareNum.getContext(), article.getLike_count()));
        } else {
            prisedNum.setText("");
        }
        // Animation is true only when called from doLike; binds and rollbacks redraw without it.
        zanView.setPrised(article.isLiked(), animation);
    }

    public void updateShareIcon() {
        // A null article or a share count of 0 leaves the label empty.
        if (article != null && article.getShareCount() != 0) {
            shareNum.setText(FormatUtils.getCountGeneral(shareNum.getContext(), article.getShareCount()));
        } else {
            shareNum.setText("");
        }

        // The AI share flag and blackTheme together pick one of four share icons.
        if (article != null && article.showShareAiFlag()) {
            if (blackTheme) {
                shareIcon.setImageResource(R.mipmap.module_biz_ic_top_bar_black_share_ai);
            } else {
                shareIcon.setImageResource(R.mipmap.module_biz_ic_top_bar_white_share_ai);
            }
        } else {
            if (blackTheme) {
                shareIcon.setImageResource(R.mipmap.module_detail_ic_top_bar_black_share);
            } else {
                shareIcon.setImageResource(R.mipmap.module_biz_ic_share_white);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on any of the four click targets are dropped.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == commentText) {
            showCommentDialog();
        } else if (v == shareLayout) {
            share();
        } else if (v == favoriteIcon) {
            toggleFavorite();
        } else if (v == commentLayout) {
            // The comment icon group does nothing itself; it only forwards to the host's listener,
            // if one is set.
            if (commentClickListener != null) {
                commentClickListener.onClick(v);
            }
        }
    }

    /**
     * A share that the page made itself; it replaces the one built from the web page or the article.
     */
    public UmengShareBean presetShareBean;

    /**
     * Fills presetShareBean, which share() then uses as is; the web shareBean field is left
     * unchanged.
     */
    public void setShareBean(UmengShareBean shareBean) {
        this.presetShareBean = shareBean;
    }

    /**
     * Both values are read when share() runs and again when its result callback fires, so later
     * calls change what an open share reports to.
     */
    public void setShareInfo(CommonWebView webview, JSShareBean<?> shareBean) {
        this.webView = webview;
        this.shareBean = shareBean;
    }


    /**
     * Passed to each comment dialog when it is created, not to dialogs already shown.
     */
    public void setOnCommentCallback(OnCommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    public void setOnCommentClickListener(View.OnClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    /**
     * Its presence also decides whether the share sheet offers a refresh entry.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Static accessor the anonymous share callback uses to read the listener at callback time.
     */
    public static RefreshListener getRefreshListener(DetailBottomView v) {
        return v.refreshListener;
    }

    /**
     * Copy link is always offered; refresh is added only when a refresh listener is set.
     */
    private List<CUSTOM_SHARE_MEDIA> getCustomShareMediaType() {
        if (refreshListener != null) {
            return DefaultListProvider.getList(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.REFRESH);
        } else {
            return DefaultSingleListProvider.getList(CUSTOM_SHARE_MEDIA.COPY_LINK);
        }
    }

    /**
     * Static accessor the anonymous callbacks use, so they read the article bound at the moment
     * they run.
     */
    public static ArticleBean getArticle(DetailBottomView v) {
        return v.article;
    }

    /**
     * Read by the share result callback to decide whether to call back into the page.
     */
    public static CommonWebView getWebView(DetailBottomView v) {
        return v.webView;
    }
}
