/*
 * Top bar for an album detail screen with back, share and download buttons, and an author area
 * (avatar, name, cert icons, follow toggle) filled by bindArticle. Every click goes through one
 * onClick that drops fast repeats and dispatches by view identity. Follow and unfollow requests,
 * and the share panel's favorite entry, change the bound article in place and refresh the bar.
 * bindArticle must run before avatar, name or follow clicks, since those read the stored article.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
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

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;

public class AlbumTopBar extends ConstraintLayout implements View.OnClickListener {

    public ImageView backButton;
    public ImageView shareButton;
    public ImageView downloadButton;
    public ImageView avatarView;
    public ImageView certIcon;
    public ImageView officialCertIcon;
    public TextView nameView;
    public ViewGroup followLayout;
    public ImageView followIcon;
    public TextView followText;

    /**
     * The bound article is state shared by every handler. Follow and collect callbacks change its
     * follow_status and followed flag in place.
     */
    public ArticleBean article;
    public ViewGroup titleBar;
    /**
     * Set through setOnDownloadClickListener. When it is null, download taps do nothing.
     */
    public OnClickListener downloadListener;

    public AlbumTopBar(Context context) {
        this(context, null);
    }

    public AlbumTopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain to this one, so views are always inflated and wired
        // exactly once.
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout becomes children of this ConstraintLayout and the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.module_detail_layout_album_top_bar, this, true);
        titleBar = findViewById(R.id.layout_title_bar);
        shareButton = findViewById(R.id.iv_share);
        backButton = findViewById(R.id.iv_back);
        downloadButton = findViewById(R.id.iv_top_download);
        avatarView = findViewById(R.id.module_detail_iv_top_bar_avatar);
        certIcon = findViewById(R.id.module_detail_iv_top_bar_cert);
        officialCertIcon = findViewById(R.id.module_detail_official_cert);
        nameView = findViewById(R.id.module_detail_top_bar_tv_name);
        followLayout = findViewById(R.id.module_detail_ll_top_bar_follow);
        followIcon = findViewById(R.id.module_detail_iv_top_bar_follow);
        followText = findViewById(R.id.module_detail_tv_top_bar_follow);
        backButton.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    public void bindArticle(ArticleBean articleBean) {
        this.article = articleBean;
        // The author area appears only when the article has an author URL. Otherwise the avatar,
        // cert, name and follow views are hidden and the follow state is not evaluated.
        if (!TextUtils.isEmpty(article.getAuthor_url())) {
            avatarView.setVisibility(VISIBLE);
            certIcon.setVisibility(VISIBLE);
            nameView.setVisibility(VISIBLE);
            GlideApp.with(avatarView)
                    .load(article.getAuthor_img())
                    .apply(AppGlideOptions.circleWithBorderDefault(getContext()))
                    .into(avatarView);
            nameView.setText(article.getAccount_nick_name());
            // A cert icon resource id chosen from cert type and quality type, where 0 means no
            // icon. The local name shadows the field, hence this.certIcon below.
            int certIcon = UserBiz.get().getCertIcon(article.getCert_type(), article.getQuality_type());
            if (certIcon != 0) {
                this.certIcon.setVisibility(VISIBLE);
                this.certIcon.setImageResource(certIcon);
            } else {
                this.certIcon.setVisibility(GONE);
            }
            // The official badge needs cert_type other than 2 and official_cert_status equal to 1.
            if (article.getCert_type() != 2 && article.getOfficial_cert_status() == 1) {
                officialCertIcon.setVisibility(VISIBLE);
            } else {
                officialCertIcon.setVisibility(GONE);
            }
            updateFollowStatus();
        } else {
            avatarView.setVisibility(GONE);
            certIcon.setVisibility(GONE);
            nameView.setVisibility(GONE);
            followLayout.setVisibility(GONE);
        }
    }

    public void updateFollowStatus() {
        // The follow toggle is hidden for the current user's own account and when there is no
        // author URL. Status 2 shows the mutual text without an icon, 1 shows the followed text
        // and icon, and any other value shows the follow text with the add icon.
        if (!TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()) && !TextUtils.isEmpty(article.getAuthor_url())) {
            followLayout.setVisibility(VISIBLE);
            if (article.getFollow_status() == 2) {
                followText.setText(followLayout.getContext().getString(R.string.module_detail_followed_each_other));
                followIcon.setVisibility(GONE);
            } else if (article.getFollow_status() == 1) {
                followText.setText(followLayout.getContext().getString(R.string.module_detail_followed));
                followIcon.setImageResource(R.mipmap.module_biz_ic_followed_white);
                followIcon.setVisibility(VISIBLE);
            } else {
                followText.setText(followLayout.getContext().getString(R.string.module_detail_follow));
                followIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_white);
                followIcon.setVisibility(VISIBLE);
            }
        } else {
            followLayout.setVisibility(GONE);
        }
    }

    public void setOnDownloadClickListener(OnClickListener listener) {
        this.downloadListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;
        if (v == backButton) {
            // The article is reported to DataAnalyticsUtils before the host activity's back press
            // runs.
            if (article != null)
                DataAnalyticsUtils.getInstance().onArticleCollected(article);
            ContextUtils.getActivity(v.getContext()).onBackPressed();
        } else if (v == avatarView || v == nameView) {
            // Reads article without a null check, which is why bindArticle must come first.
            Nav.with(v.getContext()).to(article.getAuthor_url());
        } else if (v == followLayout) {
            toggleFollow(v);
        } else if (v == shareButton) {
            share();
        } else if (v == downloadButton) {
            if (downloadListener != null) {
                downloadListener.onClick(v);
            }
        }
    }

    public void toggleFollow(final View view) {
        if (article == null) return;
            // Any non-zero status (followed or mutual) sends an unfollow; only 0 sends a follow.
            if (article.getFollow_status() != 0) {
                new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                    @Override
                    public void onSuccess(UserFollowResponse response) {
                        // Responses that arrive after the bar is gone are ignored, so no toast or
                        // view update hits a dead view.
                        if (!UIExtKt.isViewAlive(AlbumTopBar.this)) return;
                        if (article != null && response != null) {
                            ZBToast.showShortTextToast(view.getContext(), view.getContext().getString(R.string.module_biz_unfollow_success));
                            // Takes the status from the response rather than assuming 0, then
                            // refreshes the toggle and broadcasts the change to other listeners.
                            article.setFollow_status(response.follow_status);
                            updateFollowStatus();
                            LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), response.follow_status);

                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        if (!UIExtKt.isViewAlive(AlbumTopBar.this)) return;

                        ZBToast.showShortTextToast(view.getContext(), message);
                    }
                }).exe(article.getAccount_id());
            } else {
                new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                    @Override
                    public void onSuccess(UserFollowResponse response) {
                        if (!UIExtKt.isViewAlive(AlbumTopBar.this)) return;
                        // When the response carries a score notice that ScoreUtils shows, that
                        // toast replaces the follow-success toast. A null response falls back to
                        // the normal toast.
                        if (response != null && ScoreUtils.showScoreToast(view.getContext(), response.score_notify)) {

                        } else {
                            ZBToast.showShortTextToast(view.getContext(), view.getContext().getString(R.string.module_biz_follow_success));
                        }
                        if (article != null && response != null) {
                            article.setFollow_status(response.follow_status);
                            updateFollowStatus();
                            LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), article.getFollow_status());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        if (!UIExtKt.isViewAlive(AlbumTopBar.this)) return;
                        // Error 53000 hides the clicked follow view and broadcasts status 0. Any
                        // other error only shows the server message.
                        if (errorCode == 53000) {
                            view.setVisibility(GONE);
                            LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), 0);
                        } else {
                            ZBToast.showShortTextToast(view.getContext(), message);
                        }
                    }
                }).exe(article.getAccount_id());
            }
    }

    private void share() {
        if (article == null) return;
        // Analytics fields describing this article are passed into the share bean.
        Analytics.AnalyticsBuilder baseAnaLytics = Analytics.createBuilderWithPageAndTrack()
                .pageType("新闻详情页")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode());
        UmengShareBean bean =
                new UmengShareBuilder()
                        .setAnalyticaBuilder(baseAnaLytics)
                        .setFavorite(article.isFollowed())
                        .setTitle(NewsUtils.getArticleShareTitle(article))
                        .setContent(NewsUtils.getArticleShareContent(article))
                        .setImageUrl(NewsUtils.getArticleShareImage(article))
                        .setTargetUrl(article.getUrl())
                        .setCustomShareMediaList(EmptyListOf3Factory.createList(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK))
                        .setArticle(article)
                        .setCardList(article.getCard_list())
                        .setCardContent(article.getCard_list() != null && !article.getCard_list().isEmpty() ? JsonUtils.toJson(article) : null)
                        .setCardType(ShareCardType.ARTICLE)
                        .build();
        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(getContext()), bean, new OnShareCallback() {
            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA customShareMedia) {
                // Only the three custom entries registered above are handled; FAVORITE goes
                // through collectArticle.
                switch (customShareMedia) {
                    case FAVORITE:
                        collectFromBar(AlbumTopBar.this);
                        break;
                    case COPY_LINK:
                        DataAnalyticsUtils.getInstance().copyLink(article);
                        break;
                    case HELP_FEEDBACK:
                        DataAnalyticsUtils.getInstance().clickFeedback(article);
                        break;
                }
            }
        });
        // Reported on every share request, independent of which panel entry the user picks.
        DataAnalyticsUtils.getInstance().onArticleCommented(article);
    }

    /**
     * 收藏
     */
    public static void collectFromBar(AlbumTopBar albumTopBar) {
        // Static entry used by the share callback to reach the bar's collectArticle.
        albumTopBar.collectArticle();
    }

    public final void collectArticle() {
        if (article == null) return;
        // Requests the opposite of the current flag; for example, false asks to favorite. Only on
        // success is the local flag flipped and reported. On failure the flag stays as it was.
        CollectUtils.favorite(getContext(), !article.isFollowed(), NewsUtils.getLikeAndCollectId(article), NewsUtils.getCollectCategory(article), new OnCollectListener() {
            @Override
            public void onOperationSuccess() {
                article.setFollowed(!article.isFollowed());

                DataAnalyticsUtils.getInstance().toggleFollow(article);
            }

            @Override
            public void onOperationFail() {

            }
        });
    }
}
