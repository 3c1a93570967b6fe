/*
 * Drives the top bar of an album detail screen: author avatar, name, certification badge, follow
 * toggle and share button for the ArticleBean given to bindArticle. Clicks pass a double-click
 * guard, then open the author page, send follow or unfollow requests, or open a share panel with
 * copy-link, favorite and help-feedback actions. Follow and collect state is shared with other
 * screens through LocalFollowChangeManager and LocalCollectChangeManager. This holder listens only
 * while its views are attached and writes received changes into the article. Avatar and name
 * clicks read the article directly, so they rely on bindArticle having run.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnCustomShareMediaListener;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.TopBarViewHolder;
import cn.com.jalvimex.biz.core.utils.LocalCollectChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.utils.ArticleManager;

public class AlbumTopBarHolder extends TopBarViewHolder implements View.OnClickListener, LocalFollowChangeManager.OnFollowChangeListener, LocalCollectChangeManager.OnCollectChangeListener {
    public ViewGroup titleBar;
    public ImageView shareView;
    public ImageView backView;
    public ImageView downloadView;
    public ImageView avatarView;
    public ImageView certView;
    private TextView nameView;
    public ViewGroup followLayout;
    public ImageView followIcon;
    private TextView followText;
    /**
     * Shared mutable state: follow status and the collected flag (held in isFollowed) are updated
     * in place by network and broadcast callbacks.
     */
    protected ArticleBean article;

    public AlbumTopBarHolder(ViewGroup topBarRoot, Activity activity) {
        super(topBarRoot, activity);
        titleBar = findViewById(R.id.layout_title_bar);
        shareView = findViewById(R.id.iv_share);
        backView = findViewById(R.id.iv_back);
        downloadView = findViewById(R.id.iv_top_download);
        avatarView = findViewById(R.id.module_detail_iv_top_bar_avatar);
        certView = findViewById(R.id.module_detail_iv_top_bar_cert);
        nameView = findViewById(R.id.module_detail_top_bar_tv_name);
        followLayout = findViewById(R.id.module_detail_ll_top_bar_follow);
        followIcon = findViewById(R.id.module_detail_iv_top_bar_follow);
        followText = findViewById(R.id.module_detail_tv_top_bar_follow);
        setBackOnClickListener(R.id.iv_back);
        followLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        // Registration follows the window attachment of followLayout, so the singleton manager
        // references this holder only while the bar is attached; the same pattern on shareView
        // governs collect updates.
        followLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LocalFollowChangeManager.getInstance().addFollowListener(AlbumTopBarHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LocalFollowChangeManager.getInstance().removeFollowListener(AlbumTopBarHolder.this);
            }
        });

        shareView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LocalCollectChangeManager.getInstance().addCollectListener(AlbumTopBarHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LocalCollectChangeManager.getInstance().removeCollectListener(AlbumTopBarHolder.this);
            }
        });
    }

    /**
     * The follow control is hidden when the author is the signed-in account or there is no author
     * page. Otherwise status 2 uses the mutual text with no icon, status 1 uses the followed icon,
     * and any other value, including 0, uses the add icon.
     */
    private void updateFollowState() {
        if (TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())
                || TextUtils.isEmpty(article.getAuthor_url())) {
            followLayout.setVisibility(View.GONE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
            if (article.getFollow_status() == 2) {
                followText.setText(followLayout.getContext().getString(R.string.module_detail_followed_each_other));
                followIcon.setVisibility(View.GONE);
            } else if (article.getFollow_status() == 1) {
                followText.setText(followLayout.getContext().getString(R.string.module_detail_followed));
                followIcon.setImageResource(R.mipmap.module_biz_ic_followed_white);
                followIcon.setVisibility(View.VISIBLE);
            } else {
                followText.setText(followLayout.getContext().getString(R.string.module_detail_follow));
                followIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_white);
                followIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public ImageView getBackView() {
        return backView;
    }

    public ViewGroup getTitleBar() {
        return titleBar;
    }

    public ImageView getDownloadView() {
        return downloadView;
    }

    public ImageView getShareView() {
        return shareView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_detail_layout_album_top_bar;
    }

    // 关注事件
    public void onFollowClick(View followLayout) {
        if (article == null) {
            return;
        }
        if (article.getFollow_status() != 0) {
            new UserUnFollowTask(new APICallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse data) {
                    if (article != null && data != null) {
                        ZBToast.showShort(followLayout.getContext().getString(R.string.module_biz_unfollow_success));
                        article.setFollow_status(data.follow_status);
                        updateFollowState();
                        LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), data.follow_status);
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    super.onError(msg, code);
                    ZBToast.showShort(followLayout.getContext(), msg);
                }
            }).setTag(getView()).exe(article.getAccount_id());
        } else {
            new UserFollowTask(new APICallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse data) {
                    ZBToast.showShort(followLayout.getContext().getString(R.string.module_biz_follow_success));
                    if (article != null && data != null) {
                        article.setFollow_status(data.follow_status);
                        updateFollowState();
                        LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), article.getFollow_status());
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    super.onError(msg, code);
                    // For error code 53000 the control is hidden and status 0 is broadcast instead
                    // of showing the message.
                    if (code == 53000) {
                        followLayout.setVisibility(View.GONE);
                        LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), 0);
                    } else {
                        ZBToast.showShort(followLayout.getContext(), msg);
                    }
                }
            }).setTag(followLayout).exe(article.getAccount_id());
        }
    }

    /**
     * An empty nickname hides every author widget, including the follow control. Otherwise the
     * avatar loads as a bordered circle, cert type 1 or 2 picks a badge, any other type clears the
     * image with resource 0, and the follow state is drawn.
     */
    public void bindArticle(ArticleBean article) {
        this.article = article;
        if (!TextUtils.isEmpty(article.getAccount_nick_name())) {
            avatarView.setVisibility(View.VISIBLE);
            certView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);

            GlideApp.with(avatarView)
                    .load(article.getAuthor_img())
                    .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                    .into(avatarView);

            nameView.setText(article.getAccount_nick_name());
            switch (article.getCert_type()) {
                case 1:
                    certView.setImageResource(R.mipmap.ic_cert_common_personal);
                    break;
                case 2:
                    certView.setImageResource(R.mipmap.ic_cert_common_organization);
                    break;
                default:
                    certView.setImageResource(0);
            }
            updateFollowState();
        } else {
            avatarView.setVisibility(View.GONE);
            certView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
        }
    }

    public void setViewVisibility(View v, int visibility) {
        v.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // The guard runs first so a rapid second tap cannot start a second follow request or share
        // panel.
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        if (v == avatarView || v == nameView) {
            Nav.with(v.getContext()).toPath(article.getAuthor_url());
        } else if (v == followLayout) {
            onFollowClick(v);
        } else if (v == shareView) {
            shareArticle();
        }
    }

    private void shareArticle() {
        if (article == null) {
            return;
        }
        // Analytics fields are copied from the article, and the object type is the fixed "C01".
        ShareAnalytic mShareAnalytics = ShareAnalytic.create("新闻详情页")
                .objectID(article.getMlf_id())
                .selfObjectID(article.getId())
                .objectShortName(article.getDoc_title())
                .ilurl(article.getUrl())
                .classID(article.getChannel_id())
                .accountId(article.getAccount_id())
                .nickName(article.getAccount_nick_name())
                .classShortName(article.getChannel_name())
                .objectType("C01")
                .build();
        String imgUrl;
        // Image priority runs from the first custom list picture, to the first album image URL, to
        // getFirstPic. For example, an empty custom array plus an album whose first image has a
        // URL gives that album URL; empty strings are skipped at each step.
        if (article.getCustom_list_pics() != null && article.getCustom_list_pics().length > 0 && !TextUtils.isEmpty(article.getCustom_list_pics()[0])) {
            imgUrl = article.getCustom_list_pics()[0];
        } else if (article.getAlbum_image_list() != null && !article.getAlbum_image_list().isEmpty() &&
                article.getAlbum_image_list().get(0) != null && !TextUtils.isEmpty(article.getAlbum_image_list().get(0).getImage_url())) {
            imgUrl = article.getAlbum_image_list().get(0).getImage_url();
        } else {
            imgUrl = article.getFirstPic();
        }

        // The title falls back to the list title when the doc title is empty; the text is the
        // first album image's description, or "" when there is no usable first image.
        UmengShareBean bean = UmengShareBean.getInstance()
                .setAnalytic(mShareAnalytics)
                .setFavorite(article.isFollowed())
                .setTitle(TextUtils.isEmpty(article.getDoc_title()) ? article.getList_title() : article.getDoc_title())
                .setTextContent(article.getAlbum_image_list() != null && !article.getAlbum_image_list().isEmpty()
                        && article.getAlbum_image_list().get(0) != null ? article.getAlbum_image_list().get(0).getDescription() : "")
                .setImgUri(imgUrl)
                .setTargetUrl(article.getUrl())
                .setCustomShareMediaType(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK)
                .setArticle(article);

        // Only the three custom actions set above can reach this listener; other types fall
        // through the switch.
        UmengShareUtils.getInstance().startShare(bean, new OnCustomShareMediaListener() {
            @Override
            public void onItemClick(View view, CUSTOM_SHARE_MEDIA type) {
                switch (type) {
                    case COPY_LINK: //复制链接
                        UmengShareUtils.copyLink(article.getUrl());
                        ArticleManager.getInstance().onCopyLink(article);
                        break;
                    case FAVORITE:
                        collectArticle(view);
                        break;
                    case HELP_FEEDBACK:
                        ArticleManager.getInstance().onHelpFeedback(article);
                        break;
                }
            }
        });

        // This runs right after the panel opens, whether or not the user picks a target.
        ArticleManager.getInstance().onShare(article);
    }

    /**
     * On success the local collected flag flips and ArticleManager is told; failure changes
     * nothing. The id is the same one onCollectChange matches against.
     */
    private void collectArticle(View view) {
        if (article == null) {
            return;
        }

        UmengShareUtils.favorite(view, NewsUtils.getLikeAndCollectId(article), NewsUtils.getCollectCategory(article), new OnCollectListener() {
            @Override
            public void onOperationSuccess() {
                article.setFollowed(!article.isFollowed());
                ArticleManager.getInstance().onCollect(article);
            }

            @Override
            public void onOperationFail() {

            }
        });
    }

    @Override
    public void onCollectChange(String objectId, boolean isCollected, long timestamp) {
        // Only broadcasts for this article's like-and-collect id update the collected flag; no
        // view is redrawn here.
        if (article != null && TextUtils.equals(objectId, NewsUtils.getLikeAndCollectId(article))) {
            article.setFollowed(isCollected);
        }
    }

    @Override
    public void onFollowChanged(String userID, int followStatus) {
        // The status is always stored, but the bar is redrawn only when the value changed and the
        // author widgets are shown; with an empty nickname bindArticle hid the follow control, and
        // redrawing would reveal it.
        if (article != null && TextUtils.equals(userID, article.getAccount_id())) {
            boolean changed = article.getFollow_status() != followStatus;
            article.setFollow_status(followStatus);
            if (changed && !TextUtils.isEmpty(article.getAccount_nick_name())) {
                updateFollowState();
            }
        }
    }
}
