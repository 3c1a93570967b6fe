/*
 * Builds and drives the top bar of a web-link detail page: it inflates the bar layout, fills it
 * from an ArticleBean and routes taps. bindArticle is expected to run first, because it stores the
 * article that the refresh and click methods read; while that article is null, most of them return
 * early. Comment and share taps go to listeners that the host sets, while back and close act on
 * the hosting activity. Favorite and author-follow taps start remote operations, and their
 * callbacks update the article and redraw the affected views. updateRightContainerPadding derives
 * the right-hand group's visibility and padding from the comment, like and share layouts.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;
import com.selrovel.zjxw.detail.widget.AttentionView;

/**
 * 网页链接详情页顶部栏
 */

public class WebLinkTopCrystalBarHolder extends BaseLinkTopBarHolder implements View.OnClickListener {
    /**
     * Set only by bindArticle; until then it is null, and the methods that depend on it return
     * early or skip that work.
     */
    public ArticleBean article;
    public View rootView;
    public ImageView backButton;
    public ImageView closeButton;
    public ImageView commentIcon;
    public ImageView shareIcon;
    public ZanView prisedView;
    public ImageView favoriteIcon;
    public ImageView sourceIcon;
    public ImageView sourceCertIcon;
    public ImageView officialCertIcon;
    public TextView sourceNameView;
    public AttentionView attentionView;
    public ViewGroup sourceContainer;
    public ImageView hotCommentIcon;
    public ViewGroup commentLayout;
    public ViewGroup shareLayout;
    public ViewGroup priseLayout;
    public LinearLayout rightContainer;
    public TextView commentCountView;
    public TextView shareCountView;
    public TextView prisedCountView;
    /**
     * Supplied by the host through setOnCommentClickListener and setOnShareClickListener; while
     * either is null, the matching tap does nothing.
     */
    public View.OnClickListener commentClickListener;
    public View.OnClickListener shareClickListener;

    /**
     * Inflates and wires the bar immediately; article content arrives later through bindArticle.
     */
    public WebLinkTopCrystalBarHolder(ViewGroup container) {
        initViews(container);
    }

    private void initViews(ViewGroup container) {
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the caller must add rootView to the hierarchy.
        rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.module_detail_layout_top_bar_web_crystal, container, false);
        backButton = rootView.findViewById(R.id.iv_back);
        closeButton = rootView.findViewById(R.id.iv_close);
        commentIcon = rootView.findViewById(R.id.menu_comment);
        commentCountView = rootView.findViewById(R.id.menu_comment_num);
        shareCountView = rootView.findViewById(R.id.menu_share_num);
        prisedCountView = rootView.findViewById(R.id.menu_prised_num);
        commentLayout = rootView.findViewById(R.id.ly_comment);
        priseLayout = rootView.findViewById(R.id.ly_prise);
        shareLayout = rootView.findViewById(R.id.ly_share);
        shareIcon = rootView.findViewById(R.id.menu_share);
        prisedView = rootView.findViewById(R.id.menu_prised);
        favoriteIcon = rootView.findViewById(R.id.module_detail_top_favorite);
        sourceIcon = rootView.findViewById(R.id.module_detail_top_bar_source_icon);
        sourceCertIcon = rootView.findViewById(R.id.module_detail_source_cert);
        officialCertIcon = rootView.findViewById(R.id.module_detail_official_cert);
        sourceNameView = rootView.findViewById(R.id.module_detail_top_bar_source_name);
        attentionView = rootView.findViewById(R.id.module_detail_top_bar_source_attention_container);
        sourceContainer = rootView.findViewById(R.id.module_detail_top_bar_source_container);
        rightContainer = rootView.findViewById(R.id.ll_right_container);
        hotCommentIcon = rootView.findViewById(R.id.module_detail_iv_comment_hot);

