/*
 * Drives the column of action buttons shown beside a short video or picture post: the author
 * avatar with a follow button, likes, comments, collecting and sharing, all bound to one
 * ArticleBean. setData stores that article and then refreshes visibility and counts, binds the
 * click handlers and fetches the comment summary, so it must run before any click can reach the
 * handlers. Network callbacks write their results back into the same article object and redraw
 * from it, and local broadcasts plus the like and follow status managers tell other screens about
 * changes. While the comment sheet is open, the host-supplied videoContainer is resized frame by
 * frame so the video stays visible above the sheet. Subclasses can add share-menu entries through
 * getExtraShareMedia and react to clear-screen through onClearScreen.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.EncourageCardListBean;
import cn.com.jalvimex.biz.core.model.NewsPraiseBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.network.task.LikeUtils;
import cn.com.jalvimex.biz.core.network.task.UGCArticleDeleteTask;
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageCardListTask;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.EncourageCardListDialog;
import cn.com.jalvimex.biz.core.ui.dialog.EncourageDetailDialog;
import cn.com.jalvimex.biz.core.ui.widget.RedPacketView;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;
import cn.com.jalvimex.comment.dialog.ShortVideoCommentDialogFragment;
import cn.com.jalvimex.comment.model.HotCommentResponse;
import cn.com.jalvimex.comment.task.HotCommentTask;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.view.banner.BannerView;
import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.VibratorUtil;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity;
import zjol.com.cn.player.impl.OnShareDialogShowListener;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerView;
import zjol.com.cn.player.task.TopTask;
import zjol.com.cn.player.ui.dialog.SavePicDialog;

/**
 * The constructors only inflate and look up views. Click handling is wired by bindListeners, which
 * setData calls, so the buttons do nothing until an article is set. The view fields are public, so
 * hosting code can reach the buttons directly.
 */
public class VideoWidgetContainer extends LinearLayout implements View.OnClickListener {

    public ImageView avatarView;
    public ImageView avatarBorderView;
    /**
     * Follow button; its drawn state comes from the article's follow_status and it reports taps
     * through MyOnFocusClickListener, not onClick.
     */
    public FocusView focusView;
    public TextView zanCountText;
    /**
     * Like button; taps arrive through MyOnTouchingListener, which separates taps on an unliked
     * post from taps on a liked one.
     */
    public ZanView zanView;
    public LinearLayout zanContainer;
    public FrameLayout commentContainer;
    public ImageView hotTipIcon;
    public TextView commentText;
    public LinearLayout collectContainer;
    public ImageView collectIcon;
    public LinearLayout shareContainer;
    public ConstraintLayout avatarContainer;
    public ImageView shareIcon;
    public TextView shareText;

    /**
     * Placeholder for the red packet widget; it is inflated at most once, by the first
     * setRedPacketStatus call that finds the packet should be shown.
     */
    public ViewStub redPacketStub;
    /**
     * Null until the stub has been inflated; a non-null value is how setRedPacketStatus knows not
     * to inflate again.
     */
    public RedPacketView redPacketView;

    /**
     * The shared model every refresh reads and every callback mutates (liked, counts, followed,
     * topped, encourage card). It is null until setData, and most methods dereference it without a
     * check.
     */
    public ArticleBean article;
    /**
     * The view whose height is shrunk while the comment sheet is open. It may be null, and then
     * setCommentOffset does nothing; when it is a BannerView, saving multiple pictures uses its
     * current page.
     */
    public ViewGroup videoContainer;
    /**
     * Height of videoContainer measured when the comment sheet opens. setCommentOffset restores
     * full size for any offset at or above it, so a value of 0 means every offset restores.
     */
    public int containerHeight;
    public OnShareDialogShowListener shareDialogListener;
    public onCommentDialogListener commentDialogListener;

    public VideoWidgetContainer(Context context) {
        this(context, null);
    }

