/*
 * A custom top bar for an article detail screen. It inflates its own layout and acts as the click
 * listener for its children. After bindArticle receives an article, it decides which header block
 * to fill: the related-activity title, the author block (avatar, border, certification, medal and
 * follow button), or a circle entry, plus an audio button. Each tap goes through onClick to one
 * action: back, audio, author page, follow, activity link, circle link, or a share sheet whose
 * custom entries lead to favorite, text size, report, edit, delete, pin and boost. The bound
 * article is the state all of these share. Network callbacks first check that the view is still
 * alive. Audio player events reach the icon through a callback that is registered only while the
 * article has an audio URL.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.callbacks.CircleActivityInterface;
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.EncourageCardListBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.UGCArticleDeleteTask;
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageCardListTask;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.EncourageCardListDialog;
import cn.com.jalvimex.biz.core.ui.dialog.EncourageDetailDialog;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.common.bridge.bean.JSShareBean;
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.common.bridge.widget.CommonWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.IShare;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;
import com.selrovel.zjxw.detail.widget.AttentionView;
import com.selrovel.zjxw.detail.widget.TextSizeChangeFragment;

import java.util.List;

import kotlin.Unit;

import zjol.com.cn.player.task.TopTask;

/**
 * Child views are looked up once, in initView, during construction. The article, share source and
 * preset share are supplied later by the host through public setters and bindArticle.
 */
public class NewsDetailTopBar extends ConstraintLayout implements View.OnClickListener {

    /**
     * A tap finishes the host activity. If an article is bound, DataAnalyticsUtils.onArticleShown
     * is called first.
     */
    public ImageView backButton;

    /**
     * Made visible only by bindArticle, when the article has a circle and the previous activity is
     * not a CircleActivityInterface. setSourceContainerVisible also reads its visibility and shows
     * the author block only while this is GONE.
     */
    public ViewGroup circleContainer;
    public ImageView circleLogo;
    public TextView circleName;

    /**
     * Opens the share sheet through showShareMenu. That method returns at once when no article is
     * bound.
     */
    public ImageView shareButton;
    /**
     * The follow button. A tap toggles follow state. updateFollowStatus shows it only when the
     * author is not the logged-in account and the author URL is non-empty.
     */
    public AttentionView attentionView;

    /**
     * Loaded from the author image with the circular, bordered Glide option.
     */
    public ImageView sourceIcon;
    /**
     * 换框
     */
    public ImageView avatarBorder;
    /**
     * 音频播放
     */
    public View fmContainer;
    /**
     * updateAudioIcon puts one of three drawables here: the stopped image, the playing animation
     * or the paused image.
     */
    public ImageView audioFmIcon;

    /**
     * Filled with the account nickname, and only when the author block is built.
     */
    public TextView sourceName;
    /**
     * Shown only when UserBiz returns a non-zero drawable id for the cert type and quality type.
     */
    public ImageView sourceCertIcon;
    /**
     * Visible when cert type is not 2 and official cert status is 1. Otherwise it is GONE.
     */
    public ImageView officialCertIcon;
    /**
     * Shown only when PersonalConfigTaskManager returns a non-empty URL for the author image.
     */
    public ImageView medalIcon;
    /**
     * A tap opens the author URL. setSourceContainerVisible switches it between VISIBLE and GONE.
     */
    public ViewGroup sourceContainer;

    /**
     * Opens the associated activity URL on tap. setRelatedActivityVisible controls it, and it
     * shows only when the article has an associated activity.
     */
    public LinearLayout activityContainer;
    public TextView relatedActivityTitle;

    /**
     * Set only by bindArticle. Several handlers, such as edit, delete, report, boost and the
     * circle and activity taps, read it without a null check. So they depend on bindArticle having
     * run first.
     */
    public ArticleBean article;
    /**
     * Used only to return the share outcome to the page script, and only when shareBean names a
     * result callback.
     */
    public CommonWebView webView;
    /**
     * When non-null, it supplies the share title, description, image, link and picture-share flag
     * in place of the values derived from the article.
     */
    public JSShareBean shareBean;

    /**
     * Non-null exactly while it is registered with AudioPlayer. registerPlayerCallbacks and
     * unregisterPlayerCallbacks keep this true, so repeated calls never add a second callback.
     */
    public PlayerCallbacks playerCallbacks;


    /**
     * Passes null attributes down the chain, so every constructor ends in the three-argument one
     * and initView runs exactly once.
     */
    public NewsDetailTopBar(Context context) {
        this(context, null);
    }

