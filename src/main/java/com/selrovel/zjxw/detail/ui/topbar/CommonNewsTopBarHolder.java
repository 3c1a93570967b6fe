/*
 * A ConstraintLayout inflates its own top-bar layout for a news detail page and sends taps on its
 * children to back, close, author, follow, activity, share and audio actions. updateArticle stores
 * the article and sets which parts show: the live title, the author block, the follow button and
 * the audio entry. Most handlers read that stored field. The activity, source and follow helpers
 * dereference it without a null check, so updateArticle must run before them. bindWebView can
 * supply share data from a web page, plus a web view that receives the share result, and each
 * updateArticle clears that share data again.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.app.Activity;
import android.content.Context;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.common.bridge.bean.JSShareBean;
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.common.bridge.widget.CommonWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.IShare;
import com.selrovel.zjxw.detail.callback.RefreshListener;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;
import com.selrovel.zjxw.detail.widget.AttentionView;
import com.selrovel.zjxw.detail.widget.TextSizeChangeFragment;

import java.util.List;

/**
 * 新闻详情页通用topBar
 */
public class CommonNewsTopBarHolder extends ConstraintLayout implements View.OnClickListener {
    /**
     * Set only through bindWebView. When a share finishes, it receives the page's result callback,
     * but only if shareBean also names a callback.
     */
    public CommonWebView webView;
    public ImageView ivClose;
    public ImageView audioFmIcon;
    public ImageView sourceIcon;
    public ImageView avatarBorder;
    public ImageView ivSourceCert;
    public ImageView ivOfficialCert;
    public ImageView ivMedalIcon;
    public TextView tvSourceName;
    public AttentionView attentionView;
    public TextView tvAudience;

    /**
     * Current article. Follow and favorite callbacks change its flags in place, so later taps read
     * the updated state.
     */
    public ArticleBean article;

    public ViewGroup sourceContainer;
    public LinearLayout activityContainer;
    public TextView tvLiveTitle;
    public TextView tvRelatedActivityTitle;
    public View fmContainer;

    /**
     * Called only when the REFRESH custom share item is chosen. It may stay null.
     */
    public RefreshListener refreshListener;

    public ImageView ivShare;

    /**
     * When non-null, its title, description, image, link and picture flag replace the
     * article-derived share fields. updateArticle resets it to null, so bindWebView must be called
     * again after each updateArticle if page share data should win.
     */
    public JSShareBean shareBean;
    public ImageView ivBack;

    public CommonNewsTopBarHolder(Context context) {
        this(context, null);
    }