    public VideoWidgetContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the layout is inflated exactly once per instance
     * whichever way the view is created.
     */
    public VideoWidgetContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.module_player_video_right_side_container, this, true);
        avatarView = findViewById(R.id.iv_avatar);
        avatarBorderView = findViewById(R.id.iv_avatar_border);
        focusView = findViewById(R.id.focus_view);
        zanCountText = findViewById(R.id.tv_zan);
        zanView = findViewById(R.id.zan_view);
        zanContainer = findViewById(R.id.ll_zan);
        commentContainer = findViewById(R.id.ll_comment);
        hotTipIcon = findViewById(R.id.module_player_iv_hot_tip);
        commentText = findViewById(R.id.tv_comment);
        collectContainer = findViewById(R.id.module_player_collect_container);
        collectIcon = findViewById(R.id.module_player_iv_collect);
        shareContainer = findViewById(R.id.ll_share);
        avatarContainer = findViewById(R.id.rl_avatar);
        shareIcon = findViewById(R.id.iv_share);
        shareText = findViewById(R.id.tv_share);
        // Only the stub is looked up here; inflating it is deferred to setRedPacketStatus so posts
        // without a red packet never build that view.
        redPacketStub = findViewById(R.id.module_player_view_stub_red_packet);
    }

    /**
     * Called from setData on every rebind. setOnClickListener replaces the previous listener, so
     * the four plain click targets route to onClick once each; the like and follow buttons get
     * fresh inner listener objects each time.
     */
    public final void bindListeners() {
        commentContainer.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
        zanView.setOnTouchingListener(new MyOnTouchingListener());
        avatarView.setOnClickListener(this);
        focusView.setOnFocusClickListener(new MyOnFocusClickListener());
        collectContainer.setOnClickListener(this);
    }

    /**
     * Expects article to be set. A positive count is formatted by FormatUtils; zero or a negative
     * count shows the plain comment label. For example, 0 comments shows the label, not "0".
     */
    public void refreshCommentCount() {
        if (article.getComment_count() > 0) {
            commentText.setText(FormatUtils.getCountGeneral(getContext(), (long) article.getComment_count()));
        } else {
            commentText.setText(R.string.module_player_comment);
        }
    }

    /**
     * 刷新喜欢按钮
     */
    public void refreshLikeState(boolean startAnim) {
        // When the article is null, likes are disabled or the post is not audited, the like views
        // are left untouched; refreshActions hides the container in those cases.
        if (article != null && article.isLike_enabled() && article.isAudited()) {
            if (article.getLike_count() > 0) {
                zanCountText.setText(FormatUtils.getCountGeneral(getContext(), article.getLike_count()));
            } else {
                // With no likes yet, the text is a prompt chosen by the article's like type
                // instead of a count.
                zanCountText.setText(FormatUtils.getPriseMsg(getContext(), article.getLike_type()));
            }
            // startAnim is true only from like(), so the button animates for a fresh local like;
            // rollback and plain refreshes redraw without animation.
            zanView.setPrised(article.isLiked(), startAnim);
        }
    }

    /**
     * The "followed" flag on the article is the collect state here; collect() flips it and the
     * collect icon shows it as the selected state.
     */
    public void refreshFollowState() {
        collectIcon.setSelected(article.isFollowed());
    }

    /**
     * 刷新关注按钮
     */
    public void refreshFollowButton() {
        // The follow button is hidden when a logged-in user is viewing their own post, or whenever
        // the article has no author URL. Example: logged in with account id equal to the article's
        // account id, so hide is true whatever the follow status is.
        boolean hide = (UserBiz.get().isLoginUser() && !TextUtils.isEmpty(article.getAccount_id()) && TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())) || TextUtils.isEmpty(article.getAuthor_url());
        focusView.setState(article.getFollow_status(), hide, false);
    }

    public ZanView getZanView() {
        return zanView;
    }

    /**
     * Loads the avatar as a circle with a 2dp white border; the border width is cast to int for
     * the Glide option.
     */
    public void setAvatar(String avatarUrl) {
        float strokeWidth = UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_2);
        int borderColor = ContextCompat.getColor(getContext(), R.color.color_ffffff);

        GlideApp.with(avatarView.getContext()).load(avatarUrl).apply(AppGlideOptions.circleWithBorder((int) strokeWidth, borderColor)).into(avatarView);

        // An optional decorative frame is looked up by the avatar URL; an empty result hides the
        // frame view so an old frame from a previous article cannot remain.
        String borderUrl = PersonalConfigTaskManager.getInstance().getAvatarBorder(avatarUrl);
        if (TextUtils.isEmpty(borderUrl)) {
            avatarBorderView.setVisibility(GONE);
        } else {
            avatarBorderView.setVisibility(VISIBLE);
            GlideApp.with(avatarBorderView).load(borderUrl).into(avatarBorderView);
        }
    }

    /**
     * The order matters: refreshActions sets visibility and the like type before listeners exist,
     * and loadHotComment and refreshShareState read the article that was stored first.
     */
    public void setData(ArticleBean article) {
        this.article = article;

        refreshActions();
        bindListeners();
        loadHotComment();
        refreshShareState();

        // ReplyCommentData.mCommentData is a static pending notice for a comment reply. If it
        // targets this article and comments are enabled, the sheet opens; otherwise the notice is
        // cleared so it cannot trigger on a later article.
        if (ReplyCommentData.mCommentData != null && NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article)) {
            if (this.article.getComment_level() != 0) {
                // The 400 ms delay lets the page settle before the sheet appears;
                // openCommentDialogFromNotice checks again that this view is still alive, because
                // it may be detached by then. The notice is not cleared on this path.
                postDelayed(this::openCommentDialogFromNotice, 400);
            } else {
                ReplyCommentData.mCommentData = null;
            }
        } else {
            ReplyCommentData.mCommentData = null;
        }
    }

    public void setOnShareDialogShowListener(OnShareDialogShowListener shareDialogListener) {
        this.shareDialogListener = shareDialogListener;
    }

    /**
     * Shows the share count when positive, otherwise the share label. The container appears for
     * audited posts and for the viewer's own posts even while they are under review.
     */
    public void refreshShareState() {
        if (article.getShareCount() > 0) {
            shareText.setText(FormatUtils.getCountGeneral(getContext(), article.getShareCount()));
        } else {
            shareText.setText(getContext().getString(R.string.module_biz_share));
        }

        if (article.isAudited() || TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())) {
            shareContainer.setVisibility(VISIBLE);
            // The viewer's own posts of doc type 10 or 12 get the menu icon, because share() puts
            // owner actions such as edit and delete in the sheet. Every other visible case gets
            // the share icon or its AI-flag variant. Example: own unaudited type 12 post is
            // visible with the menu icon.
            if (!TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()) || (article.getDoc_type() != 10 && article.getDoc_type() != 12)) {
                if (article.showShareAiFlag()) {
                    shareIcon.setImageResource(R.mipmap.module_player_chaoke_details_share_ai_btn);
                } else {
                    shareIcon.setImageResource(R.mipmap.module_player_chaoke_details_share_btn);
                }
            } else {
                shareIcon.setImageResource(R.mipmap.module_player_chaoke_details_menu_btn);
            }
        } else {
            // Non-audited posts by other accounts get no share entry at all.
            shareContainer.setVisibility(GONE);
        }
    }

    /**
     * state selects the timer action: 1 starts with the article, 2 resumes, 3 pauses, 4 releases.
     * Any other value only makes the widget visible. All of this happens only when NewsUtils says
     * the article shows a red packet.
     */
    public void setRedPacketStatus(int state) {
        if (NewsUtils.isShowRedPacket(article)) {
            if (redPacketView == null) {
                // A ViewStub can be inflated only once, since it removes itself from the layout;
                // the null check on redPacketView ensures inflate runs a single time.
                View view = redPacketStub.inflate();
                redPacketView = view.findViewById(R.id.module_biz_red_packet_view);
            } else {
                redPacketView.setVisibility(VISIBLE);
            }
            switch (state) {
                case 4:
                    redPacketView.release();
                    break;
                case 3:
                    redPacketView.pauseTimer();
                    break;
                case 2:
                    redPacketView.resumeTimer();
                    break;
                case 1:
                    redPacketView.startTimer(article);
                    break;
            }
        } else {
            // Hiding does not stop or release the timer; it only hides the view for an article
            // without a red packet.
            if (redPacketView != null) {
                redPacketView.setVisibility(GONE);
            }
        }
    }

    public void setCommentDialogListener(onCommentDialogListener onCommentDialogListener) {
        this.commentDialogListener = onCommentDialogListener;
    }

    public void setVideoContainer(ViewGroup videoContainer) {
        this.videoContainer = videoContainer;
    }

    /**
     * Skips articles whose comment level is 0, the same value that hides the comment button.
     * Before the request, the label is reset and the hot tip hidden, so values from a previously
     * bound article do not show while loading.
     */
    public void loadHotComment() {
        if (article.getComment_level() == 0) {
            return;
        }
        commentText.setText(R.string.module_player_comment);
        hotTipIcon.setVisibility(GONE);
        new HotCommentTask(new APIExpandCallBack<HotCommentResponse>() {
            @Override
            public void onSuccess(HotCommentResponse response) {
                // The response can arrive after the view is gone; returning early avoids touching
                // detached views.
                if (!UIExtKt.isViewAlive(VideoWidgetContainer.this)) {
                    return;
                }
                if (response != null) {
                    // The server count is stored back into the shared article, narrowed to int, so
                    // refreshCommentCount and the comment sheet see the same number.
                    article.setComment_count((int) response.getComment_count());
                    refreshCommentCount();
                    // The hot tip shows only when the response has a non-empty hot comment list;
                    // when the request fails, the label and hidden tip from the reset above
                    // remain.
                    boolean exist = response.getHot_comments() != null && !response.getHot_comments().isEmpty();
                    hotTipIcon.setVisibility(exist ? VISIBLE : GONE);

                }
            }
        }).exe(NewsUtils.getCommentId(article));

    }

    /**
     * Target of the delayed post in setData; the liveness check covers the case where the view was
     * detached during the delay.
     */
    public final void openCommentDialogFromNotice() {
        if (UIExtKt.isViewAlive(this)) {
            openCommentDialog(true, false);
        }
    }

    /**
     * @param isFromNoticePage 是否从通知页进入
     * @param showCommentEdit  评论框的编辑状态
     */
    public void openCommentDialog(boolean isFromNoticePage, boolean showCommentEdit) {
        if (videoContainer != null) {
            // Captured before any resizing, because setCommentOffset compares offsets against this
            // full height; measuring later would read the already shrunken size.
            containerHeight = videoContainer.getMeasuredHeight();
        }
        ShortVideoCommentDialogFragment dialogFragment = ShortVideoCommentDialogFragment.create(article, showCommentEdit);

        // As the user drags the sheet, the video height follows the sheet's top edge; on dismiss
        // the size is restored and listeners are told the sheet closed.
        dialogFragment.setOnDialogSlideChangeListener(() -> onCommentSlide(dialogFragment));
        dialogFragment.setOnDismissListener(dialog -> onCommentDismiss(dialog));

        // commitAllowingStateLoss lets the sheet open even after the activity has saved its state,
        // where a plain commit would throw.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialogFragment, ShortVideoCommentDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();

            // A 200 ms animation from 0 to 1 drives the video shrink; every frame goes to
            // onCommentAnimationUpdate, which also cancels it if the dialog disappears.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(animation -> onCommentAnimationUpdate(dialogFragment, animator, isFromNoticePage, animation));
            animator.setDuration(200);
            animator.start();

            PlayerAnalyUtils.analy("400014", article);
        }
    }

    /**
     * Three independent notifications, so a context that matches more than one gets each of them:
     * a local broadcast for main-activity hosts, hiding the back button on scroll-play screens,
     * and the optional listener.
     */
    public final void notifyCommentState(boolean shown) {
        if (getContext() instanceof MainActivityInterface) {
            //通知页面
            Intent intent = new Intent("short_video_comment_dialog_state_change");
            intent.putExtra("short_video_comment_dialog_is_show", shown);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        if (getContext() instanceof AbsScrollPlayVideoActivity) {
            //通知页面
            ((AbsScrollPlayVideoActivity) getContext()).setBackVisible(!shown);
        }


        if (commentDialogListener != null) {
            commentDialogListener.onCommentStateChanged(shown);
        }
    }

    /**
     * Builds the analytics record and the custom menu entries from the article's ownership and
     * audit state, then opens the share sheet and tells the share-dialog listener it is showing.
     */
    public void share() {
        String eventExt = "";
        // Doc types 10 and 8 carry a request id in the analytics extension; the data source label
        // is one of two values, chosen by whether that id is empty.
        if (article.getDoc_type() == 10 || article.getDoc_type() == 8) {
            String requestID = article.getHuoshan_request_id();
            eventExt = new Analytics.AnalyticsExtBuilder().requestId(requestID).dataSource(TextUtils.isEmpty(requestID) ? "TM" : "bytedance").build();
        }
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack()
                .pageType("新闻详情页")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(TextUtils.isEmpty(article.getDoc_title()) ? article.getList_title() : article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C21.getCode()).ext(eventExt);

        // Owner actions apply only to doc types 10 and 12. Example: own post still under review
        // (neither audited nor rejected) with no encourage card gives a list of only DELETE, and
        // because it is unaudited the sheet shows custom entries only.
        List<CUSTOM_SHARE_MEDIA> list = new ArrayList<>();
        if (article.getDoc_type() == 10 || article.getDoc_type() == 12) {
            if (TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())) {
                // Edit is offered for audited and for rejected posts, not for ones still pending
                // review.
                if (article.isAudited() || article.isAuditReject()) {
                    list.add(CUSTOM_SHARE_MEDIA.EDIT);
                }
                list.add(CUSTOM_SHARE_MEDIA.DELETE);
                if (article.isAudited()) {
                    // The top entry toggles on the stored home_topped flag, which topArticle
                    // updates after success or after its two sync error codes.
                    if (article.isHome_topped()) {
                        list.add(CUSTOM_SHARE_MEDIA.CANCEL_TOP);
                    } else {
                        list.add(CUSTOM_SHARE_MEDIA.TOP);
                    }
                }
                // Boost appears when a card is already attached, whatever the audit state, or when
                // the post is audited and its encourage card status is 1.
                if (article.getEncourage_card_id() > 0 || (article.isAudited() && article.getEncourage_card_status() == 1)) {
                    list.add(CUSTOM_SHARE_MEDIA.BOOST);
                }
            } else {
                if (article.isAudited()) {
                    list.add(CUSTOM_SHARE_MEDIA.REPORT);
                }
            }
        }
        // These entries are added for every audited article, whatever its doc type or owner;
        // save-picture is limited to doc type 12.
        if (article.isAudited()) {
            if (article.getDoc_type() == 12) {
                list.add(CUSTOM_SHARE_MEDIA.SAVE_PIC);
            }
            list.add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK);
            list.add(CUSTOM_SHARE_MEDIA.COPY_LINK);
            list.add(CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_ARTICLE);
        }

        // Subclass hook; a null result adds nothing. It is the only way NO_LONGER_RECOMMEND or
        // CLEAR_SCREEN can reach the list, since this method does not add them itself.
        List<CUSTOM_SHARE_MEDIA> extraMedias = getExtraShareMedia();
        if (extraMedias != null) {
            list.addAll(extraMedias);
        }

        // An empty content falls back to the title so the share text is not blank; this writes
        // into the shared article, so the content stays filled afterwards.
        if (TextUtils.isEmpty(article.getContent()) && !TextUtils.isEmpty(article.getDoc_title())) {
            article.setContent(article.getDoc_title());
        }

        // Only-custom mode applies to the viewer's own unaudited post, so no external share
        // targets appear. The card content is the whole article as JSON, sent only when a card
        // list exists.
        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(getContext()),
                new UmengShareBuilder()
                        .setAnalyticaBuilder(builder)
                        .setTitle(NewsUtils.getArticleShareTitle(article))
                        .setContent(NewsUtils.getArticleShareContent(article))
                        .setImageUrl(NewsUtils.getArticleShareImage(article))
                        .setOnlySupportCustomMedia((TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()) && !article.isAudited()))
                        .setTargetUrl(article.getUrl())
                        .setCustomShareMediaList(list)
                        .setShowChatIM(article.isAudited())
                        .setArticle(article)
                        .setCardList(article.getCard_list())
                        .setCardContent(article.getCard_list() != null && !article.getCard_list().isEmpty() ? JsonUtils.toJson(article) : null)
                        .setCardType(ShareCardType.ARTICLE)
                        .build(), new OnShareCallback() {
                    @Override
                    public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA shareType) {
                        // Each custom entry maps to a method of this class. Copy-link and
                        // help-feedback only report an analytics event here.
                        switch (shareType) {
                            case EDIT:
                                edit();
                                break;
                            case DELETE:
                                showDeleteDialog();
                                break;
                            case TOP:
                                topArticle(true);
                                break;
                            case CANCEL_TOP:
                                topArticle(false);
                                break;
                            case NO_LONGER_RECOMMEND:
                                stopRecommending();
                                break;
                            case SAVE_PIC:
                                savePicture();
                                break;
                            case BOOST:
                                showEncourageDialog();
                                break;
                            case REPORT:
                                report();
                                break;
                            case CLEAR_SCREEN:
                                onClearScreen();
                                PlayerAnalyUtils.analy("A0050", article);
                                break;
                            case COPY_LINK:
                                PlayerAnalyUtils.analy("A0030", article);

                                break;
                            case HELP_FEEDBACK:
                                PlayerAnalyUtils.analy("800007", article);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onShareMediaCallback(@Nullable SHARE_MEDIA shareType, boolean success) {
                        if (shareDialogListener != null) {
                            shareDialogListener.onShareDialogShow(false);
                        }
                    }
                });
        // Reported right after startShare, so the listener sees the sheet as showing until
        // onShareMediaCallback reports it closed.
        if (shareDialogListener != null) {
            shareDialogListener.onShareDialogShow(true);
        }

        PlayerAnalyUtils.analy("400013", article);
    }

    /**
     * Empty hook run when the clear-screen entry is chosen; subclasses that add that entry
     * override it.
     */
    public void onClearScreen() {
    }

    /**
     * Subclasses return extra menu entries; the null default adds none.
     */
    public @Nullable
    List<CUSTOM_SHARE_MEDIA> getExtraShareMedia() {
        return null;
    }

    /**
     * With a card already attached, opens the detail dialog for that card id. Otherwise it shows a
     * loading dialog, fetches the card list, and lets the user attach one.
     */
    public final void showEncourageDialog() {
        if (article.getEncourage_card_id() > 0) {
            EncourageDetailDialog dialog = EncourageDetailDialog.newInstance(article.getEncourage_card_id());
            Activity activity = ContextUtils.getActivity(getContext());
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
            }
        } else {
            LoadingDialogUtils.newInstance().showLoading(ContextUtils.getActivity(getContext()));
            new EncourageCardListTask(new APIExpandCallBack<EncourageCardListBean>() {
                @Override
                public void onSuccess(EncourageCardListBean data) {
                    // The loading dialog is dismissed before the liveness check, so it closes even
                    // when this view is already gone.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    if (!UIExtKt.isViewAlive(VideoWidgetContainer.this)) {
                        return;
                    }
                    // A null body or list shows nothing; an empty list still opens the dialog.
                    if (data != null && data.getList() != null) {
                        // The chosen card id is stored on the article, so a later boost opens the
                        // detail dialog and share() offers boost regardless of audit state.
                        EncourageCardListDialog cardListDialog = EncourageCardListDialog.newInstance(article.getUuid(), data, cardId -> {
                            article.setEncourage_card_id(cardId);
                            return Unit.INSTANCE;
                        });
                        Activity activity = ContextUtils.getActivity(getContext());
                        if (activity instanceof FragmentActivity) {
                            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(cardListDialog, cardListDialog.getClass().getSimpleName()).commitAllowingStateLoss();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                }
            }).exe(1, 0);
        }
    }

    /**
     * Posts the server marks as not editable show a toast and stop. Otherwise the article is
     * handed to the edit screen through the router and the click is reported.
     */
    public final void edit() {
        if (!article.getCan_edit()) {
            ZBToast.showShortTextToast(getContext(), "该作品已发布较长时间，不支持编辑");
            return;
        }
        Bundle bundle = new Bundle();
        // putBinder accepts only an IBinder, so the article is wrapped in BigDataWrapper to pass
        // the object itself in the bundle.
        bundle.putBinder("data", new BigDataWrapper<>(article));
        Nav.with(getContext()).setExtras(bundle).to(getContext().getString(R.string.router_path_edit_short_video));

        Analytics.createBuilderWithPageAndTrack("630001", "小视频详情页", false).eventName("点击编辑").selfObjectId(article.getId()).eventObjectId(article.getMlf_id()).eventObjectName(
                article.getDoc_title()).eventLinkUrl(article.getUrl()).eventChannelClassId(article.getChannel_id()).eventChannelClassName(article.getChannel_name()).eventObjectClassName(article.getAccount_nick_name()).eventObjectClassId(
                article.getAccount_id()).build().report();

    }

    /**
     * Likes optimistically: the flag, count, button and shared like status change before the
     * request. Example: 9 likes shows 10 at once; a failure other than 52009 rolls back to 9,
     * clears liked and notifies the manager again.
     */
    public void like() {
        // The fast-click guard drops rapid repeat taps, so one tap cannot add more than one like
        // locally.
        if (article == null || zanView == null || ClickTracker.isFastClick()) {
            return;
        }
        article.setLiked(true);
        article.setLike_count(article.getLike_count() + 1);
        refreshLikeState(true);
        LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(NewsUtils.getLikeAndCollectId(article), true, article.getLike_count());
        LikeUtils.like(getContext(), article, new APIExpandCallBack<NewsPraiseBean>() {
            @Override
            public void onSuccess(@Nullable NewsPraiseBean data) {
                if (!UIExtKt.isViewAlive(VideoWidgetContainer.this)) {
                    return;
                }
                // The score-animation path reports the score event with the logged-in user's id
                // and nickname and shows a one-point toast.
                if (zanView.isShowScoreAnim()) {
                    String newsTitle = !TextUtils.isEmpty(article.getDoc_title()) ?
                            article.getDoc_title() : article.getList_title();
                    AccountBean account = UserBiz.get().getAccount();
                    String userId = "";
                    String userName = "";
                    // A missing account or missing fields fall back to empty strings, so the
                    // analytics builder never gets null.
                    if (account != null) {
                        userId = account.getId() != null ? account.getId() : "";
                        userName = account.getNick_name() != null ? account.getNick_name() : "";
                    }
                    Analytics.createBuilderWithPageAndTrack("320002", "视频详情页", false).eventName("点击积分图标").eventAction("视频")
                            .eventObjectId(article.getMlf_id()).selfObjectId(article.getId()).eventObjectName(
                            newsTitle).eventLinkUrl(article.getUrl()).eventChannelClassId(article.getChannel_id()).eventChannelClassName(
                            article.getChannel_name()).eventObjectClassId(userId).eventObjectClassName(userName).eventObjectType(EventObjectType.C21.getCode()).build().report();

                    ZBToast.showShortTextToast(getContext(), "恭喜获得1积分");

                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isViewAlive(VideoWidgetContainer.this)) {
                    return;
                }
                // 52009 is the code onPrisedClick uses for a tap on an already liked post, so on
                // that code the local like stays.
                if (code != 52009) {
                    article.setLiked(false);
                    article.setLike_count(article.getLike_count() - 1);
                    refreshLikeState(false);
                    LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(NewsUtils.getLikeAndCollectId(article), false, article.getLike_count());
                    ZBToast.showShortTextToast(getContext(), FormatUtils.getPriseErrorMsg(zanView.getContext(), zanView.getLikeType(), code, msg));
                }

            }
        });
        // Reported as soon as the request is sent, whatever its outcome; doc type 12 uses a
        // different type label.
        String typeV = article.getDoc_type() == 12 ? "短图文" : "视频";
        PlayerAnalyUtils.analy("A0021", article, typeV);

    }

    /**
     * Deletes by uuid. On success the receivers of the "key_delete_article" local broadcast get
     * the article id; on failure the server message is shown as a toast.
     */
    public final void deleteArticle() {
        new UGCArticleDeleteTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (!UIExtKt.isViewAlive(VideoWidgetContainer.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.module_biz_delete_success));
                Intent intent = new Intent("key_delete_article");
                Bundle bundle = new Bundle();
                bundle.putString("id", article.getId());
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isViewAlive(VideoWidgetContainer.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getContext(), msg);

            }
        }).exe(article.getUuid());
    }

    /**
     * Nothing changes locally until the server confirms, and a failure is silent. The request asks
     * for the opposite of the current flag; an empty refer_from is sent as null.
     */
    public final void collect() {
        CollectUtils.favorite(getContext(), !article.isFollowed(), NewsUtils.getLikeAndCollectId(article), NewsUtils.getCollectCategory(article), !TextUtils.isEmpty(article.getRefer_from()) ? article.getRefer_from() : null,
                new OnCollectListener() {
                    @Override
                    public void onOperationFail() {
                    }

                    @Override
                    public void onOperationSuccess() {
                        // The flag is flipped, not set, so success always toggles relative to the
                        // state when the callback runs; the analytics event then reflects the new
                        // state.
                        article.setFollowed(!article.isFollowed());
                        refreshFollowState();
                        PlayerAnalyUtils.analy(article.isFollowed() ? "A0024" : "A0124", article);
                    }
                });
    }

    /**
     * The success toast is skipped when the score toast was shown. A returned follow status
     * updates the article, redraws the button and notifies the shared follow status manager.
     */
    public final void follow() {
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse data) {
                if (data == null || !ScoreUtils.showScoreToast(getContext(), data.score_notify)) {
                    ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.module_biz_follow_success));
                }
                if (data != null) {
                    article.setFollow_status(data.follow_status);
                    focusView.setState(article.getFollow_status(), false, true);
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), data.follow_status);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On code 53000 the button is set to status 0 and hidden, and other screens are
                // told the status is 0; any other error only shows the message.
                if (code == 53000) {
                    focusView.setState(0, true, false);
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), 0);
                } else {
                    ZBToast.showShortTextToast(getContext(), msg);
                }
            }
        }).exe(article.getAccount_id());
    }

    /**
     * On success it shows a toast and notifies the shared follow status manager; unlike follow, it
     * does not write follow_status into the article or call focusView.setState here.
     */
    public final void unfollow() {
        new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse data) {
                if (data != null) {
                    ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.module_biz_unfollow_success));
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), data.follow_status);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ZBToast.showShortTextToast(getContext(), msg);
            }
        }).exe(article.getAccount_id());
    }

    /**
     * Starts the report flow for the article and records the report click event.
     */
    public final void report() {
        if (article != null) {
            UmengShareUtils.getInstance().startReport(getContext(), article);
        }
        Analytics.createBuilderWithPageAndTrack("A0033", "新闻详情页", false).eventName("点击举报").selfObjectId(article.getId()).eventObjectId(article.getMlf_id()).eventObjectName(
                article.getDoc_title()).eventLinkUrl(article.getUrl()).eventChannelClassId(article.getChannel_id()).eventChannelClassName(article.getChannel_name()).eventObjectClassId(article.getAccount_id()).eventObjectClassName(
                article.getAccount_nick_name()).eventObjectType(EventObjectType.C21.getCode()).build().report();
    }


    /**
     * Checks connectivity first, so offline taps only show the load-error toast. top true pins the
     * post to the author's home page, false unpins it, and the request uses the like-and-collect
     * id.
     */
    public final void topArticle(boolean top) {
        if (!NetUtils.isNetworkAvailable(getContext())) {
            ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.module_core_load_error_tip));
            return;
        }
        new TopTask(new APIExpandCallBack<Void>() {

            @Override
            public void onSuccess(@Nullable Void data) {
                // The stored flag changes only after success, so the next share sheet offers the
                // matching top or cancel-top entry.
                if (top) {
                    article.setHome_topped(true);
                    ZBToast.showShortTextToast(getContext(), "置顶成功");
                    Analytics.createBuilderWithPageAndTrack("A0070", "新闻详情页", false).eventName("点击置顶").selfObjectId(article.getId()).eventObjectId(article.getMlf_id())
                            .eventObjectName(article.getDoc_title())
                            .eventLinkUrl(article.getUrl())
                            .eventChannelClassId(article.getChannel_id())
                            .eventChannelClassName(article.getChannel_name())
                            .eventObjectClassId(article.getAccount_id())
                            .eventObjectClassName(article.getAccount_nick_name())
                            .eventObjectType(EventObjectType.C21.getCode())
                            .build()
                            .report();
                } else {
                    article.setHome_topped(false);
                    ZBToast.showShortTextToast(getContext(), "取消置顶成功");
                    Analytics.createBuilderWithPageAndTrack("A0170", "新闻详情页", false).eventName("取消置顶").selfObjectId(article.getId())
                            .eventObjectId(article.getMlf_id())
                            .eventObjectName(article.getDoc_title())
                            .eventLinkUrl(article.getUrl())
                            .eventChannelClassId(article.getChannel_id())
                            .eventChannelClassName(article.getChannel_name())
                            .eventObjectClassId(article.getAccount_id())
                            .eventObjectClassName(article.getAccount_nick_name())
                            .eventObjectType(EventObjectType.C21.getCode()).build().report();
                }
                // Broadcast after either outcome so receivers of this action can refresh the
                // author's works list.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_top_user_home_works"));

            }

            @Override
            public void onError(int code, @Nullable String msg) {
                ZBToast.showShortTextToast(ContextUtils.getActivity(getContext()), msg);
                // The error message is always shown. Codes 55027 and 55028 also set the local flag
                // to topped and not topped and broadcast, keeping the menu in step with the
                // server.
                if(code == 55027) {
                    article.setHome_topped(true);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_top_user_home_works"));
                }else if(code == 55028) {
                    article.setHome_topped(false);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_top_user_home_works"));
                }
            }
        }).exe(NewsUtils.getLikeAndCollectId(article), top);
    }

    /**
     * Purely local: no request is made. It records the event, shows a toast and sends the same
     * delete broadcast deleteArticle uses, with this article's id.
     */
    public final void stopRecommending() {
        PlayerAnalyUtils.analy("A0090", article);
        ZBToast.showShortTextToast(getContext(), "操作成功,不再为您推荐此视频");
        Intent intent = new Intent("key_delete_article");
        Bundle bundle = new Bundle();
        bundle.putString("id", article.getId());
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Sets visibility for each action from the article. Example: the viewer's own unaudited post
     * with an author URL shows the avatar and comments if enabled, and hides likes, follow and
     * collect.
     */
    public void refreshActions() {
        if (article.isLike_enabled() && article.isAudited()) {
            zanContainer.setVisibility(VISIBLE);
            // The like type is set before refreshLikeState so the count text and button style
            // match this article.
            zanView.setLikeType(article.getLike_type());
            refreshLikeState(false);
        } else {
            zanContainer.setVisibility(GONE);
        }

        // If the like task for this article is already finished, the task manager is told to
        // finish it for the current activity.
        if (ActivityTaskManager.isLikeTaskFinished(article)) {
            ActivityTaskManager.finishTask(ContextUtils.getActivity(getContext()));
        }

        if (article.getComment_level() == 0) {
            commentContainer.setVisibility(GONE);
        } else {
            commentContainer.setVisibility(VISIBLE);
        }

        collectIcon.setSelected(article.isFollowed());

        // The avatar needs both an account id and an author URL, and the post must be audited or
        // belong to the viewer.
        if (!TextUtils.isEmpty(article.getAccount_id()) && !TextUtils.isEmpty(article.getAuthor_url()) && (article.isAudited() || TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()))) {
            avatarContainer.setVisibility(VISIBLE);
            setAvatar(article.getAuthor_img());
        } else {
            avatarContainer.setVisibility(GONE);
        }
        // Follow is offered only on audited posts from other accounts that have an account id and
        // author URL, so users never see a follow button on their own posts.
        if (article.isAudited() && !TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()) && !TextUtils.isEmpty(article.getAccount_id()) && !TextUtils.isEmpty(
                article.getAuthor_url())) {
            focusView.setVisibility(VISIBLE);
            focusView.setState(article.getFollow_status(), false, false);
        } else {
            focusView.setVisibility(GONE);
        }
        if (article.isAudited()) {
            collectContainer.setVisibility(VISIBLE);
        } else {
            collectContainer.setVisibility(GONE);
        }
    }

    /**
     * Opens the author URL when present. Otherwise it opens the native user page for the viewer's
     * own post, and does nothing for anyone else's. The click event is reported in every case.
     */
    public void openAuthorPage() {
        String authorUrl = article.getAuthor_url();
        String accountID = UserBiz.get().getAccountID();
        if (!TextUtils.isEmpty(authorUrl)) {
            Nav.with(getContext()).to(authorUrl);
        } else {
            //自己进入自己主页
            if (TextUtils.equals(article.getAccount_id(), accountID) && !TextUtils.isEmpty(accountID)) {
                // The id parameter is the logged-in account id, which this branch already requires
                // to equal the article's account id.
                Nav.with(getContext()).to(APIManager.uriBuilder(getContext(), R.string.router_path_native_user_page).appendQueryParameter("id", UserBiz.get().getAccountID()).build().toString());
            }
        }
        Analytics.createBuilderWithPageAndTrack("200008", "新闻详情页").eventName("点击昵称进入用户个人主页").selfObjectId(article.getId()).eventObjectId(article.getMlf_id()).eventObjectName(
                article.getDoc_title()).eventLinkUrl(article.getUrl()).eventChannelClassId(article.getChannel_id()).eventChannelClassName(article.getChannel_name()).eventObjectType(
                article.getDoc_type() == 12 ? EventObjectType.C61.getCode() : EventObjectType.C21.getCode()).eventObjectClassName(
                article.getAccount_nick_name()).eventObjectClassId(article.getAccount_id()).build().report();
    }


    /**
     * Asks for confirmation before deleting. The left button only reports a cancel event; the
     * right one reports and then calls deleteArticle.
     */
    public final void showDeleteDialog() {
        ZBDialog.Builder builder = new ZBDialog.Builder(ContextUtils.getActivity(getContext())).setTitle("确认删除该作品？");

        String warnMsg = null;
        // The double negation means "audited or rejected": those posts that can still be edited
        // get a hint pointing to edit; for posts under review the message stays null.
        if (!(!article.isAudited() && !article.isAuditReject()) && article.getCan_edit()) {
            warnMsg = "如需修改其中的内容，可使用编辑功能";
        }

        builder.setMessage(warnMsg).setRightText("删除").setRightTextColor(getContext().getColor(R.color.color_d82121)).setLeftClickListener(VideoWidgetContainer::trackDeleteCancel).setRightClickListener(
                this::onDeleteConfirm).create().show();
        PlayerAnalyUtils.analyA0032(article);
    }

    /**
     * Static because it needs no instance state; it is passed as a method reference for the cancel
     * button.
     */
    public static void trackDeleteCancel(View v) {
        Analytics.createBuilderWithPageAndTrack("700060", "新闻详情页", false).build().report();
    }

    public final void onDeleteConfirm(View v) {
        Analytics.createBuilderWithPageAndTrack("700059", "新闻详情页", false).build().report();
        deleteArticle();
    }

    /**
     * A null or empty picture list does nothing. One picture saves directly; more than one opens a
     * dialog for the banner page currently shown.
     */
    public final void savePicture() {
        if (article.getList_pics() == null) {
            return;
        }
        int length = article.getList_pics().size();
        if (length == 0) {
            return;
        }
        if (length == 1) {
            saveFirstPicture();
        } else {
            saveMultiPictures();
        }
    }

    /**
     * Used only below Android 10. Requests write-storage permission on the host activity and
     * continues in onPermissionResult; a null activity or a cancel does nothing.
     */
    public final void requestSavePermission() {
        Activity activity = ContextUtils.getActivity(getContext());
        if (activity == null) {
            return;
        }
        XXPermissions.with(activity).permission(PermissionLists.getWriteExternalStoragePermission()).interceptor(
                new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {

                    @Override
                    public void onReRequest() {
                        // The interceptor's re-request callback runs the whole request again, so
                        // the user can be asked repeatedly.
                        requestSavePermission();
                    }

                    @Override
                    public void onCancel() {
                    }
                })).description(new PermissionDescription()).request(this::onPermissionResult);
    }

    /**
     * Any denied permission aborts silently. Otherwise it saves the first list picture, the same
     * one saveFirstPicture checked.
     */
    public final void onPermissionResult(List granted, List denied) {
        if (!denied.isEmpty()) {
            return;
        }
        saveImage(article.getFirstListPicUrl());
    }

    /**
     * An empty first-picture URL shows the failure toast. From Android 10 on, saving goes straight
     * to download without asking for write permission; older versions request it first.
     */
    public final void saveFirstPicture() {
        if (TextUtils.isEmpty(article.getFirstListPicUrl())) {
            ZBToast.showShortTextToast(getContext(), "图片保存失败，请重新操作");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImage(article.getFirstListPicUrl());
        } else {
            requestSavePermission();
        }
    }

    /**
     * Works only when videoContainer is a BannerView. The current page index is bounds-checked
     * against the picture list, and an index out of range does nothing.
     */
    public final void saveMultiPictures() {
        if (videoContainer instanceof BannerView) {
            int position = ((BannerView) videoContainer).getCurrentItem();
            if (position < 0 || position >= article.getList_pics().size()) {
                return;
            }
            SavePicDialog dialog = SavePicDialog.newInstance(article, article.getList_pics().get(position));
            // The dialog's callback is routed to onShareDialogDismissed so the share-dialog
            // listener hears when it closes.
            dialog.setonShareDialogShowListener(this::onShareDialogDismissed);

            Activity activity = ContextUtils.getActivity(getContext());
            if (activity instanceof FragmentActivity) {
                FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                supportFragmentManager.beginTransaction().add(dialog, SavePicDialog.class.getSimpleName()).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Ignores its argument and reports false, meaning the dialog is no longer showing.
     */
    public final void onShareDialogDismissed(boolean show) {
        if (shareDialogListener != null) {
            shareDialogListener.onShareDialogShow(false);
        }
    }

    /**
     * URLs that FileUtils does not accept as http are ignored with no message. Non-GIF images get
     * the article's watermark processing when watermark args exist; GIFs are left alone.
     */
    public final void saveImage(String imageUrl) {
        if (!FileUtils.isHttpUrl(imageUrl)) {
            return;
        }
        String extension = FileUtils.getFileExtension(imageUrl);
        boolean isGif = (!TextUtils.isEmpty(extension) && extension.equalsIgnoreCase("gif"));
        if (!TextUtils.isEmpty(article.getImage_watermark_args()) && !isGif) {
            // The rule fixes quality 100 and JPEG format, then appends the article's args. For a
            // .png URL with args set, x-oss-process gets this rule, encoded by Uri.Builder; a .gif
            // URL skips it.
            String waterMarkRule = "image/quality,Q_100/format,jpg/" + article.getImage_watermark_args();
            Uri uri = Uri.parse(imageUrl).buildUpon().appendQueryParameter("x-oss-process", waterMarkRule).build();
            imageUrl = uri.toString();
        }
        // The download saves to public storage; both callbacks check the view is still alive
        // before showing their toast.
        ParamsBody.Builder builder = new ParamsBody.Builder().url(FileUtils.addImageAutoOrient(imageUrl)).setSaveToPublicStorage(true).callback(new AbsDownloadCallback() {
            @Override
            public void onSuccess(String imagePath) {
                if (!UIExtKt.isViewAlive(VideoWidgetContainer.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getContext(), "已保存到手机相册");
            }

            @Override
            public void onFail(String msg) {
                if (!UIExtKt.isViewAlive(VideoWidgetContainer.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getContext(), "图片保存失败，请重新操作");
            }
        });
        DownloadUtils.get().download(builder.build(), getContext());
    }

    /**
     * The shared fast-click guard drops rapid repeat taps. Views are matched by identity, and the
     * like and follow buttons never come here because they use their own listeners.
     */
    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == avatarView) {
            openAuthorPage();
        } else if (v == commentContainer) {
            openCommentDialog(false, false);
        } else if (v == shareContainer) {
            share();
        } else if (v == collectContainer) {
            collect();
        }
    }

    /**
     * While the sheet is dragged, the video's height tracks the sheet container's screen Y, so its
     * bottom stays at the sheet's top edge.
     */
    public final void onCommentSlide(ShortVideoCommentDialogFragment dialogFragment) {
        setCommentOffset(dialogFragment.getContainerScreenY(), true);
    }

    /**
     * Listeners are told first, then the video returns to full size, since show false always takes
     * the restore branch; the dismissal event is reported last.
     */
    public final void onCommentDismiss(DialogInterface dialog) {
        notifyCommentState(false);
        setCommentOffset(0, false);
        PlayerAnalyUtils.analy("800001", article);
    }

    /**
     * animator and animation are the same object; the first is kept so the animation can cancel
     * itself.
     */
    public final void onCommentAnimationUpdate(ShortVideoCommentDialogFragment dialogFragment,
                                           ValueAnimator animator,
                                           boolean isFromNoticePage,
                                           ValueAnimator animation) {
        // The fragment is added asynchronously, so early frames can run before its dialog exists;
        // those frames are skipped.
        if (dialogFragment.getDialog() == null) {
            return;
        }
        // If the dialog was closed during the animation, the animation stops and the video is
        // restored at once.
        if (!dialogFragment.getDialog().isShowing()) {
            if (animator.isStarted()) {
                animator.cancel();
            }
            setCommentOffset(0, false);
            return;
        }
        float scale = (float) animation.getAnimatedValue();
        // ValueAnimator delivers the end value on its last frame, so exactly 1.0 marks completion:
        // the final offset comes from the dialog and the shown state is sent only here.
        if (scale == 1.0F) {
            setCommentOffset(dialogFragment.getContainerScreenY(), true);
            if (!isFromNoticePage && article != null) {
                // When opened by a tap and the post allows comments but has none yet, the comment
                // editor opens automatically.
                if (article.getComment_level() != 0 && article.getComment_count() == 0L) {
                    dialogFragment.showCommentDialog();
                }
            }
            notifyCommentState(true);
        } else {
            // Multiplication binds first. Example: screen height 2000, full-screen height 2200,
            // scale 0.5 gives 2000 - 2200*0.75*0.5 = 1175, truncated to int.
            setCommentOffset((int) (UIUtils.getScreenHeight(getContext()) - UIUtils.getFullScreenHeight(ContextUtils.getActivity(getContext())) * 0.75 * scale), true);
        }
    }

    /**
     * A null videoContainer does nothing. show with offset below containerHeight sets the height
     * to offset; anything else restores full size. Example: containerHeight 1800 with offset 900
     * gives 900, offset 1900 restores.
     */
    public final void setCommentOffset(int offset, boolean show) {
        if (videoContainer == null) {
            return;
        }
        // The player view is told whether the sheet is showing before its height changes.
        if (videoContainer instanceof ShortVideoPlayerView) {
            ((ShortVideoPlayerView) videoContainer).setCommentDialogShow(show);
        }
        if (show && offset < containerHeight) {
            UIExtKt.setHeight(videoContainer, offset);
        } else {
            // Inside a ConstraintLayout, height 0 means match constraints, which restores the
            // laid-out size; other parents get MATCH_PARENT.
            int targetHeight = videoContainer.getParent() instanceof ConstraintLayout ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
            UIExtKt.setHeight(videoContainer, targetHeight);
        }
    }

    /**
     * Receives true when the sheet finishes opening and false when it is dismissed.
     */
    public interface onCommentDialogListener {
        void onCommentStateChanged(boolean isShow);
    }

    /**
     * onNotFocusClick calls unfollow and onFocusedClick calls follow; both report the same event
     * id.
     */
    public class MyOnFocusClickListener implements FocusView.OnFocusClickListener {

        @Override
        public void onNotFocusClick(View view) {
            unfollow();
            PlayerAnalyUtils.analy("A0014", article);
        }

        @Override
        public void onFocusedClick(View view) {
            follow();
            PlayerAnalyUtils.analy("A0014", article);
        }
    }

    public class MyOnTouchingListener implements ZanView.OnTouchingListener {

        /**
         * Offline taps show the load-error toast and never reach like(), so no optimistic count
         * change happens without a network.
         */
        @Override
        public void onNotPriseClick() {
            if (!NetUtils.isNetworkAvailable(getContext())) {
                ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.module_core_load_error_tip));
                return;
            }
            VibratorUtil.vibrate(getContext());
            VideoWidgetContainer.this.like();
        }

        @Override
        public void onPrisedClick() {
            // A tap on an already liked post sends no request and only shows the message for code
            // 52009.
            ZBToast.showShortTextToast(getContext(), FormatUtils.getPriseErrorMsg(zanView.getContext(), zanView.getLikeType(), 52009));
        }
    }

}
