/*
 * Drives the top bar of an article detail screen. It binds an ArticleBean into the author row,
 * follow button, related-activity row, live title and audience count, and it opens a share panel
 * whose custom items lead to favourite, copy link, text size, report, delete and top/untop
 * actions. Call bindArticle or bindShare before clicks can act, since most handlers read the
 * shared article field; bindShare also installs the share-button listener. Follow and collect
 * state stays in step with other screens through two local change managers, whose listeners are
 * registered only while views are attached. Network work runs through task objects whose callbacks
 * update the article, the views and analytics.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.NewsDetailActivityInterface;
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.UGCArticleDeleteTask;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnCustomShareMediaListener;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.TopBarViewHolder;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import com.selrovel.core.utils.NetUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.alibaba.fastjson.JSONObject;
import com.common.bridge.JSCallback;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.ArticleCallback;
import com.selrovel.zjxw.detail.utils.ArticleManager;
import com.selrovel.zjxw.detail.widget.AttentionView;
import com.selrovel.zjxw.detail.widget.TextSizeChangeFragment;

import cn.torvavel.news.analytics.AnalyticsTracker;

import zjol.com.cn.player.task.SetTopTask;

/**
 * Serves as the click listener for the source row, attention view and activity row, and as the
 * listener for follow and collect changes; both change callbacks act only when an article is bound
 * and its id matches.
 */
public class DetailTopBarHolder extends TopBarViewHolder implements View.OnClickListener, LocalFollowChangeManager.OnFollowChangeListener, LocalCollectChangeManager.OnCollectChangeListener {

    public TextView sourceName;
    public ImageView sourceIcon;
    /**
     * Shows the certification badge chosen by cert type in bindArticle; setting resource 0 clears
     * it.
     */
    public ImageView sourceTag;
    /**
     * 文章
     */
    protected ArticleBean article;
    /**
     * 分享数据
     */
    protected UmengShareBean shareBean;
    /**
     * 来源容器
     */
    public ViewGroup sourceContainer;
    /**
     * Row for the article's associated activity; it is made visible only through
     * setActivityVisible, and tapping it navigates to the activity url.
     */
    private LinearLayout activityContainer;
    /**
     * 相关活动标题
     */
    public TextView activityTitle;
    /**
     * 直播标题
     */
    private TextView liveTitle;

    /**
     * 分享按钮
     */
    public ImageView shareIcon;
    /**
     * 观看人数
     */
    public TextView audienceText;
    /**
     * 关注控件
     */
    public AttentionView attentionView;
    /**
     * The hosting activity, passed as the tag of the top/untop task.
     */
    private Activity activity;


    /**
     * The superclass builds the view from getLayoutId, so initViews can look up children right
     * after; the back button with id iv_top_back is wired through the superclass helper.
     */
    public DetailTopBarHolder(ViewGroup parent, Activity activity) {
        super(parent, activity);
        this.activity = activity;
        initViews();
        setBackOnClickListener(R.id.iv_top_back);
    }


