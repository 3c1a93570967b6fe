/*
 * Builds and drives the top bar for web-link article pages: initViews inflates the layout without
 * attaching it, and getCommentView returns that root for the caller to place. bindArticle fills
 * the like, share, comment and favorite controls and an author strip from an ArticleBean, and
 * later calls such as showHotComment, hideShareButton, resetState and hideCommentBar refresh parts
 * of the bar from that same article field. One onClick dispatches taps to back, close, follow,
 * author page, favorite, or the comment and share listeners supplied by the host. Follow and
 * favorite changes reach the article and views only after the request reports success.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.model.HotCommentResponse;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;
import com.selrovel.zjxw.detail.widget.AttentionView;

public class WebLinkTopBarHolder extends BaseLinkTopBarHolder implements View.OnClickListener {
    public ImageView backIcon;
    public ImageView closeIcon;
    public ImageView commentIcon;
    public TextView commentCountView;
    public TextView shareCountView;
    public TextView prisedCountView;
    public ViewGroup commentLayout;
    public ViewGroup priseLayout;
    public ViewGroup shareLayout;
    public ImageView shareIcon;
    public ZanView zanView;
    /**
     * Root of the inflated layout, never attached here; getCommentView returns it and
     * toggleFavorite uses its context.
     */
    public View rootView;
    /**
     * Article from the last bindArticle call, null before it; most refresh and action methods
     * return early while it is null.
     */
    public ArticleBean article;
    public ImageView favoriteIcon;

    /**
     * Set by the host through the listener setters; while a listener is unset, taps on its area
     * are ignored.
     */
    public View.OnClickListener commentClickListener;
    public View.OnClickListener shareClickListener;
    public ImageView sourceIcon;
    public ImageView sourceCert;
    public ImageView officialCert;
    public TextView sourceName;
    public AttentionView attentionView;
    public ViewGroup sourceContainer;
    public ImageView hotCommentIcon;

    /**
     * Views are inflated during construction, so every view field is set before bindArticle runs;
     * parent supplies the context and layout params, but the root is not added to it.
     */
    public WebLinkTopBarHolder(ViewGroup parent) {
        this.initViews(parent);
    }

    /**
     * Static accessors returning the holder's current article and attention view.
     */
    public static ArticleBean getArticle(WebLinkTopBarHolder holder) {
        return holder.article;
    }

    public static AttentionView getAttentionView(WebLinkTopBarHolder holder) {
        return holder.attentionView;
    }

    @Override
    public ZanView getZanView() {
        return zanView;
    }

    @Override
    public View getCommentView() {
        return rootView;
    }

    @Override
    public void showHotComment(HotCommentResponse response) {
        // The hot-comment marker is shown only for a response with a non-empty hot comment list,
        // and hidden for a null response or an empty list. The comment icon and count are then
        // refreshed through hideShareButton.
        if (article == null) {
            return;
        }
        if (response != null && response.getHot_comments() != null && !response.getHot_comments().isEmpty()) {
            hotCommentIcon.setVisibility(View.VISIBLE);
        } else {
            hotCommentIcon.setVisibility(View.GONE);
        }
        hideShareButton();
    }


    @Override
    public void bindArticle(ArticleBean article) {
        this.article = article;

        // The like control appears only when the article both allows likes and is audited;
        // setCommentEnabled(false) then sets the liked state without animation for this first
        // bind.
        if (this.article.isLike_enabled() && this.article.isAudited()) {
            priseLayout.setVisibility(View.VISIBLE);
            zanView.setLikeType(article.getLike_type());
            setCommentEnabled(false);
        } else {
            priseLayout.setVisibility(View.GONE);
        }


        // 分享AI标志
        if (this.article.showShareAiFlag()) {
            // Black share drawable with the AI flag when the article asks for it, otherwise the
            // plain black one.
            shareIcon.setImageResource(R.mipmap.module_biz_ic_top_bar_black_share_ai);
        } else {
            shareIcon.setImageResource(R.mipmap.module_detail_ic_top_bar_black_share);
        }
        refreshCounts();
        // A comment level of 0 hides the comment entry; any other level shows it.
        if (this.article.getComment_level() == 0) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
        }

        // 判断是否收藏
        resetState();
        // Here the author strip depends on a non-empty account id, while the follow button inside
        // it also needs an author URL; with no account id the strip becomes INVISIBLE and keeps
        // its space.
        if (!TextUtils.isEmpty(this.article.getAccount_id())) {
            sourceContainer.setVisibility(View.VISIBLE);
            sourceContainer.setOnClickListener(this);
            GlideApp.with(sourceIcon)
                    .load(this.article.getAuthor_img())
                    .apply(AppGlideOptions.circleWithBorderDefault(sourceIcon.getContext()))
                    .into(sourceIcon);
            sourceName.setText(this.article.getAccount_nick_name());
            // getCertIcon returns 0 when no badge applies, which hides the cert image.
            int icIcon = UserBiz.get().getCertIcon(this.article.getCert_type(), this.article.getQuality_type());
            if (icIcon != 0) {
                sourceCert.setVisibility(View.VISIBLE);
                sourceCert.setImageResource(icIcon);
            } else {
                sourceCert.setVisibility(View.GONE);
            }
            // 官媒认证蓝V标识
            if (!(this.article.getCert_type() == 2) && this.article.getOfficial_cert_status() == 1) {
                // Reached only when the cert type is not 2 and official_cert_status is 1.
                officialCert.setVisibility(View.VISIBLE);
            } else {
                officialCert.setVisibility(View.GONE);
            }
            // The follow button is hidden on the signed-in user's own article; otherwise it is
            // shown, with its current status and this click handler, only when an author URL
            // exists.
            if (UserBiz.get().isLoginUser() && TextUtils.equals(this.article.getAccount_id(), UserBiz.get().getAccountID())) {
                attentionView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(this.article.getAuthor_url())) {
                    attentionView.setVisibility(View.GONE);
                } else {
                    attentionView.setVisibility(View.VISIBLE);
                    attentionView.setFollowStatus(this.article);
                    attentionView.setOnClickListener(this);
                }
            }
        } else {
            sourceContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setCommentCount(int count) {
        closeIcon.setVisibility(count);
    }


    /**
     * Mirrors the article's isFollowed flag in the favorite icon's selected state; bindArticle and
     * a successful toggleFavorite both call it.
     */
    @Override
    public void resetState() {
        if (article == null) {
            return;
        }
        favoriteIcon.setSelected(article.isFollowed());
    }

    /**
     * Refreshes the comment entry from the article: a positive count shows the has-comment icon
     * and the formatted number, while 0 or less shows the empty icon and hides the count as
     * INVISIBLE so the layout does not shift.
     */
    @Override
    public void hideShareButton() {
        if (article == null) {
            return;
        }
        if (article.getComment_count() > 0) {
            commentIcon.setImageResource(R.mipmap.module_detail_bottom_have_comment_black);
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(FormatUtils.getCountGeneral(commentCountView.getContext(), (long) article.getComment_count()));
        } else {
            commentIcon.setImageResource(R.mipmap.module_detail_bottom_no_comment_black);
            commentCountView.setText(null);
            commentCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Re-applies the article's follow status to the attention view, but only while that view is
     * visible.
     */
    @Override
    public void hideCommentBar() {
        if (attentionView.getVisibility() == View.VISIBLE) {
            attentionView.setFollowStatus(article);

        }
    }

    @Override
    public void refreshCounts() {
    }

    /**
     * shouldAnim decides whether ZanView animates to the article's liked state; nothing happens
     * unless likes are enabled, the article is audited and the ZanView exists.
     */
    @Override
    public void setCommentEnabled(boolean shouldAnim) {
        if (article != null && article.isLike_enabled() && article.isAudited() && zanView != null) {
            zanView.setPrised(article.isLiked(), shouldAnim);
        }
    }

    public final void openAuthorPage(View v) {
        if (article == null)
            return;
        if (!TextUtils.isEmpty(article.getAuthor_url())) {
            Nav.with(v.getContext()).to(article.getAuthor_url());
        }
    }

    /**
     * With attachToRoot false, the root gets the parent's layout params but must be added to a
     * hierarchy by the caller. Only favorite, back, close, comment and share are wired here; the
     * author strip and follow button get listeners in bindArticle.
     */
    public final void initViews(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.module_detail_layout_top_bar_web_link,
                parent,
                false);
        backIcon = rootView.findViewById(R.id.iv_back);
        closeIcon = rootView.findViewById(R.id.iv_close);

        commentIcon = rootView.findViewById(R.id.menu_comment);
        commentCountView = rootView.findViewById(R.id.menu_comment_num);
        shareCountView = rootView.findViewById(R.id.menu_share_num);
        prisedCountView = rootView.findViewById(R.id.menu_prised_num);

        commentLayout = rootView.findViewById(R.id.ly_comment);
        priseLayout = rootView.findViewById(R.id.ly_prise);
        shareLayout = rootView.findViewById(R.id.ly_share);
        shareIcon = rootView.findViewById(R.id.menu_share);
        zanView = rootView.findViewById(R.id.menu_prised);
        favoriteIcon = rootView.findViewById(R.id.module_detail_top_favorite);
        sourceIcon = rootView.findViewById(R.id.module_detail_top_bar_source_icon);
        sourceCert = rootView.findViewById(R.id.module_detail_source_cert);
        officialCert = rootView.findViewById(R.id.module_detail_official_cert);
        sourceName = rootView.findViewById(R.id.module_detail_top_bar_source_name);
        attentionView = rootView.findViewById(R.id.module_detail_top_bar_source_attention_container);
        sourceContainer = rootView.findViewById(R.id.module_detail_top_bar_source_container);
        hotCommentIcon = rootView.findViewById(R.id.module_detail_iv_comment_hot);
        favoriteIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    /**
     * A nonzero follow_status sends unfollow and 0 sends follow, keyed by the author account id.
     * Liveness is checked on the tapped view, because the holder itself is not a View.
     */
    public final void toggleFollow(View view) {
        if (article == null) {
            return;
        }
        boolean backToUnFollow = article.getFollow_status() != 0;
        if (backToUnFollow) {
            new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {

                @Override
                public void onSuccess(UserFollowResponse response) {
                    // 判断lifecycle
                    if (!UIExtKt.isViewAlive(view)) {
                        return;
                    }
                    // The response's follow_status is stored before redrawing, so the button and
                    // the published status both carry the server's value.
                    if (article != null && response != null) {
                        ZBToast.showShortTextToast(view.getContext(), view.getContext().getString(R.string.module_biz_unfollow_success));
                        article.setFollow_status(response.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), response.follow_status);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // 判断lifecycle
                    if (!UIExtKt.isViewAlive(view)) {
                        return;
                    }
                    ZBToast.showShortTextToast(view.getContext(), msg);
                }
            }).exe(article.getAccount_id());
        } else {
            new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse response) {
                    // 判断lifecycle
                    if (!UIExtKt.isViewAlive(view)) {
                        return;
                    }
                    // A score notification shown by ScoreUtils replaces the follow-success toast;
                    // a null response falls back to that toast.
                    boolean showScoreToast = response != null && ScoreUtils.showScoreToast(view.getContext(), response.score_notify);
                    if (!showScoreToast) {
                        ZBToast.showShortTextToast(view.getContext(), view.getContext().getString(R.string.module_biz_follow_success));
                    }
                    if (article != null && response != null) {
                        article.setFollow_status(response.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), article.getFollow_status());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // 判断lifecycle
                    if (!UIExtKt.isViewAlive(view)) {
                        return;
                    }
                    // Code 53000 hides the tapped button and publishes status 0 for the author;
                    // every other code shows msg as a toast.
                    if (code == 53000) {
                        view.setVisibility(View.GONE);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), 0);
                    } else {
                        ZBToast.showShortTextToast(view.getContext(), msg);
                    }
                }
            }).exe(article.getAccount_id());
        }
    }

    @Override
    public void onClick(final View v) {
        // Taps that ClickTracker reports as too fast are ignored before any dispatch.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Back and close report the article to analytics first; back goes through the activity's
        // onBackPressed while close finishes it directly.
        if (v == backIcon) {
            if (article != null) {
                DataAnalyticsUtils.getInstance().onArticleCollected(article);
            }
            ContextUtils.getActivity(v.getContext()).onBackPressed();
        } else if (v == closeIcon) {
            if (article != null) {
                DataAnalyticsUtils.getInstance().onArticleCollected(article);
            }
            ContextUtils.getActivity(v.getContext()).finish();
        } else if (v == attentionView) {
            toggleFollow(v);
        } else if (v == sourceContainer) {
            openAuthorPage(v);
        } else if (v == favoriteIcon) {
            toggleFavorite();
        } else if (v == commentLayout) {
            if (commentClickListener != null) {
                commentClickListener.onClick(v);
            }
        } else if (v == shareLayout) {
            if (shareClickListener != null) {
                shareClickListener.onClick(v);
            }
        }
    }

    /**
     * Requests the opposite of the current isFollowed flag, with the id and category derived by
     * NewsUtils. Only onOperationSuccess flips the local flag, redraws the icon through resetState
     * and reports to analytics; a failure leaves the article and the icon as they were.
     */
    public void toggleFavorite() {
        if (article == null) {
            return;
        }
        CollectUtils.favorite(
                rootView.getContext(),
                !article.isFollowed(),
                NewsUtils.getLikeAndCollectId(article),
                NewsUtils.getCollectCategory(article),
                new OnCollectListener() {
                    @Override
                    public void onOperationSuccess() {
                        article.setFollowed(!article.isFollowed());
                        resetState();
                        DataAnalyticsUtils.getInstance().toggleFollow(article);
                    }

                    @Override
                    public void onOperationFail() {
                    }
                });
    }

    /**
     * Each setter replaces the single listener held for its area.
     */
    @Override
    public void setOnCommentClickListener(View.OnClickListener onClickListener) {
        this.commentClickListener = onClickListener;
    }

    @Override
    public void setOnShareClickListener(View.OnClickListener clickListener) {
        this.shareClickListener = clickListener;
    }
}