    public CommonNewsTopBarHolder(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each instance inflates its layout and attaches its listeners
     * exactly once.
     */
    public CommonNewsTopBarHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only stores the references and touches no view. A null shareBean makes shareArticle fall
     * back to fields taken from the article.
     */
    public void bindWebView(CommonWebView webView, JSShareBean shareBean) {
        this.webView = webView;
        this.shareBean = shareBean;
    }

    /**
     * A hosting context that implements IShare chooses the custom share items. Otherwise the panel
     * offers copy link, favorite, text size and help feedback.
     */
    private List<CUSTOM_SHARE_MEDIA> getCustomShareMediaType() {
        Context context = getContext();
        if (context instanceof IShare) {
            return ((IShare) context).getShareMediaList();
        }
        return EmptyListOf4Factory.createList(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.TEXT_SIZE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK);
    }

    /**
     * Asks the server for the opposite of the current collect flag, and flips the local flag only
     * on success, so a failed request leaves it as it was. Example: isFollowed() is false, so
     * favorite is called with true, and on success the flag becomes true.
     */
    private void triggerFavorite() {
        if (article == null) return;
        CollectUtils.favorite(getContext(), !article.isFollowed(), NewsUtils.getLikeAndCollectId(article), NewsUtils.getCollectCategory(article), new OnCollectListener() {
            @Override
            public void onOperationSuccess() {
                // Negates the value read when the callback runs, not the value captured when the
                // request was sent.
                article.setFollowed(!article.isFollowed());
                DataAnalyticsUtils.getInstance().toggleFollow(article);
            }

            @Override
            public void onOperationFail() {

            }
        });
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this view, and
        // findViewById on this or on rootView finds the same views.
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_detail_layout_top_bar_common_detail, this, true);
        ivBack = rootView.findViewById(R.id.iv_top_back);
        ivClose = rootView.findViewById(R.id.module_detail_iv_top_bar_close);
        ivShare = rootView.findViewById(R.id.iv_top_share);
        sourceIcon = rootView.findViewById(R.id.module_detail_top_bar_source_icon);
        avatarBorder = findViewById(R.id.module_detail_top_bar_avatar_border);
        ivSourceCert = rootView.findViewById(R.id.module_detail_source_cert);
        ivOfficialCert = findViewById(R.id.module_detail_official_cert);
        ivMedalIcon = findViewById(R.id.module_detail_iv_medal);

        tvSourceName = rootView.findViewById(R.id.module_detail_top_bar_source_name);
        attentionView = rootView.findViewById(R.id.module_detail_top_bar_source_attention_container);
        sourceContainer = rootView.findViewById(R.id.module_detail_top_bar_source_container);

        activityContainer = rootView.findViewById(R.id.module_detail_top_bar_activity_container);
        tvRelatedActivityTitle = rootView.findViewById(R.id.tv_related_activity_title);
        tvLiveTitle = rootView.findViewById(R.id.module_detail_tv_live_title);
        tvAudience = rootView.findViewById(R.id.module_detail_top_bar_audience);

        avatarBorder = findViewById(R.id.module_detail_top_bar_avatar_border);
        audioFmIcon = findViewById(R.id.iv_audio_fm);
        fmContainer = findViewById(R.id.fm_container);

        // Every clickable child uses this object as its listener, and onClick tells them apart by
        // view identity.
        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        sourceContainer.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        activityContainer.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        fmContainer.setOnClickListener(this);
    }

    /**
     * 分享文章
     */
    private void shareArticle() {
        // Builds an analytics record and a share payload from the current article, then opens the
        // share panel. Its custom items lead back to triggerFavorite, the text-size sheet,
        // feedback tracking or the refresh listener.
        if (article == null) return;
        String pageType;
        // Defaults to the detail-page name with object type C01. An article with its own non-empty
        // page type uses that name and switches to C61.
        String eventObjectType = EventObjectType.C01.getCode();
        if (TextUtils.isEmpty(article.getPageType())) {
            pageType = "新闻详情页";
        } else {
            pageType = article.getPageType();
            eventObjectType = EventObjectType.C61.getCode();
        }
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack().pageType(pageType).eventObjectId(article.getMlf_id()).selfObjectId(article.getId())
                .eventLinkUrl(article.getUrl()).eventChannelClassId(article.getChannel_id()).eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name()).eventChannelClassName(article.getChannel_name()).eventObjectType(eventObjectType);
        // Doc type 12 leaves the event object name unset. Doc type 8 adds a data-source extension.
        if (article.getDoc_type() != 12) {
            builder.eventObjectName(article.getDoc_title());
        }
        if (article.getDoc_type() == 8) {
            builder.ext(new Analytics.AnalyticsExtBuilder().dataSource("TM").build());//直播详情增加分享来源
        }


        String title;
        String content;
        String imgUrl;
        String link;
        boolean isPicShare;
        // Share text from a bound web page takes priority. Without it, picture sharing is off and
        // the link is the article URL.
        if (shareBean != null) {
            title = shareBean.getTitle();
            content = shareBean.getDesc();
            imgUrl = shareBean.getImgUrl();
            link = shareBean.getLink();
            isPicShare = shareBean.isPicShare();
        } else {
            title = NewsUtils.getArticleShareTitle(article);
            content = NewsUtils.getArticleShareContent(article);
            imgUrl = NewsUtils.getArticleShareImage(article);
            link = article.getUrl();
            isPicShare = false;
        }