    /**
     * Asks for confirmation before deleting the user-generated article by its uuid. On success, if
     * the host activity is still alive, it broadcasts the deleted article id locally and finishes
     * that activity.
     */
    private void deleteArticle(final View view) {
        new ZBDialog(view.getContext())
                .setBuilder(new ZBDialog.Builder()
                        .setMessage("")
                        .setLeftText("")
                        .setRightText("")
                        .setRightTextColor(view.getContext().getColor(R.color.color_d82121))
                        .setOnLeftClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The left button only records an analytics event and starts no
                                // deletion.
                                AnalyticsTracker.create("", "", false)
                                        .build().send();
                            }
                        })
                        .setOnRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loading dialog is dismissed in onError, and in onSuccess
                                // only when the activity is still alive.
                                LoadingDialogUtils.newInstance().showLoading();
                                new UGCArticleDeleteTask(new APIExpandCallBack<Void>() {
                                    @Override
                                    public void onError(String msg, int where) {
                                        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                                        ZBToast.showShort(DisplayUtils.getContext(), msg);
                                    }

                                    @Override
                                    public void onSuccess(Void data) {
                                        // The request can finish after the user has left the
                                        // screen, so a finishing or destroyed activity is neither
                                        // touched nor finished again.
                                        if (view.getContext() instanceof Activity && !((Activity) view.getContext()).isFinishing() && !((Activity) view.getContext()).isDestroyed()) {
                                            LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                                            // Local receivers learn the id of the removed article
                                            // before this screen closes.
                                            Intent intent = new Intent("");
                                            intent.putExtra("", article.getId());
                                            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                                            ((Activity) view.getContext()).finish();
                                        }
                                    }
                                }).setTag(view).exe(article.getUuid());
                            }
                        }))
                .show();
        // This event is sent as soon as the dialog is shown, whichever button is pressed later.
        AnalyticsTracker.create("", "", false)
                .objectID(String.valueOf(article.getMlf_id()))
                .selfObjectID(String.valueOf(article.getId()))
                .objectShortName(article.getDoc_title())
                .url(article.getUrl())
                .classID(article.getChannel_id())
                .classShortName(article.getChannel_name())
                .accountId(article.getAccount_id())
                .nickName(article.getAccount_nick_name())
                .elementId("")
                .build().send();
    }


    /**
     * Pins the article (topped true) or unpins it (false), keyed by its like/collect id. With no
     * network it only shows the load-error toast and sends no request.
     */
    private void setTopped(final boolean topped) {
        if (!NetUtils.isNetworkAvailable(getView().getContext())) {
            ZBToast.showShort(getView().getContext(), getView().getContext().getString(R.string.module_core_load_error_tip));
            return;
        }
        new SetTopTask(new APICallBack<Void>() {
            @Override
            public void onError(String msg, int where) {
                super.onError(msg, where);
                // For error code 55025 the server message is shown as is; any other code gets a
                // fixed toast picked by topped.
                if (where == 55025) {
                    ZBToast.showShort(getView().getContext(), msg);
                } else {
                    ZBToast.showShort(getView().getContext(), topped ? "" : "");
                }
            }

            @Override
            public void onSuccess(Void data) {
                // The local flag changes only after the server accepts, so a failed call leaves
                // the article as it was.
                article.setHome_topped(topped);
                ZBToast.showShort(getView().getContext(), topped ? "" : "");
                AnalyticsTracker.create("", "", false)
                        .eventName(topped ? "" : "")
                        .selfObjectID(article.getId())
                        .objectID(article.getMlf_id())
                        .objectShortName(article.getDoc_title())
                        .url(article.getUrl())
                        .classID(article.getChannel_id())
                        .classShortName(article.getChannel_name())
                        .accountId(article.getAccount_id())
                        .nickName(article.getAccount_nick_name())
                        .elementId("")
                        .build().send();
                // A local broadcast lets other screens refresh after the top state changes.
                Intent intent = new Intent("");
                LocalBroadcastManager.getInstance(getView().getContext()).sendBroadcast(intent);
            }
        }).setTag(activity).exe(NewsUtils.getLikeAndCollectId(article), topped);
    }

    /**
     * The host activity can supply its own custom share items through ArticleCallback. Otherwise
     * four defaults are used: copy link, favourite, text size and help feedback.
     */
    private CUSTOM_SHARE_MEDIA[] getShareMediaTypes(View v) {
        if (v.getContext() instanceof ArticleCallback) {
            return ((ArticleCallback) v.getContext()).getCustomShareMedia();
        }

        return new CUSTOM_SHARE_MEDIA[]{CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.TEXT_SIZE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK};
    }

    /**
     * Same pattern for the share summary: the activity's ArticleCallback wins, else the article's
     * own summary is used.
     */
    private String getShareText(View v) {
        if (v.getContext() instanceof ArticleCallback) {
            return ((ArticleCallback) v.getContext()).getShareSummary();
        }
        return article.getSummary();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_detail_layout_top_bar_common_detail;
    }

    /**
     * 分享按钮
     */
    public ImageView getShareIcon() {
        return shareIcon;
    }


    /**
     * Does nothing until an article is bound; otherwise it routes to the author url through Nav.
     */
    public void openAuthorPage(View view) {
        if (article == null) {
            return;
        }
        Nav.with(view.getContext()).toPath(article.getAuthor_url());
    }

    /**
     * A non-zero follow status counts as following, so the tap unfollows; status 0 follows. On
     * success the new status from the response is written to the article, redrawn on the attention
     * view and published to LocalFollowChangeManager. That manager then also calls back
     * onFollowChanged here.
     */
    public void toggleFollow(final View v) {
        if (article == null) {
            return;
        }
        if (article.getFollow_status() != 0) {
            new UserUnFollowTask(new APICallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse data) {
                    // Both the article and the response are checked, because the call is
                    // asynchronous and the response may be null.
                    if (article != null && data != null) {
                        ZBToast.showShort(attentionView.getContext(), attentionView.getContext().getString(R.string.module_biz_unfollow_success));
                        article.setFollow_status(data.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), data.follow_status);
                    }
                }

                @Override
                public void onError(String msg, int where) {
                    super.onError(msg, where);
                    ZBToast.showShort(v.getContext(), msg);
                }
            }).setTag(getView()).exe(article.getAccount_id());
        } else {
            new UserFollowTask(new APICallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse data) {
                    // Unlike the unfollow path, the success toast is shown even when the response
                    // is null.
                    ZBToast.showShort(attentionView.getContext(), attentionView.getContext().getString(R.string.module_biz_follow_success));
                    if (article != null && data != null) {
                        article.setFollow_status(data.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), article.getFollow_status());
                    }
                }

                @Override
                public void onError(String msg, int where) {
                    super.onError(msg, where);
                    // Error code 53000 hides the tapped view and publishes status 0 instead of
                    // showing a toast; other codes show the server message.
                    if (where == 53000) {
                        v.setVisibility(View.GONE);
                        LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), 0);
                    } else {
                        ZBToast.showShort(v.getContext(), msg);
                    }
                }
            }).setTag(getView()).exe(article.getAccount_id());
            // Optional ids are added below only when they are non-empty, so empty values stay out
            // of the event.
            AnalyticsTracker.EventBuilder analyticsBuilder = AnalyticsTracker.create("", "", false)
                    .eventName("")
                    .nickName(article.getAccount_nick_name())
                    .accountId(article.getId());
            if (!TextUtils.isEmpty(article.getId())) {
                analyticsBuilder.selfObjectID(article.getId());
            }
            if (!TextUtils.isEmpty(article.getMlf_id())) {
                analyticsBuilder.objectID(article.getMlf_id());
            }
            if (!TextUtils.isEmpty(article.getChannel_id())) {
                analyticsBuilder.classID(article.getChannel_id());
                analyticsBuilder.classShortName(article.getChannel_name());
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped before any dispatch.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.module_detail_top_bar_source_container) {//用户详情
            openAuthorPage(view);
        } else if (id == R.id.module_detail_top_bar_source_attention_container) {//关注
            toggleFollow(view);
        } else if (id == R.id.module_detail_top_bar_activity_container) {
            // This branch reads the associated activity directly, relying on the row being visible
            // only when the article has one. Only a non-empty url navigates and records an event,
            // whose extra JSON carries the activity id and title.
            if (!TextUtils.isEmpty(article.getAssociate_activity().associate_activity_url)) {
                Nav.with(view.getContext()).to(article.getAssociate_activity().associate_activity_url);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("", article.getAssociate_activity().id);
                jsonObject.put("", article.getAssociate_activity().associate_activity_title);
                AnalyticsTracker.create("", "", false)
                        .eventName("")
                        .objectID(article.getMlf_id())
                        .selfObjectID(article.getId())
                        .objectShortName(article.getList_title())
                        .url(article.getUrl())
                        .classID(article.getChannel_id())
                        .classShortName(article.getChannel_name())
                        .accountId(article.getAccount_id())
                        .nickName(article.getAccount_nick_name())
                        .extra(jsonObject.toString())
                        .build().send();
            }
        }
    }

    @Override
    public void onCollectChange(String id, boolean isCollect, long mCollectCount) {
        if (article != null && TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setFollowed(isCollect);
        }
    }

    /**
     * On success it flips the local favourite flag instead of reading server state, then notifies
     * ArticleManager; failure leaves the flag untouched.
     */
    private void favorite(View v) {
        if (article == null) {
            return;
        }
        UmengShareUtils.favorite(v, NewsUtils.getLikeAndCollectId(article), NewsUtils.getCollectCategory(article), new OnCollectListener() {
            @Override
            public void onOperationSuccess() {
                article.setFollowed(!article.isFollowed());
                ArticleManager.getInstance().onFavorite(article);
            }

            @Override
            public void onOperationFail() {
                //do nothing
            }
        });
    }

    /**
     * Opens the report screen for the article and records an event that carries the signed-in
     * user's id and nickname rather than the author's.
     */
    private void report(View v) {
        UmengShareUtils.startReport(v.getContext(), article);
        AccountBean account = UserBiz.get().getAccount();
        AnalyticsTracker.create("", "", false)
                .objectID(String.valueOf(article.getMlf_id()))
                .selfObjectID(String.valueOf(article.getId()))
                .objectShortName(article.getDoc_title())
                .url(article.getUrl())
                .classID(article.getChannel_id())
                .classShortName(article.getChannel_name())
                .accountId(account.getId())
                .nickName(account.getNick_name())
                .elementId("")
                .build().send();
    }

    /**
     * Called by LocalFollowChangeManager, also for changes this holder published itself; only the
     * bound article's author is updated.
     */
    @Override
    public void onFollowChanged(String account_id, int followStatus) {
        if (article != null && TextUtils.equals(account_id, article.getAccount_id())) {
            article.setFollow_status(followStatus);
            updateAttentionStatus();
        }
    }


    /**
     * The follow button shows only when the author is not the signed-in user and has an author
     * page url; for example, reading one's own article hides it. A host activity that implements
     * NewsDetailActivityInterface is told to refresh its follow state too. An article must be
     * bound.
     */
    private void updateAttentionStatus() {
        if (!TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID()) && !TextUtils.isEmpty(article.getAuthor_url())) {
            attentionView.setVisibility(View.VISIBLE);
            attentionView.setFollowStatus(article);
        } else {
            attentionView.setVisibility(View.GONE);
        }
        if (attentionView.getContext() instanceof NewsDetailActivityInterface) {
            ((NewsDetailActivityInterface) attentionView.getContext()).updateFollowStatus();
        }
    }

    /**
     * Looks up every child view once, after the superclass has built the layout, and sets this
     * holder as click listener for the source, attention and activity rows.
     */
    private void initViews() {
        View parentView = getView();
        shareIcon = parentView.findViewById(R.id.iv_top_share);
        sourceIcon = parentView.findViewById(R.id.module_detail_top_bar_source_icon);
        sourceTag = parentView.findViewById(R.id.module_detail_source_tag);
        sourceName = parentView.findViewById(R.id.module_detail_top_bar_source_name);
        attentionView = parentView.findViewById(R.id.module_detail_top_bar_source_attention_container);
        sourceContainer = parentView.findViewById(R.id.module_detail_top_bar_source_container);
        activityContainer = parentView.findViewById(R.id.module_detail_top_bar_activity_container);
        activityTitle = parentView.findViewById(R.id.tv_related_activity_title);
        liveTitle = parentView.findViewById(R.id.module_detail_tv_live_title);
        audienceText = parentView.findViewById(R.id.module_detail_top_bar_audience);
        sourceContainer.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        activityContainer.setOnClickListener(this);
        attentionView.setOnClickListener(this);

        // The follow listener is added on attach and removed on detach, tying its registration in
        // the singleton manager to the attention view's time on screen.
        attentionView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LocalFollowChangeManager.getInstance().addFollowListener(DetailTopBarHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LocalFollowChangeManager.getInstance().removeFollowListener(DetailTopBarHolder.this);
            }
        });

        // Collect changes are registered the same way, tied to the share icon's attachment.
        shareIcon.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LocalCollectChangeManager.getInstance().addCollectListener(DetailTopBarHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LocalCollectChangeManager.getInstance().removeCollectListener(DetailTopBarHolder.this);
            }
        });
    }

    /**
     * Replaces the bound article and clears any share data set earlier, so the share panel falls
     * back to article fields until setShareBean runs again. Doc type 8 with native live shows the
     * live title. With an associated activity, its title is shown (except for type 8) and the
     * author row is skipped. Otherwise, unless the article is native live type 8, a non-empty
     * nickname fills in the avatar, name, badge and follow button.
     */
    public void bindArticle(ArticleBean article) {
        this.article = article;
        shareBean = null;
        if (this.article.getDoc_type() == 8 && this.article.isNative_live() && !TextUtils.isEmpty(this.article.getDoc_title())) {
            liveTitle.setVisibility(View.VISIBLE);
            liveTitle.setText(this.article.getDoc_title());
        }
        if (this.article.getAssociate_activity() != null) {
            if (this.article.getDoc_type() != 8) {
                activityTitle.setText(this.article.getAssociate_activity().associate_activity_title);
            }
        } else if (this.article.getDoc_type() != 8 || !this.article.isNative_live()) {
            if (!TextUtils.isEmpty(article.getAccount_nick_name())) {
                //显示作者
                GlideApp.with(sourceIcon).load(article.getAuthor_img()).apply(AppGlideOptions.circleWithDefaultBorderOptions()).into(sourceIcon);
                attentionView.setFollowStatus(article);
                sourceName.setText(article.getAccount_nick_name());
                // Cert type 1 and cert type 2 each pick a badge image; any other value clears the
                // badge with resource 0.
                switch (article.getCert_type()) {
                    case 1:
                        //个人
                        sourceTag.setImageResource(R.mipmap.ic_cert_common_personal);
                        break;
                    case 2:
                        //机构
                        sourceTag.setImageResource(R.mipmap.ic_cert_common_organization);
                        break;
                    default:
                        //普通用户
                        sourceTag.setImageResource(0);
                        break;
                }
                //显示关注按钮
                updateAttentionStatus();
            }
        }
    }

    /**
     * Showing needs both the flag and an associated activity, while hiding is unconditional; a
     * bound article is needed when hasActivity is true.
     */
    public void setActivityVisible(boolean hasActivity) {
        if (hasActivity) {
            if (article.getAssociate_activity() != null) {
                activityContainer.setVisibility(View.VISIBLE);
            }
        } else {
            activityContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Also replaces the article and clears the share data. Each call installs a new share listener
     * carrying the given JSCallback.
     */
    public void bindShare(ArticleBean article, JSCallback callback) {
        this.article = article;
        shareBean = null;
        shareIcon.setOnClickListener(new OnShareClickListener(callback));
    }

    /**
     * Shows the count text from NewsUtils; an empty string hides the view instead.
     */
    public void setAudienceText(ArticleBean article) {
        String spreadOrReadCount = NewsUtils.getSpreadOrReadCount(article);
        if (!TextUtils.isEmpty(spreadOrReadCount)) {
            audienceText.setText(spreadOrReadCount);
            audienceText.setVisibility(View.VISIBLE);
        } else {
            audienceText.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors bindArticle: the author row shows only when there is no associated activity and the
     * nickname is non-empty.
     */
    public void setSourceVisible(boolean hasSource) {
        if (hasSource && article != null && article.getAssociate_activity() == null && !TextUtils.isEmpty(article.getAccount_nick_name())) {
            sourceContainer.setVisibility(View.VISIBLE);
        } else {
            sourceContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Overrides the share content built from the article. bindArticle and bindShare reset it to
     * null, so call it after them.
     */
    public void setShareBean(UmengShareBean shareBean) {
        this.shareBean = shareBean;
    }


    /**
     * Builds the share content, from shareBean when set or else from article fields, then opens
     * the share panel and sends each custom item back to the holder's actions.
     */
    private class OnShareClickListener implements View.OnClickListener {

        private JSCallback callback;

        public OnShareClickListener(JSCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (article == null) {
                return;
            }
            //埋点
            ShareAnalytic.Builder builder = ShareAnalytic.create(
                    !TextUtils.isEmpty(article.getPageType()) ?
                            article.getPageType() :
                            "")
                    .objectID(
                            article
                                    .getMlf_id())
                    .selfObjectID(
                            article
                                    .getId())
                    .ilurl(
                            article
                                    .getUrl())
                    .classID(
                            article
                                    .getChannel_id())
                    .accountId(
                            article.getAccount_id())
                    .nickName(
                            article
                                    .getAccount_nick_name())
                    .classShortName(
                            article
                                    .getChannel_name())
                    .objectType("");
            // Doc type 12 gets no short name in the event, and doc type 8 adds a type extension.
            if (article.getDoc_type() != 12) {
                builder.objectShortName(article
                        .getDoc_title());
            }
            if (article.getDoc_type() == 8) {
                builder.ext(new AnalyticsTracker.AnalyticsBuilder().type("").build());
            }
            String resultCallback = null;
            String title;
            String textContent;
            String imgUri;
            String targetUrl;
            boolean isPicShare;
            // Explicit share data is used in full, including its result callback and picture-share
            // flag.
            if (shareBean != null) {
                resultCallback = shareBean.getResultCallback();
                title = shareBean.getTitle();
                textContent = shareBean.getTextContent();
                imgUri = shareBean.getImgUri();
                targetUrl = shareBean.getTargetUrl();
                isPicShare = shareBean.isPicShare();
            } else {
                // The title falls back from doc title to list title. For doc type 12 with neither,
                // it falls back to a text built around the author's nickname.
                String shareTitle;
                if (TextUtils.isEmpty(article.getDoc_title())) {
                    shareTitle = article.getList_title();
                } else {
                    shareTitle = article.getDoc_title();
                }
                // 无标题时使用作者昵称
                if (article.getDoc_type() == 12 && TextUtils.isEmpty(shareTitle)) {
                    shareTitle = "" + article.getAccount_nick_name() + "";
                }

                String shareImgPath;
                // For doc types 12 and 13 without a share image, the author's avatar is used when
                // one exists.
                String articleIndexImage = UmengShareUtils.getArticleShareImage(article);
                // 无分享图时使用作者头像
                if (TextUtils.isEmpty(articleIndexImage) &&
                        (article.getDoc_type() == 12 || article.getDoc_type() == 13)
                        && !TextUtils.isEmpty(article.getAuthor_img())) {
                    shareImgPath = article.getAuthor_img();
                } else {
                    shareImgPath = articleIndexImage;
                }

                title = shareTitle;
                textContent = getShareText(v);
                isPicShare = false;
                imgUri = shareImgPath;
                targetUrl = article.getUrl();
            }
            // The bean comes from UmengShareBean.getInstance() and is set up again on every click.
            // Only custom media are offered when the reader wrote the article and it is not yet
            // audited, and chat sharing shows only for audited articles.
            UmengShareBean shareBean = UmengShareBean.getInstance()
                    .setAnalytic(builder.build())
                    .setSingle(false)
                    .setJsCallback(callback)
                    .setResultCallback(resultCallback)
                    .setFavorite(article.isFollowed())
                    .setTitle(title)
                    .setTextContent(textContent)
                    .setImgUri(imgUri)
                    .setTargetUrl(targetUrl)
                    .setPicShare(isPicShare)
                    .setCustomShareMediaType(getShareMediaTypes(v))
                    .setOnlySupportCustomMedia(
                            TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())
                                    && !article.isAudited()
                    )
                    .setShowChatIM(article.isAudited())
                    .setArticle(article);

            UmengShareUtils.getInstance().startShare(shareBean, new OnCustomShareMediaListener() {
                @Override
                public void onItemClick(View view, CUSTOM_SHARE_MEDIA shareMedia) {
                    // Each custom item maps to one holder action, and item types without a case
                    // are ignored. TEXT_SIZE casts the share button's context to FragmentActivity.
                    switch (shareMedia) {
                        case FAVORITE:
                            favorite(view);
                            break;
                        case HELP_FEEDBACK:
                            ArticleManager.getInstance().onHelpFeedback(article);
                            break;
                        case COPY_LINK:
                            UmengShareUtils.copyLink(article.getUrl());
                            ArticleManager.getInstance().onCopyLink(article);
                            break;
                        case TEXT_SIZE:
                            new TextSizeChangeFragment().show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), "", article);
                            ArticleManager.getInstance().onTextSize(article);
                            break;
                        case REPORT:
                            // REPORT and DELETE pass the share button v, whose context opens the
                            // report screen, shows the dialog and is finished after deletion;
                            // FAVORITE passes the clicked panel view instead.
                            report(v);
                            break;
                        case DELETE:
                            deleteArticle(v);
                            break;
                        case TOP:
                            setTopped(true);
                            break;
                        case CANCEL_TOP:
                            setTopped(false);
                            break;
                    }
                }
            });

            // Recorded when the panel opens, whatever the user picks afterwards.
            ArticleManager.getInstance().onShare(article);
        }
    }
}
