/*
 * Renders a top bar for subject article pages by inflating its layout into itself, wiring back,
 * close and share taps, and, once an ArticleBean is bound, filling an author strip with avatar,
 * name, certification badges and a follow button. The follow, author-page and share-count paths
 * use the article stored by bindArticle, and the click handlers skip article-dependent work while
 * none is bound. Follow and unfollow go through network tasks whose callbacks first check that the
 * view is still alive. They then write the returned follow_status into the shared article, redraw
 * the attention view and publish the change through LocalUserFollowStatusManager.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;
import com.selrovel.zjxw.detail.widget.AttentionView;

public class SubjectTopBar extends ConstraintLayout implements View.OnClickListener {

    public TextView shareCountView;
    /**
     * Article stored by bindArticle and null until then; the back, close, follow and author-page
     * paths check it before use.
     */
    public ArticleBean article;
    public ImageView sourceIcon;
    public ImageView sourceCert;
    public ImageView officialCert;
    public TextView sourceName;
    public AttentionView attentionView;
    public ViewGroup sourceContainer;
    public ImageView shareIcon;

    /**
     * Called when the right container is tapped; the bar does nothing else on that tap, so a null
     * listener leaves the share area inert.
     */
    public View.OnClickListener shareClickListener;
    public View closeView;
    public View backView;
    public View rightContainer;

    public SubjectTopBar(Context context) {
        this(context, null);
    }

    public SubjectTopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the layout is inflated once whichever constructor
     * is used.
     */
    public SubjectTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view and the layout's children become its
        // children, which is why a plain findViewById on this view finds the official badge the
        // same way rootView lookups do.
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_detail_layout_top_bar_subject, this, true);
        shareCountView = rootView.findViewById(R.id.menu_share_num);
        sourceIcon = rootView.findViewById(R.id.module_detail_top_bar_source_icon);
        sourceCert = rootView.findViewById(R.id.module_detail_source_cert);
        officialCert = findViewById(R.id.module_detail_official_cert);
        sourceName = rootView.findViewById(R.id.module_detail_top_bar_source_name);
        attentionView = rootView.findViewById(R.id.module_detail_top_bar_source_attention_container);
        sourceContainer = rootView.findViewById(R.id.module_detail_top_bar_source_container);
        shareIcon = rootView.findViewById(R.id.menu_share);
        rightContainer = rootView.findViewById(R.id.ll_right_container);
        closeView = rootView.findViewById(R.id.iv_close);
        backView = rootView.findViewById(R.id.iv_back);
        // Only close, back and the right container are wired here; the source container and
        // attention view get this listener in bindArticle, once there is an author to act on.
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        rightContainer.setOnClickListener(this);
    }

    /**
     * Stores the article, shows the share area and refreshes its count, then fills the author
     * strip only when an author URL exists; otherwise the strip is set INVISIBLE, so it still
     * takes its space in the layout.
     */
    public void bindArticle(ArticleBean articleBean) {
        article = articleBean;
        rightContainer.setVisibility(View.VISIBLE);
        updateShareInfo();
        if (!TextUtils.isEmpty(article.getAuthor_url())) {
            sourceContainer.setVisibility(View.VISIBLE);
            sourceContainer.setOnClickListener(this);
            GlideApp.with(sourceIcon)
                    .load(article.getAuthor_img())
                    .apply(AppGlideOptions.circleWithBorderDefault(getContext()))
                    .into(sourceIcon);
            sourceName.setText(article.getAccount_nick_name());
            // getCertIcon maps the cert and quality types to a drawable id, and 0 means no badge,
            // which hides the cert image.
            int icIcon = UserBiz.get().getCertIcon(article.getCert_type(), article.getQuality_type());
            if (icIcon != 0) {
                sourceCert.setVisibility(View.VISIBLE);
                sourceCert.setImageResource(icIcon);
            } else {
                sourceCert.setVisibility(View.GONE);
            }
            // 官媒认证蓝V标识
            if (!(article.getCert_type() == 2) && article.getOfficial_cert_status() == 1) {
                // Shown only when the cert type is not 2 and official_cert_status is 1; for
                // example, cert type 2 with status 1 still hides the official badge.
                officialCert.setVisibility(View.VISIBLE);
            } else {
                officialCert.setVisibility(View.GONE);
            }

            // When the signed-in account id equals the article's account id, the follow button is
            // hidden.
            if (UserBiz.get().isLoginUser() && TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())) {
                attentionView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(article.getAuthor_url())) {
                    attentionView.setVisibility(View.GONE);
                } else {
                    attentionView.setVisibility(View.VISIBLE);
                    attentionView.setFollowStatus(article);
                    // Taps on the attention view reach toggleFollow through onClick.
                    attentionView.setOnClickListener(this);
                }
            }
        } else {
            sourceContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A positive share count is shown formatted; zero or no bound article hides the count and
     * clears its text so no earlier number remains, after which the share icon switches between
     * the AI-flag and plain white drawables.
     */
    public void updateShareInfo() {
        if (article != null && article.getShareCount() > 0) {
            shareCountView.setVisibility(View.VISIBLE);
            shareCountView.setText(FormatUtils.getCountGeneral(shareCountView.getContext(), article.getShareCount()));
        } else {
            shareCountView.setVisibility(View.GONE);
            shareCountView.setText("");
        }
        // 分享AI标志
        if (article.showShareAiFlag()) {
            shareIcon.setImageResource(R.mipmap.module_biz_ic_top_bar_white_share_ai);
        } else {
            shareIcon.setImageResource(R.mipmap.module_biz_ic_share_white);
        }
    }

    @Override
    public void onClick(final View v) {
        // Taps that ClickTracker reports as too fast are dropped before any dispatch, so a quick
        // double tap cannot send two follow requests or two navigations.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == backView) {
            if (article != null) {
                // Back and close both report the article to analytics first; back then goes
                // through the activity's onBackPressed so its own back handling runs, while close
                // finishes the activity directly.
                DataAnalyticsUtils.getInstance().onArticleCollected(article);
            }
            ContextUtils.getActivity(v.getContext()).onBackPressed();
        } else if (v == closeView) {
            if (article != null) {
                DataAnalyticsUtils.getInstance().onArticleCollected(article);
            }
            ContextUtils.getActivity(v.getContext()).finish();
        } else if (v == attentionView) {
            toggleFollow(v);
        } else if (v == sourceContainer) {
            openAuthorPage(v);
        } else if (v == rightContainer) {
            if (shareClickListener != null) {
                shareClickListener.onClick(v);
            }
        }
    }


    /**
     * Static accessors that the follow callbacks use to read the bar's current article and
     * attention view through SubjectTopBar.this.
     */
    public static ArticleBean getArticle(SubjectTopBar subjectTopBar) {
        return subjectTopBar.article;
    }

    public static AttentionView getAttentionView(SubjectTopBar subjectTopBar) {
        return subjectTopBar.attentionView;
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setCloseViewVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }

    /**
     * Replaces any earlier listener, because only one share callback is held.
     */
    public void setOnShareClickListener(View.OnClickListener l) {
        shareClickListener = l;
    }

    /**
     * Any nonzero follow_status sends an unfollow request and 0 sends a follow, both keyed by the
     * author's account id. The UI changes only when the server answers, using the response's
     * follow_status rather than flipping the value locally.
     */
    private void toggleFollow(View v) {
        if (article == null) {
            return;
        }
        boolean backToUnFollow = article.getFollow_status() != 0;
        if (backToUnFollow) {
            new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse response) {
                    // 判断lifecycle
                    if (!UIExtKt.isViewAlive(SubjectTopBar.this)) {
                        return;
                    }
                    // Callbacks can arrive after the bar is detached; the liveness check above
                    // returns early so no toast or view update reaches a dead view, and a null
                    // response changes nothing.
                    if (getArticle(SubjectTopBar.this) != null && response != null) {
                        ZBToast.showShortTextToast(
                                SubjectTopBar.this.getContext(),
                                v.getContext().getString(R.string.module_biz_unfollow_success));
                        getArticle(SubjectTopBar.this).setFollow_status(response.follow_status);
                        getAttentionView(SubjectTopBar.this).setFollowStatus(getArticle(SubjectTopBar.this));
                        // Publishes the new status for this account id through
                        // LocalUserFollowStatusManager so follow state held elsewhere can be
                        // matched.
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(getArticle(SubjectTopBar.this).getAccount_id(), response.follow_status);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // 判断lifecycle
                    if (!UIExtKt.isViewAlive(SubjectTopBar.this)) {
                        return;
                    }
                    ZBToast.showShortTextToast(v.getContext(), msg);
                }
            }).exe(article.getAccount_id());
        } else {
            new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse response) {
                    // 判断lifecycle
                    if (!UIExtKt.isViewAlive(SubjectTopBar.this)) {
                        return;
                    }
                    // When ScoreUtils shows a score notification, it replaces the plain
                    // follow-success toast; a null response skips the score check and falls back
                    // to that toast.
                    boolean showScoreToast = response != null && ScoreUtils.showScoreToast(
                            SubjectTopBar.this.getContext(),
                            response.score_notify);
                    if (!showScoreToast) {
                        ZBToast.showShortTextToast(
                                SubjectTopBar.this.getContext(),
                                v.getContext().getString(R.string.module_biz_follow_success));
                    }
                    if (getArticle(SubjectTopBar.this) != null && response != null) {
                        getArticle(SubjectTopBar.this).setFollow_status(response.follow_status);
                        getAttentionView(SubjectTopBar.this).setFollowStatus(getArticle(SubjectTopBar.this));
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.getAccount_id(), getArticle(SubjectTopBar.this).getFollow_status());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // 判断lifecycle
                    if (!UIExtKt.isViewAlive(SubjectTopBar.this)) {
                        return;
                    }
                    // Error code 53000 hides the tapped follow button and publishes status 0 for
                    // the author instead of showing the message; every other code shows msg as a
                    // toast.
                    if (code == 53000) {
                        v.setVisibility(View.GONE);
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(getArticle(SubjectTopBar.this).getAccount_id(), 0);
                    } else {
                        ZBToast.showShortTextToast(v.getContext(), msg);
                    }
                }
            }).exe(article.getAccount_id());
        }
    }

    /**
     * Opens the author URL through Nav; nothing happens when no article is bound or the URL is
     * empty.
     */
    private void openAuthorPage(View v) {
        if (article == null)
            return;
        if (!TextUtils.isEmpty(article.getAuthor_url())) {
            Nav.with(v.getContext()).to(article.getAuthor_url());
        }
    }

    /**
     * Redraws the follow button from the bound article's current status, for callers that changed
     * that status outside this bar.
     */
    public void updateFollowStatus() {
        attentionView.setFollowStatus(article);
    }
}