        // Only custom items are offered when the signed-in account owns the article and it is not
        // yet audited, and the chat entry shows only for audited articles. The card content is the
        // whole article as JSON, and it is set only when the card list is non-empty.
        UmengShareBean umengShareBean = new UmengShareBuilder().setAnalyticaBuilder(builder).setFavorite(article.isFollowed())
                .setTitle(title)
                .setContent(content)
                .setImageUrl(imgUrl)
                .setTargetUrl(link)
                .setPicShare(isPicShare)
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
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA share_media) {
                switch (share_media) {
                    case FAVORITE:
                        triggerFavorite();
                        break;
                    case TEXT_SIZE:
                        // Casts the context to FragmentActivity to reach the fragment manager, so
                        // this item needs the bar to sit directly in a FragmentActivity.
                        new TextSizeChangeFragment().present(((FragmentActivity) getContext()).getSupportFragmentManager(), TextSizeChangeFragment.class.getSimpleName(), article);
                        DataAnalyticsUtils.getInstance().trackPageEntry(article);
                        break;
                    case HELP_FEEDBACK:
                        DataAnalyticsUtils.getInstance().clickFeedback(article);
                        break;
                    case COPY_LINK:
                        DataAnalyticsUtils.getInstance().copyLink(article);
                        break;
                    case REFRESH:
                        if (refreshListener != null)
                            refreshListener.refresh();
                        break;
                }
            }

            @Override
            public void onShareMediaCallback(@Nullable SHARE_MEDIA platform, boolean success) {

                // The page hears the result only when a web view is bound and the page gave a
                // callback name. The code is "1" on success and "0" otherwise, and shareTo carries
                // the platform code.
                if (webView != null && shareBean != null && !TextUtils.isEmpty(shareBean.getResultCallback())) {
                    ZBJTReturnBean<ZBJTOpenAppShareMenuRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                    zbjtReturnBean.setCode(success ? "1" : "0");

                    ZBJTOpenAppShareMenuRspBean rspBean = new ZBJTOpenAppShareMenuRspBean();
                    rspBean.setShareTo(JSShareBean.getPlatformCode(platform));
                    zbjtReturnBean.setData(rspBean);
                    webView.callJs(shareBean.getResultCallback(), zbjtReturnBean);
                }
            }
        });

        // Runs as soon as startShare returns, outside the share callbacks, so it does not depend
        // on what the user picks in the panel.
        DataAnalyticsUtils.getInstance().onArticleCommented(article);
    }

    /**
     * Starts playback of the current article first. It then opens the audio player route only when
     * the container's context resolves to an activity, and it reports the tap either way.
     */
    public void playAudio() {
        if (article == null) {
            return;
        }
        AudioPlayerCompat.playArticle(article, true);
        Activity activity = ContextUtils.getActivity(fmContainer.getContext());
        if (activity != null) {
            Nav.with(activity).to(activity.getString(R.string.router_path_audio_play));
        }
        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack("7100001")
                .eventName("点击听视频标识").eventAction("点击听视频标识")
                .selfObjectId(article.getId()).eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title()).eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id()).eventChannelClassName(article.getChannel_name())
                .eventObjectClassName(article.getAccount_nick_name()).eventObjectClassId(article.getAccount_id())
                .eventObjectType(EventObjectType.C21.getCode());
        analyticsBuilder.build().report();
    }

    /**
     * Navigates and reports only when the associate activity URL is non-empty. Both article and
     * its associate activity must be non-null here.
     */
    public final void onActivityClick(View v) {
        if (!TextUtils.isEmpty(article.getAssociate_activity().getAssociate_activity_url())) {
            Nav.with(v.getContext()).to(article.getAssociate_activity().getAssociate_activity_url());
            Analytics.createBuilderWithPageAndTrack("350003", "新闻详情页", false)
                    .eventName("点击活动浮窗")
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
                    .build()
                    .report();
        }
    }

    /**
     * updateSourceContainerVisibility hides this container when the author URL is empty, so taps
     * normally arrive with a usable URL.
     */
    public void onAuthorClick(View v) {
        if (article != null) {
            Nav.with(v.getContext()).to(article.getAuthor_url());
        }
    }

    /**
     * The article must be non-null. Stale web share data is dropped first, so a page's share text
     * never carries over to a different article.
     */
    public void updateArticle(ArticleBean article) {
        this.article = article;
        this.shareBean = null;
        //只有直播可以有直播标签
        if (article.getDoc_type() == 8 && this.article.isNative_live() && !TextUtils.isEmpty(this.article.getDoc_title())) {
            tvLiveTitle.setVisibility(VISIBLE);
            tvLiveTitle.setText(this.article.getDoc_title());
        } else {
            tvLiveTitle.setVisibility(GONE);
        }
        // The three branches exclude each other. With an associate activity, only its title is
        // set, and not for doc type 8. A native-live doc type 8 leaves the author views untouched.
        // Otherwise the author block is filled when an author URL exists. Example: a doc type 3
        // article with an activity gets the activity title, and the source container is then
        // hidden.
        if (this.article.getAssociate_activity() != null) {
            if (this.article.getDoc_type() != 8) {
                tvRelatedActivityTitle.setText(this.article.getAssociate_activity().getAssociate_activity_title());
            }
        } else if (this.article.getDoc_type() == 8 && this.article.isNative_live()) {
        } else {
            if (!TextUtils.isEmpty(article.getAuthor_url())) {
                GlideApp.with(sourceIcon)
                        .load(article.getAuthor_img()).apply(AppGlideOptions.circleWithBorderDefault(getContext()))
                        .into(sourceIcon);
                // Avatar border and medal are both looked up by the author image. An empty URL
                // hides the matching view instead of loading.
                String avatarUrl = PersonalConfigTaskManager.getInstance().getAvatarBorder(article.getAuthor_img());
                if (TextUtils.isEmpty(avatarUrl)) {
                    avatarBorder.setVisibility(GONE);
                } else {
                    avatarBorder.setVisibility(VISIBLE);
                    GlideApp.with(avatarBorder).load(avatarUrl).into(avatarBorder);
                }
                attentionView.setFollowStatus(article);
                tvSourceName.setText(article.getAccount_nick_name());
                // A resource id of 0 hides the cert icon. Any other id is shown as the image.
                int certRes = UserBiz.get().getCertIcon(article.getCert_type(), article.getQuality_type());
                if (certRes != 0) {
                    ivSourceCert.setVisibility(VISIBLE);
                    ivSourceCert.setImageResource(certRes);
                } else {
                    ivSourceCert.setVisibility(GONE);
                }
                // The official cert shows when the cert type is not 2 and the official status is
                // exactly 1.
                if (this.article.getCert_type() != 2 && this.article.getOfficial_cert_status() == 1) {
                    ivOfficialCert.setVisibility(VISIBLE);
                } else {
                    ivOfficialCert.setVisibility(GONE);
                }

                String mediaUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(article.getAuthor_img());
                if (TextUtils.isEmpty(mediaUrl)) {
                    ivMedalIcon.setVisibility(GONE);
                } else {
                    ivMedalIcon.setVisibility(VISIBLE);
                    GlideApp.with(ivMedalIcon).load(mediaUrl).into(ivMedalIcon);
                }
                // Decides whether the follow button is visible at all. The setFollowStatus call
                // above only sets its state.
                updateFollowStatus();
            }
        }
        updateSourceContainerVisibility();
        // The audio entry shows only for doc type 9 with a non-empty audio URL, so playAudio is
        // reachable through a tap only in that case.
        fmContainer.setVisibility(this.article.getDoc_type() == 9 && !TextUtils.isEmpty(this.article.getAudio_url()) ? VISIBLE : GONE);
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    /**
     * A non-zero follow status sends an unfollow request, and 0 sends a follow request. On success
     * the server's returned status is written back and broadcast to other listeners, rather than a
     * local flip. Only the follow branch reports a click event.
     */
    public void toggleFollow(View view) {
        if (article == null) return;
        if (article.getFollow_status() != 0) {
            new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse userFollowResponse) {
                    // The response can arrive after the view has left the window. This check then
                    // skips every toast and view update.
                    if (!UIExtKt.isViewAlive(CommonNewsTopBarHolder.this)) return;
                    if (article != null && userFollowResponse != null) {
                        ZBToast.showShortTextToast(attentionView.getContext(), attentionView.getContext().getString(R.string.module_biz_unfollow_success));
                        article.setFollow_status(userFollowResponse.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), userFollowResponse.follow_status);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (!UIExtKt.isViewAlive(CommonNewsTopBarHolder.this)) return;
                    ZBToast.showShortTextToast(view.getContext(), msg);
                }
            }).exe(article.getAccount_id());
        } else {
            new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse userFollowResponse) {
                    if (!UIExtKt.isViewAlive(CommonNewsTopBarHolder.this)) return;
                    //关注成功 若有积分提示 则弹出积分toast 否则toast弹出 关注成功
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
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (!UIExtKt.isViewAlive(CommonNewsTopBarHolder.this)) return;
                    // Error 53000 hides the tapped view and broadcasts status 0 for the account
                    // instead of showing the error message.
                    if (code == 53000) {
                        view.setVisibility(View.GONE);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), 0);
                    } else {
                        ZBToast.showShortTextToast(view.getContext(), msg);
                    }
                }
            }).exe(article.getAccount_id());
            // Reported right after the request is sent, before its result is known. Id, object id
            // and channel fields are added only when non-empty.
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
     * 设置浏览量
     */
    public void updateReadCount() {
        // The text comes from NewsUtils. An empty result hides the audience view rather than
        // showing a blank label.
        String readNumText = NewsUtils.getSpreadOrReadCount(tvAudience.getContext(), article);
        if (!TextUtils.isEmpty(readNumText)) {
            tvAudience.setText(readNumText);
            tvAudience.setVisibility(View.VISIBLE);
        } else {
            tvAudience.setVisibility(GONE);
        }
    }

    public final void updateSourceContainerVisibility() {
        // Hidden when there is no author URL, for a native-live doc type 8, or when an associate
        // activity exists. These match the updateArticle branches that skip filling the author
        // block.
        if (TextUtils.isEmpty(article.getAuthor_url()) || (article.getDoc_type() == 8 && article.isNative_live()) || article.getAssociate_activity() != null) {
            sourceContainer.setVisibility(GONE);
        } else {
            sourceContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTracker marks as too fast are dropped for every child.
        if (ClickTracker.isFastClick()) return;
        if (v == ivBack) {
            // Back and close record the same analytics call first. Back then goes through
            // onBackPressed, while close finishes the activity directly.
            if (article != null) {
                DataAnalyticsUtils.getInstance().onArticleCollected(article);
            }
            ContextUtils.getActivity(v.getContext()).onBackPressed();
        } else if (v == ivClose) {
            if (article != null) {
                DataAnalyticsUtils.getInstance().onArticleCollected(article);
            }
            ContextUtils.getActivity(v.getContext()).finish();
        } else if (v == sourceContainer) {
            onAuthorClick(v);
        } else if (v == attentionView) {
            toggleFollow(v);
        } else if (v == activityContainer) {
            onActivityClick(v);
        } else if (v == ivShare) {
            shareArticle();
        } else if (v == fmContainer) {
            playAudio();
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setRelatedActivityVisible(boolean isVisible) {
        // Showing is ignored when the article has no associate activity, and the container keeps
        // its previous visibility. Hiding always applies.
        if (isVisible) {
            if (article.getAssociate_activity() != null) {
                activityContainer.setVisibility(VISIBLE);
            }
        } else {
            activityContainer.setVisibility(GONE);

        }
    }

    public void updateFollowStatus() {
        // The follow button is hidden on the signed-in user's own articles and on articles without
        // an author URL. Otherwise it shows with the article's current follow state.
        if (!TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()) && !TextUtils.isEmpty(article.getAuthor_url())) {
            attentionView.setVisibility(View.VISIBLE);
            attentionView.setFollowStatus(article);
        } else {
            attentionView.setVisibility(View.GONE);
        }
    }
}