    public NewsDetailTopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super must run first so the ConstraintLayout exists before initView inflates children into
     * it.
     */
    public NewsDetailTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this bar. The
        // findViewById calls below depend on that to find them.
        LayoutInflater.from(context).inflate(R.layout.module_detail_layout_top_bar_news_detail, this, true);

        backButton = findViewById(R.id.iv_top_back);

        circleContainer = findViewById(R.id.module_detail_top_bar_circle_container);
        circleLogo = findViewById(R.id.module_detail_top_bar_circle_logo);
        circleName = findViewById(R.id.module_detail_top_bar_circle_name);

        shareButton = findViewById(R.id.iv_top_share);

        sourceIcon = findViewById(R.id.module_detail_top_bar_source_icon);

        avatarBorder = findViewById(R.id.module_detail_top_bar_avatar_border);

        audioFmIcon = findViewById(R.id.iv_audio_fm);
        fmContainer = findViewById(R.id.fm_container);
        sourceName = findViewById(R.id.module_detail_top_bar_source_name);
        sourceCertIcon = findViewById(R.id.module_detail_source_cert);
        officialCertIcon = findViewById(R.id.module_detail_official_cert);
        medalIcon = findViewById(R.id.module_detail_iv_medal);
        attentionView = findViewById(R.id.module_detail_top_bar_source_attention_container);
        sourceContainer = findViewById(R.id.module_detail_top_bar_source_container);
        activityContainer = findViewById(R.id.module_detail_top_bar_activity_container);
        relatedActivityTitle = findViewById(R.id.tv_related_activity_title);