        // These five views are wired unconditionally; the source container and attention view get
        // this listener only in bindArticle, and only when the article has an author URL.
        favoriteIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }


    @Override
    public ZanView getZanView() {
        return prisedView;
    }

    @Override
    public View getCommentView() {
        return rootView;
    }

    /**
     * 根据热评结果显示或隐藏热评图标
     */
    @Override
    public void showHotComment(HotCommentResponse response) {
        // Without a bound article, the hot-comment icon and the comment area are left untouched.
        if (article == null) {
            return;
        }
        // A non-null response with at least one hot comment shows the icon; a null response, a
        // null list or an empty list all hide it.
        if (response != null && response.getHot_comments() != null && !response.getHot_comments().isEmpty()) {
            hotCommentIcon.setVisibility(View.VISIBLE);
        } else {
            //当前没有热评则不显示
            hotCommentIcon.setVisibility(View.GONE);
        }
        //刷新评论图标和评论数
        hideShareButton();
    }

    @Override
    public void bindArticle(ArticleBean article) {
        this.article = article;
        // The like control appears only when liking is enabled and the article is audited;
        // setCommentEnabled(false) then applies the liked state without animation.
        if (this.article.isLike_enabled() && this.article.isAudited()) {
            priseLayout.setVisibility(View.VISIBLE);
            prisedView.setLikeType(this.article.getLike_type());
            setCommentEnabled(false);
        } else {
            priseLayout.setVisibility(View.GONE);
        }
        //设置分享图标
        if (this.article.showShareAiFlag()) {
            shareIcon.setImageResource(R.mipmap.module_biz_ic_top_bar_white_share_ai);
        } else {
            shareIcon.setImageResource(R.mipmap.module_biz_ic_share_white);
        }
        refreshCounts();
        // A comment level of 0 hides the comment layout and any other value shows it; this
        // visibility later feeds the right-container padding.
        if (this.article.getComment_level() == 0) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the new article is stored, so the favorite icon's selected state matches this
        // article's followed flag.
        resetState();

        // The whole author block depends on a non-empty author URL. Without one the block becomes
        // INVISIBLE rather than GONE, so it keeps its space, and it gets no click listener.
        if (!TextUtils.isEmpty(this.article.getAuthor_url())) {
            sourceContainer.setVisibility(View.VISIBLE);
            sourceContainer.setOnClickListener(this);
            GlideApp.with(sourceIcon).load(this.article.getAuthor_img()).apply(AppGlideOptions.circleWithBorderDefault(sourceIcon.getContext())).into(sourceIcon);
            sourceNameView.setText(this.article.getAccount_nick_name());
            // A returned value of 0 means there is no cert badge and hides the icon; any other
            // value is used as the image resource.
            int certIcon = UserBiz.get().getCertIcon(this.article.getCert_type(), this.article.getQuality_type());
            if (certIcon != 0) {
                sourceCertIcon.setVisibility(View.VISIBLE);
                sourceCertIcon.setImageResource(certIcon);
            } else {
                sourceCertIcon.setVisibility(View.GONE);
            }
            // Both conditions must hold; for example, cert type 2 with status 1 still hides the
            // official badge.
            if (this.article.getCert_type() != 2 && this.article.getOfficial_cert_status() == 1) {
                //官方认证标示
                officialCertIcon.setVisibility(View.VISIBLE);
            } else {
                officialCertIcon.setVisibility(View.GONE);
            }


            // The follow button is hidden when the logged-in user's account id equals the
            // article's account id. Otherwise it shows the article's follow status and becomes
            // clickable.
            if ((UserBiz.get().isLoginUser() && TextUtils.equals(this.article.getAccount_id(), UserBiz.get().getAccountID()))
                    || TextUtils.isEmpty(this.article.getAuthor_url())) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
                attentionView.setFollowStatus(this.article);
                attentionView.setOnClickListener(this);
            }
        } else {
            sourceContainer.setVisibility(View.INVISIBLE);
        }

        // Runs last, after the comment and like layouts have their final visibility, because the
        // padding is derived from them.
        updateRightContainerPadding();
    }

    @Override
    public void setCommentCount(int count) {
        closeButton.setVisibility(count);
    }

    @Override
    public void resetState() {
        if (article == null) {
            return;
        }
        // Mirrors article.isFollowed(), the same flag that toggleFavorite flips after a successful
        // request.
        favoriteIcon.setSelected(article.isFollowed());
    }

    @Override
    public void hideShareButton() {
        if (article == null) {
            return;
        }
        // Any positive comment count selects the have-comment icon and shows the formatted count.
        // A count of 0 or less clears the text and hides the view with INVISIBLE, which keeps its
        // space.
        commentIcon.setImageResource(article.getComment_count() > 0 ? R.mipmap.module_detail_bottom_have_comment_white : R.mipmap.module_detail_bottom_no_comment_white);
        if (article.getComment_count() > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(FormatUtils.getCountGeneral(commentCountView.getContext(), (long) article.getComment_count()));
        } else {
            commentCountView.setText(null);
            commentCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideCommentBar() {
        // Re-reads the article's follow status into the attention view, but only while that view
        // is visible.
        if (attentionView.getVisibility() == View.VISIBLE) {
            attentionView.setFollowStatus(article);
        }
    }

    @Override
    public void setCommentEnabled(boolean animated) {
        // Applies the liked state only under the same condition bindArticle uses to show
        // priseLayout; the caller decides whether the change animates, and bindArticle passes
        // false.
        if (article != null && article.isLike_enabled() && article.isAudited()) {
            if (prisedView != null) {
                prisedView.setPrised(article.isLiked(), animated);
            }
        }
    }

    @Override
    public void refreshCounts() {
    }

    /**
     * Hides the right container when none of the comment, like and share layouts is visible.
     * Otherwise each side gets 10dp of padding when comment or like is visible or the share count
     * is at least 10, and 6dp in all other cases. For example, with only share visible, a share
     * count of 5 gives 6dp and a count of 12 gives 10dp.
     */
    public final void updateRightContainerPadding() {
        if (commentLayout.getVisibility() == View.VISIBLE || priseLayout.getVisibility() == View.VISIBLE || shareLayout.getVisibility() == View.VISIBLE) {
            rightContainer.setVisibility(View.VISIBLE);
            if ((commentLayout.getVisibility() == View.VISIBLE || priseLayout.getVisibility() == View.VISIBLE)
                    || (article != null && article.getShareCount() >= 10)) {
                rightContainer.setPadding(UIUtils.getDimensionPixelSize(rootView.getContext(), R.dimen.dp_10), 0, UIUtils.getDimensionPixelSize(rootView.getContext(), R.dimen.dp_10), 0);
            } else {
                rightContainer.setPadding(UIUtils.getDimensionPixelSize(rootView.getContext(), R.dimen.dp_6), 0, UIUtils.getDimensionPixelSize(rootView.getContext(), R.dimen.dp_6), 0);
            }
        } else {
            rightContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTracker.isFastClick reports as too quick are dropped before any dispatch.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == backButton) {
            // Records the article in analytics before leaving; back defers to the activity's back
            // handling, while close finishes the activity directly.
            if (article != null) {
                DataAnalyticsUtils.getInstance().onArticleCollected(article);
            }
            ContextUtils.getActivity(v.getContext()).onBackPressed();
        } else if (v == closeButton) {
            if (article != null) {
                DataAnalyticsUtils.getInstance().onArticleCollected(article);
            }
            ContextUtils.getActivity(v.getContext()).finish();
        } else if (v == attentionView) {
            toggleAuthorFollow(v);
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
     * Requests the opposite of the current favorite flag. The local flag and icon change only in
     * the success callback, so a failed request leaves both unchanged.
     */
    public void toggleFavorite() {
        if (article == null) {
            return;
        }
        CollectUtils.favorite(rootView.getContext(), !article.isFollowed(), NewsUtils.getLikeAndCollectId(article),
                NewsUtils.getCollectCategory(article), new OnCollectListener() {
                    @Override
                    public void onOperationFail() {
                    }

                    @Override
                    public void onOperationSuccess() {
                        // The flag is flipped here rather than before the request; resetState then
                        // redraws the icon from it, and analytics records the new state.
                        article.setFollowed(!article.isFollowed());
                        resetState();
                        DataAnalyticsUtils.getInstance().toggleFollow(article);
                    }
                });
    }

    private void openAuthorPage(View view) {
        // Navigates only when an author URL exists, the same condition under which bindArticle
        // attached the listener.
        if (article != null && !TextUtils.isEmpty(article.getAuthor_url())) {
            Nav.with(view.getContext()).to(article.getAuthor_url());
        }
    }

    private void toggleAuthorFollow(final View view) {
        if (article == null) {
            return;
        }
        // Any non-zero follow status counts as followed, so the tap sends an unfollow request; a
        // status of 0 sends a follow request. Both tasks run asynchronously for the article's
        // account id.
        if (article.getFollow_status() != 0) {
            new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse data) {
                    // The response can arrive after the tapped view is gone, so
                    // UIExtKt.isViewAlive gates all UI work in these callbacks.
                    if (!UIExtKt.isViewAlive(view)) return;
                    if (article != null && data != null) {
                        ZBToast.showShortTextToast(view.getContext(), view.getContext().getString(R.string.module_biz_unfollow_success));
                        // The server-returned status replaces the local one, is shown in the
                        // attention view and is broadcast with the account id through
                        // LocalUserFollowStatusManager.
                        article.setFollow_status(data.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), data.follow_status);
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    // The base error handling runs first, even when the view is no longer alive.
                    super.onError(errCode, errMsg);
                    if (!UIExtKt.isViewAlive(view)) return;
                    ZBToast.showShortTextToast(view.getContext(), errMsg);
                }
            }).exe(article.getAccount_id());
        } else {
            new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse data) {
                    if (!UIExtKt.isViewAlive(view)) return;
                    // The follow-success toast appears when there is no response data or when
                    // ScoreUtils.showScoreToast returns false.
                    if (data == null || !ScoreUtils.showScoreToast(view.getContext(), data.score_notify)) {
                        ZBToast.showShortTextToast(ContextUtils.getActivity(view.getContext()), view.getContext().getString(R.string.module_biz_follow_success));
                    }
                    if (article != null && data != null) {
                        article.setFollow_status(data.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), article.getFollow_status());
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    super.onError(errCode, errMsg);
                    if (!UIExtKt.isViewAlive(view)) return;
                    // Error code 53000 hides the tapped attention view and broadcasts status 0 for
                    // the account instead of showing a message; every other code shows errMsg as a
                    // toast.
                    if (errCode == 53000) {
                        view.setVisibility(View.GONE);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), 0);
                    } else {
                        ZBToast.showShortTextToast(view.getContext(), errMsg);
                    }
                }
            }).exe(article.getAccount_id());
        }

    }

    @Override
    public void setOnCommentClickListener(View.OnClickListener listener) {
        // Read by onClick on each comment-layout tap; setting null stops the forwarding.
        commentClickListener = listener;
    }

    @Override
    public void setOnShareClickListener(View.OnClickListener listener) {
        shareClickListener = listener;
    }
}