        // Every clickable child gets this same listener. onClick tells them apart by comparing the
        // view reference.
        backButton.setOnClickListener(this);
        circleContainer.setOnClickListener(this);
        fmContainer.setOnClickListener(this);
        sourceContainer.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        activityContainer.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Applies to every target. A repeat tap that ClickUtils counts as a double click is
        // dropped before any branch runs.
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        if (view == backButton) {
            if (article != null) {
                DataAnalyticsUtils.getInstance().onArticleShown(article);
            }
            // ContextUtils.getActivity resolves the activity behind the view's context. Finishing
            // it closes the detail page.
            ContextUtils.getActivity(getContext()).finish();
        } else if (view == fmContainer) {
            toggleAudioPlayback();
        } else if (view == sourceContainer) {
            openAuthorPage(view);
        } else if (view == attentionView) {
            toggleFollow(view);
        } else if (view == activityContainer) {
            // Only an empty URL is guarded here. The associated activity is read without a null
            // check, and the container becomes visible only through setRelatedActivityVisible when
            // that activity exists.
            if (!TextUtils.isEmpty(article.getAssociate_activity().getAssociate_activity_url())) {
                Nav.with(view.getContext()).to(article.getAssociate_activity().getAssociate_activity_url());

                // The activity-float click event carries the article's ids, channel and account,
                // plus the activity id and title in the ext block.
                Analytics.createBuilderWithPageAndTrack(
                        "350003",
                        "新闻详情页",
                        false
                ).eventName("点击活动浮窗")
                        .eventObjectId(article.getMlf_id())
                        .selfObjectId(article.getId())
                        .eventObjectName(article.getDoc_title())
                        .eventLinkUrl(article.getUrl())
                        .eventChannelClassId(article.getChannel_id())
                        .eventChannelClassName(article.getChannel_name())
                        .eventObjectClassId(article.getAccount_id())
                        .eventObjectClassName(article.getAccount_nick_name())
                        .ext(new Analytics.AnalyticsExtBuilder()
                                .id(article.getAssociate_activity().getId())
                                .setTitle(article.getAssociate_activity().getAssociate_activity_title())
                                .build())
                        .build().report();
            }
        } else if (view == circleContainer) {
            // The circle is read without a null check. bindArticle shows this container only when
            // the article has a circle.
            Nav.with(view.getContext()).to(article.getCircle().getUrl());
            // A null circle id is reported as 0L in the ext block, so the builder never receives a
            // null id.
            Analytics.createBuilderWithPageAndTrack(
                    "540001",
                    "新闻详情页",
                    false
            ).eventName("点击进入圈子")
                    .selfObjectId(article.getId())
                    .eventObjectId(article.getMlf_id())
                    .ext(new Analytics.AnalyticsExtBuilder()
                            .circleId(article.getCircle().getId() == null ? 0L : article.getCircle().getId())
                            .build())
                    .build().report();
        } else if (view == shareButton) {
            // The share sheet's custom entries come back through the callback that showShareMenu
            // registers.
            showShareMenu();
        }
    }

    /**
     * The method builds the analytics payload and picks the share content, from the web page if it
     * supplied one, otherwise from the article. It then wraps that in an UmengShareBean, unless a
     * preset one exists, and starts the share sheet.
     */
    private void showShareMenu() {
        if (article == null) {
            return;
        }
        // The page type starts as the fixed detail-page name. It is replaced only when the article
        // carries a non-empty page type of its own.
        String pageType = "新闻详情页";
        if (!TextUtils.isEmpty(article.getPageType())) {
            pageType = article.getPageType();
        }
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack()
                .pageType(pageType)
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode());

        // Doc type 12 leaves the object name out of the event. Doc type 8 adds a data-source value
        // of "TM" in ext. Any other type gets the name and no ext.
        if (article.getDoc_type() != 12) {
            builder.eventObjectName(article.getDoc_title());
        }

        if (article.getDoc_type() == 8) {
            builder.ext(new Analytics.AnalyticsExtBuilder()
                    .dataSource("TM")
                    .build());
        }
        String shareTitle;
        String shareDescription;
        String shareBitmapUrl;
        String shareUrl;
        boolean isPicShare;

        // A web-supplied share bean wins over the article. Picture sharing can only be turned on
        // from that bean, because the article path always sets it false.
        if (shareBean != null) {
            shareTitle = shareBean.getTitle();
            shareDescription = shareBean.getDesc();
            shareBitmapUrl = shareBean.getImgUrl();
            shareUrl = shareBean.getLink();
            isPicShare = shareBean.isPicShare();
        } else {
            shareTitle = NewsUtils.getArticleShareTitle(article);
            shareDescription = NewsUtils.getArticleShareContent(article);
            shareBitmapUrl = NewsUtils.getArticleShareImage(article);
            shareUrl = article.getUrl();
            isPicShare = false;
        }

        // A preset bean replaces everything built here, including the analytics builder and custom
        // entries. Otherwise only custom entries are offered when the viewer's account id equals
        // the article's and the article is not audited. For example, the author viewing their own
        // unaudited work gets no platform targets. Chat IM appears only for audited articles. Card
        // content is the article as JSON, and only when its card list is non-empty.
        UmengShareBean umengShareBean = presetShareBean != null ? presetShareBean : new UmengShareBuilder()
                .setAnalyticaBuilder(builder)
                .setFavorite(article.isFollowed())
                .setTitle(shareTitle)
                .setContent(shareDescription)
                .setImageUrl(shareBitmapUrl)
                .setTargetUrl(shareUrl)
                .setPicShare(isPicShare)
                .setCustomShareMediaList(getCustomShareMediaType())
                .setOnlySupportCustomMedia(TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()) && !article.isAudited())
                .setShowChatIM(article.isAudited())
                .setArticle(article)
                .setCardList(article.getCard_list())
                .setCardContent(article.getCard_list() == null || article.getCard_list().isEmpty() ? null : JsonUtils.toJson(article))
                .setCardType(ShareCardType.ARTICLE)
                .build();

        // The sheet reports back in two ways: taps on custom entries go to
        // onCustomShareMediaClick, and platform share results go to onShareMediaCallback.
        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(getContext()), umengShareBean, new OnShareCallback() {
            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA customShareMedia) {
                // Each listed entry maps to one action here. A value not listed does nothing.
                switch (customShareMedia) {
                    case COPY_LINK:
                        DataAnalyticsUtils.getInstance().copyLink(article);
                        break;
                    case TEXT_SIZE:
                        // The host context is cast straight to AppCompatActivity to reach its
                        // fragment manager. So this entry needs the bar to live directly in such
                        // an activity.
                        new TextSizeChangeFragment().present(((AppCompatActivity) getContext()).getSupportFragmentManager(), TextSizeChangeFragment.class.getSimpleName(), article);
                        DataAnalyticsUtils.getInstance().trackPageEntry(article);
                        break;
                    case FAVORITE:
                        toggleFavorite();
                        break;
                    case HELP_FEEDBACK:
                        DataAnalyticsUtils.getInstance().clickFeedback(article);
                        break;
                    case REPORT:
                        reportArticle();
                        break;
                    case EDIT:
                        editArticle();
                        break;
                    case DELETE:
                        showDeleteDialog();
                        break;
                    case TOP:
                        setHomeTopped(true);
                        break;
                    case CANCEL_TOP:
                        setHomeTopped(false);
                        break;
                    case BOOST:
                        showEncourageCard();
                        break;
                }
            }

            @Override
            public void onShareMediaCallback(@Nullable SHARE_MEDIA share_media, boolean success) {
                // The result is passed to the page only when a web view, a share bean and a
                // non-empty callback name are all present. The code is "1" on success and "0"
                // otherwise. shareTo is the platform code for the chosen media.
                if (webView != null && shareBean != null && !TextUtils.isEmpty(shareBean.getResultCallback())) {
                    ZBJTReturnBean<ZBJTOpenAppShareMenuRspBean> returnBean = new ZBJTReturnBean<>();
                    returnBean.setCode(success ? "1" : "0");

                    ZBJTOpenAppShareMenuRspBean openAppShareMenuRspBean = new ZBJTOpenAppShareMenuRspBean();
                    openAppShareMenuRspBean.setShareTo(JSShareBean.getPlatformCode(share_media));
                    returnBean.setData(openAppShareMenuRspBean);

                    webView.callJs(shareBean.getResultCallback(), returnBean);
                }
            }
        });
        // DataAnalyticsUtils.onArticleCommented is called as soon as the sheet starts, not when a
        // share finishes.
        DataAnalyticsUtils.getInstance().onArticleCommented(article);
    }

    /**
     * A host context that implements IShare supplies its own entry list. Otherwise the list is
     * built from four entries: copy link, favorite, text size and help/feedback. The instanceof
     * check looks at getContext() itself, not at an unwrapped activity.
     */
    private List<CUSTOM_SHARE_MEDIA> getCustomShareMediaType() {
        Context context = getContext();
        if (context instanceof IShare) {
            return ((IShare) context).getShareMediaList();
        } else {
            return EmptyListOf4AltFactory.createList(CUSTOM_SHARE_MEDIA.COPY_LINK,
                    CUSTOM_SHARE_MEDIA.FAVORITE,
                    CUSTOM_SHARE_MEDIA.TEXT_SIZE,
                    CUSTOM_SHARE_MEDIA.HELP_FEEDBACK);
        }

    }

    /**
     * The method asks for the opposite of article.isFollowed(). Only on success is the local flag
     * flipped, so the next share sheet shows the new favorite state. On failure the flag stays as
     * it was.
     */
    private void toggleFavorite() {
        if (article == null) {
            return;
        }

        CollectUtils.favorite(
                getContext(),
                !article.isFollowed(),
                NewsUtils.getLikeAndCollectId(article),
                NewsUtils.getCollectCategory(article),
                new OnCollectListener() {
                    @Override
                    public void onOperationSuccess() {
                        article.setFollowed(!article.isFollowed());
                        DataAnalyticsUtils.getInstance().toggleFollow(article);
                    }

                    @Override
                    public void onOperationFail() {
                        // ignore
                    }
                }
        );
    }

    /**
     * Passing true is only a request. With an article bound, setAudioFM still hides the button
     * when the article has no audio URL.
     */
    public void setAudioFmVisible(boolean visible) {
        if (visible && article != null) {
            setAudioFM();
        } else {
            fmContainer.setVisibility(View.GONE);
        }
    }

    /**
     * All four conditions must hold to show the author block: the circle is hidden, there is no
     * associated activity, and the author URL is non-empty. For example, an article whose circle
     * entry is showing keeps this GONE even when called with true. Call it after bindArticle,
     * which sets the circle's visibility.
     */
    public void setSourceContainerVisible(boolean visible) {
        if (visible && article != null
                && circleContainer.getVisibility() == View.GONE
                && article.getAssociate_activity() == null
                && !TextUtils.isEmpty(article.getAuthor_url())) {
            sourceContainer.setVisibility(View.VISIBLE);
        } else {
            sourceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A share that the page made itself; it replaces the one built from the web page or the article.
     */
    public UmengShareBean presetShareBean;

    /**
     * The stored bean replaces the built one in showShareMenu. Passing null goes back to building
     * a share from the web bean or the article.
     */
    public void setShareBean(UmengShareBean shareBean) {
        this.presetShareBean = shareBean;
    }

    /**
     * Both values are kept for later. The web view is used only when a share finishes, and the
     * share bean is read each time the sheet opens.
     */
    public void setShareSource(CommonWebView webView, JSShareBean shareBean) {
        this.webView = webView;
        this.shareBean = shareBean;
    }

    /**
     * Creating and adding the callback only when none exists makes repeated calls harmless.
     * setAudioFM calls it every time an audio URL is present.
     */
    public void registerPlayerCallbacks() {
        if (playerCallbacks == null) {
            playerCallbacks = new PlayerCallbacks();
            AudioPlayer.getInstance().addCallback(playerCallbacks);
        }
    }

    /**
     * The method does nothing once the view is no longer alive. isStop shows the stopped drawable.
     * Otherwise it changes the icon only when the player's current article has the same id as this
     * one, picking the playing animation or the paused image. For example, with article "a"
     * playing and this bar bound to "b", the icon is left as it is. skipMemoryCache keeps Glide
     * from reusing an earlier load from its memory cache.
     */
    public final void updateAudioIcon(boolean isStop) {
        if (!UIExtKt.isViewAlive(this)) {
            return;
        }
        if (isStop) {
            GlideApp.with(audioFmIcon)
                    .load(R.drawable.module_detail_fm_inner_cross_bar)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(audioFmIcon);
        } else {
            ArticleBean playerArticle = AudioPlayer.getInstance().getCurrentArticle();
            if (playerArticle != null && article != null && TextUtils.equals(playerArticle.getId(), article.getId())) {
                if (AudioPlayer.getInstance().isPlaying()) {
                    GlideApp.with(audioFmIcon)
                            .load(R.mipmap.module_biz_audio_player_playing_gif)
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(audioFmIcon);
                } else {
                    GlideApp.with(audioFmIcon)
                            .load(R.mipmap.module_biz_audio_player_playing_pause)
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(audioFmIcon);
                }
            }
        }

    }

    /**
     * A card id above zero means a card is already attached, so its detail dialog opens directly.
     * Otherwise the card list is fetched behind a loading dialog.
     */
    public final void showEncourageCard() {
        if (article.getEncourage_card_id() > 0) {
            EncourageDetailDialog dialog = EncourageDetailDialog.newInstance(article.getEncourage_card_id());
            Activity activity = ContextUtils.getActivity(getContext());
            // The dialog is added only when the host is a FragmentActivity.
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
            }
        } else {
            LoadingDialogUtils.newInstance().showLoading(ContextUtils.getActivity(getContext()));
            // The loading dialog is dismissed before the alive check, so it never stays on screen.
            // A null bean or null list shows nothing. The selection callback stores the chosen
            // card id on the article, so the next boost tap opens the detail dialog.
            new EncourageCardListTask(new APIExpandCallBack<EncourageCardListBean>() {
                @Override
                public void onSuccess(EncourageCardListBean encourageCardBean) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    if (!UIExtKt.isViewAlive(NewsDetailTopBar.this)) {
                        return;
                    }
                    if (encourageCardBean != null && encourageCardBean.getList() != null) {
                        EncourageCardListDialog dialog = EncourageCardListDialog.newInstance(article.getUuid(), encourageCardBean, cardId -> {
                            article.setEncourage_card_id(cardId);
                            return Unit.INSTANCE;
                        });
                        Activity activity = ContextUtils.getActivity(getContext());
                        if (activity instanceof FragmentActivity) {
                            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                }

            }).exe(1, 0);
        }
    }

    /**
     * The message appears only when the article is audited or audit-rejected and can still be
     * edited. In every other case it is null. Cancel goes to trackDeleteCancel and confirm goes to
     * deleteArticle. The A0032 event is reported when the dialog opens, not when deletion is
     * confirmed.
     */
    public final void showDeleteDialog() {
        new ZBDialog.Builder(getContext())
                .setTitle("确认删除该作品？")
                .setMessage(article.isAudited() || article.isAuditReject() ? article.getCan_edit() ? "如需修改其中的内容，可使用编辑功能" : null : null)
                .setRightText("删除")
                .setRightTextColor(getContext().getColor(R.color.color_d82121))
                .setLeftClickListener(NewsDetailTopBar::trackDeleteCancel)
                .setRightClickListener(this::deleteArticle)
                .create()
                .show();
        Analytics.createBuilderWithPageAndTrack(
                "A0032",
                "新闻详情页",
                false
        )
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .build()
                .report();
    }

    /**
     * Without a network, only the load-error toast appears and no request is sent. On success the
     * flag is stored on the article, a toast and an A0170 event follow, and a local broadcast
     * tells listeners the pinned works changed.
     */
    public final void setHomeTopped(boolean topped) {
        if (!NetUtils.isNetworkAvailable(getContext())) {
            ZBToast.showShortTextToast(ContextUtils.getActivity(getContext()), getContext().getString(R.string.module_core_load_error_tip));
        } else {
            new TopTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    if (!UIExtKt.isViewAlive(NewsDetailTopBar.this)) {
                        return;
                    }
                    article.setHome_topped(topped);
                    ZBToast.showShortTextToast(ContextUtils.getActivity(getContext()), topped ? "置顶成功" : "取消置顶成功");
                    Analytics.createBuilderWithPageAndTrack(
                            "A0170",
                            "新闻详情页",
                            false
                    ).eventName(topped ? "点击置顶" : "取消置顶")
                            .selfObjectId(article.getId())
                            .eventObjectId(article.getMlf_id())
                            .eventObjectName(article.getDoc_title())
                            .eventLinkUrl(article.getUrl())
                            .eventChannelClassId(article.getChannel_id())
                            .eventChannelClassName(article.getChannel_name())
                            .eventObjectClassId(article.getAccount_id())
                            .eventObjectClassName(article.getAccount_nick_name())
                            .eventObjectType(EventObjectType.C21.getCode())
                            .build()
                            .report();
                    Intent intent = new Intent("action_top_user_home_works");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // super.onError runs before the alive check, so the base handling happens even
                    // for a detached view.
                    super.onError(errorCode, errorMsg);
                    if (!UIExtKt.isViewAlive(NewsDetailTopBar.this)) {
                        return;
                    }
                    ZBToast.showShortTextToast(ContextUtils.getActivity(getContext()), errorMsg);
                    // Error 55027 stores topped as true and 55028 stores it as false, each
                    // followed by the same broadcast. Any other code only shows the server's
                    // message.
                    if (errorCode == 55027) {
                        article.setHome_topped(true);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_top_user_home_works"));
                    } else if (errorCode == 55028) {
                        article.setHome_topped(false);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_top_user_home_works"));
                    }
                }

            }).exe(NewsUtils.getLikeAndCollectId(article), topped);
        }
    }

    /**
     * When editing is not allowed, a toast appears and nothing else happens. Otherwise the article
     * goes into the bundle as a binder under "data". Doc type 12 opens the short-news publish
     * route, and any other type opens the long-news one.
     */
    public final void editArticle() {
        if (!article.getCan_edit()) {
            ZBToast.showShortTextToast(getContext(), "该作品已发布较长时间，不支持编辑");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBinder("data", new BigDataWrapper<>(article));
        Nav.with(getContext())
                .setExtras(bundle)
                .to(getContext().getString(article.getDoc_type() == 12 ? R.string.router_path_native_publish_short_news : R.string.router_path_native_publish_long_news));
        // The page name in this event also follows doc type 12, matching the route chosen above.
        Analytics.createBuilderWithPageAndTrack(
                "630001",
                article.getDoc_type() == 12 ? "短图文详情页" : "长文章详情页",
                false
        ).eventName("点击编辑")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectClassId(article.getAccount_id())
                .build().report();
    }

    /**
     * The inner class holds a reference to this bar. That is why it must be removed with
     * unregisterPlayerCallbacks once audio no longer applies.
     */
    public class PlayerCallbacks extends AbsPlayerCallbacks {

        /**
         * Release shows the stopped icon. The other events re-evaluate the player's state instead.
         */
        @Override
        public void onRelease() {
            NewsDetailTopBar.this.updateAudioIcon(true);
        }

        @Override
        public void onPlaybackStarted() {
            NewsDetailTopBar.this.updateAudioIcon(false);
        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            NewsDetailTopBar.this.updateAudioIcon(false);
        }

        @Override
        public void onItemChanged(int currentIndex) {
            NewsDetailTopBar.this.updateAudioIcon(false);
        }
    }

    /**
     * With no article bound, the tap does nothing.
     */
    public void openAuthorPage(View view) {
        if (article != null) {
            Nav.with(view.getContext()).to(article.getAuthor_url());
        }
    }

    /**
     * There are three branches. An associated activity sets only its title, except for doc type 8.
     * An author URL without an activity fills the whole author block. With neither, none of these
     * views is touched. The circle and audio checks below run in every case, and doc type 2 skips
     * setAudioFM, so the audio button keeps its current visibility.
     */
    public void bindArticle(ArticleBean article) {
        this.article = article;
        if (article.getAssociate_activity() != null) {
            if (this.article.getDoc_type() != 8) {
                relatedActivityTitle.setText(this.article.getAssociate_activity().getAssociate_activity_title());
            }
        } else if (!TextUtils.isEmpty(article.getAuthor_url())) {
            GlideApp.with(sourceIcon).load(article.getAuthor_img()).apply(AppGlideOptions.circleWithBorderDefault(getContext())).into(sourceIcon);
            // The avatar border and the medal are both looked up with the author image URL as the
            // key. An empty result hides the view, so a stale image from an earlier bind is not
            // left showing.
            String avatarBorderUrl = PersonalConfigTaskManager.getInstance().getAvatarBorder(article.getAuthor_img());
            if (TextUtils.isEmpty(avatarBorderUrl)) {
                avatarBorder.setVisibility(GONE);
            } else {
                avatarBorder.setVisibility(VISIBLE);
                GlideApp.with(avatarBorder)
                        .load(avatarBorderUrl)
                        .into(avatarBorder);
            }
            attentionView.setFollowStatus(article);
            sourceName.setText(article.getAccount_nick_name());
            int certIconResId = UserBiz.get().getCertIcon(article.getCert_type(), article.getQuality_type());
            if (certIconResId != 0) {
                sourceCertIcon.setVisibility(View.VISIBLE);
                sourceCertIcon.setImageResource(certIconResId);
            } else {
                sourceCertIcon.setVisibility(View.GONE);
            }

            if (this.article.getCert_type() != 2
                    && this.article.getOfficial_cert_status() == 1) {
                officialCertIcon.setVisibility(VISIBLE);
            } else {
                officialCertIcon.setVisibility(GONE);
            }
            String medalUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(article.getAuthor_img());
            if (TextUtils.isEmpty(medalUrl)) {
                medalIcon.setVisibility(GONE);
            } else {
                medalIcon.setVisibility(VISIBLE);
                GlideApp.with(medalIcon)
                        .load(medalUrl)
                        .into(medalIcon);
            }
            // updateFollowStatus decides whether the follow button is shown at all. The
            // setFollowStatus call above only set its state.
            updateFollowStatus();
        }

        // When the previous activity is a CircleActivityInterface, the circle entry stays hidden,
        // so a user who came from a circle page gets no link back into it.
        if (this.article.getCircle() != null
                && !(AppManager.getInstance().getPreviousActivity(ContextUtils.getActivity(getContext())) instanceof CircleActivityInterface)) {
            circleContainer.setVisibility(View.VISIBLE);
            GlideApp.with(circleLogo).load(this.article.getCircle().getLogo_url()).apply(AppGlideOptions.defaultAvatar()).into(circleLogo);
            circleName.setText(this.article.getCircle().getName());
        }
        if (this.article.getDoc_type() != 2) {
            setAudioFM();
        }
    }

    /**
     * Requires a bound article, which is read without a null check. A non-empty audio URL shows
     * the button, registers the player callback and refreshes the icon. An empty one unregisters
     * first, so player events stop updating this bar, and then hides the button.
     */
    public void setAudioFM() {
        if (!TextUtils.isEmpty(article.getAudio_url())) {
            fmContainer.setVisibility(View.VISIBLE);
            registerPlayerCallbacks();
            updateAudioIcon(false);
        } else {
            unregisterPlayerCallbacks();
            fmContainer.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the container only when an associated activity exists. If there is none, the
     * current visibility is left as it is. false always hides it.
     */
    public void setRelatedActivityVisible(boolean isVisible) {
        if (isVisible) {
            if (article.getAssociate_activity() != null) {
                activityContainer.setVisibility(View.VISIBLE);
            }
        } else {
            activityContainer.setVisibility(View.GONE);
        }

    }

    /**
     * The request is identified by the article uuid. On success a "key_delete_article" broadcast
     * carries the article id, and the host activity is finished. The loading dialog is dismissed
     * before the alive check in both callbacks.
     */
    public final void deleteArticle(View view) {
        LoadingDialogUtils.newInstance().showLoading(ContextUtils.getActivity(getContext()));
        new UGCArticleDeleteTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isViewAlive(NewsDetailTopBar.this)) {
                    return;
                }
                Intent intent = new Intent("key_delete_article");
                intent.putExtra("id", article.getId());
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                ContextUtils.getActivity(getContext()).finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isViewAlive(NewsDetailTopBar.this)) {
                    return;
                }
                ZBToast.showShortTextToast(ContextUtils.getActivity(getContext()), errorMsg);
            }
        }).exe(article.getUuid());
    }

    /**
     * Static so it can be passed as a method reference to the dialog's cancel listener. It reports
     * the 700060 event and nothing more.
     */
    public static void trackDeleteCancel(View view) {
        Analytics.createBuilderWithPageAndTrack(
                "700060",
                "新闻详情页",
                false
        ).build().report();
    }

    /**
     * The button is hidden for the logged-in user's own article or when there is no author URL.
     * For example, if the article's account id equals UserBiz's account id, the result is GONE
     * whatever the follow status.
     */
    public void updateFollowStatus() {
        if (!TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()) && !TextUtils.isEmpty(article.getAuthor_url())) {
            attentionView.setVisibility(VISIBLE);
            attentionView.setFollowStatus(article);
        } else {
            attentionView.setVisibility(GONE);
        }
    }

    public void toggleFollow(View view) {
        if (article == null) {
            return;
        }
        // Any non-zero follow status is treated as followed, so the tap unfollows. Zero follows.
        if (article.getFollow_status() != 0) {
            new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse userFollowResponse) {
                    if (!UIExtKt.isViewAlive(NewsDetailTopBar.this)) {
                        return;
                    }
                    if (article != null && userFollowResponse != null) {
                        ZBToast.showShortTextToast(attentionView.getContext(), attentionView.getContext().getString(R.string.module_biz_unfollow_success));
                        // The server's returned status is stored and pushed to
                        // LocalUserFollowStatusManager, so other screens showing this account can
                        // update.
                        article.setFollow_status(userFollowResponse.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), userFollowResponse.follow_status);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    if (!UIExtKt.isViewAlive(NewsDetailTopBar.this)) {
                        return;
                    }
                    ZBToast.showShortTextToast(view.getContext(), errorMsg);
                }
            }).exe(article.getAccount_id());
        } else {
            new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {

                @Override
                public void onSuccess(UserFollowResponse userFollowResponse) {
                    if (!UIExtKt.isViewAlive(NewsDetailTopBar.this)) {
                        return;
                    }
                    // A score toast from ScoreUtils takes priority. The plain follow-success toast
                    // appears only when the response is null or no score toast was shown.
                    if (userFollowResponse == null || !ScoreUtils.showScoreToast(attentionView.getContext(), userFollowResponse.score_notify)) {
                        ZBToast.showShortTextToast(attentionView.getContext(), attentionView.getContext().getString(R.string.module_biz_follow_success));
                    }
                    if (article != null && userFollowResponse != null) {
                        article.setFollow_status(userFollowResponse.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), article.getFollow_status());
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    if (!UIExtKt.isViewAlive(NewsDetailTopBar.this)) {
                        return;
                    }
                    // Error 53000 hides the tapped view and reports status 0 for the account. Any
                    // other error just shows its message.
                    if (errorCode == 53000) {
                        view.setVisibility(GONE);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), 0);
                    } else {
                        ZBToast.showShortTextToast(view.getContext(), errorMsg);
                    }
                }
            }).exe(article.getAccount_id());
            // The A0014 event is reported right after the request starts, without waiting for its
            // result. Ids are added only when non-empty, and the channel name is added only
            // together with a channel id.
            Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("A0014", "", false)
                    .eventName("点击关注")
                    .eventObjectClassName(article.getAccount_nick_name())
                    .eventObjectClassId(article.getAccount_id());

            if (!TextUtils.isEmpty(article.getId())) {
                builder.selfObjectId(article.getId());
            }
            if (!TextUtils.isEmpty(article.getMlf_id())) {
                builder.eventObjectId(article.getMlf_id());
            }
            if (!TextUtils.isEmpty(article.getChannel_id())) {
                builder.eventChannelClassId(article.getChannel_id());

                builder.eventChannelClassName(article.getChannel_name());
            }
            builder.build().report();
        }
    }

    /**
     * Whether this article is playing is captured before the play call, so the event describes the
     * state the tap started from. The same AudioPlayerCompat.play call is made in both cases. For
     * example, a tap while this article is playing reports A0042, and any other tap reports A0041.
     */
    public void toggleAudioPlayback() {
        if (article == null || TextUtils.isEmpty(article.getAudio_url())) {
            return;
        }
        ArticleBean playingArticle = AudioPlayer.getInstance().getCurrentArticle();
        boolean isCurrentItemPlaying = AudioPlayer.getInstance().isPlaying()
                && playingArticle != null
                && TextUtils.equals(playingArticle.getId(), article.getId());

        AudioPlayerCompat.play(article);

        Analytics.createBuilderWithPageAndTrack(isCurrentItemPlaying ? "A0042" : "A0041", "新闻详情页", false)
                .eventName(isCurrentItemPlaying ? "点击音频播放标识暂停" : "点击音频播放标识")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C51.getCode())
                .build().report();
    }

    /**
     * Nulling the field after removing the callback lets a later registerPlayerCallbacks add a
     * fresh one.
     */
    public void unregisterPlayerCallbacks() {
        if (playerCallbacks != null) {
            AudioPlayer.getInstance().removeCallback(playerCallbacks);
            playerCallbacks = null;
        }
    }

    /**
     * UmengShareUtils opens the report flow first. The A0033 event is then reported as soon as
     * that call returns.
     */
    public final void reportArticle() {
        UmengShareUtils.getInstance().startReport(getContext(), article);
        Analytics.createBuilderWithPageAndTrack(
                "A0033",
                "新闻详情页",
                false
        )
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .build()
                .report();
    }
}
