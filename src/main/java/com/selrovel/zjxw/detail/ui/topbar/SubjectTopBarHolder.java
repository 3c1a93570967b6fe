/*
 * Builds the top bar for a subject-style detail page. The constructor looks up the share counter
 * and author block views once, and bind() fills them from an ArticleBean that it keeps for later
 * calls. That article field is shared by refreshShareCount, the click handler and the network
 * callbacks. The click listeners are set only in bind, so clicks do nothing before then, and each
 * path returns early on a null article. A click on the follow view sends a follow or unfollow task
 * based on the current status, and a click on the author container opens the author's URL through
 * Nav.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public class SubjectTopBarHolder extends BaseTopBarHolder implements
        View.OnClickListener {

    private TextView shareNumText;
    private ImageView sourceIcon;
    private ImageView certTag;
    private TextView sourceName;
    private AttentionView attentionView;
    private ViewGroup sourceContainer;
    /**
     * Last article passed to bind; it is null until then. The async follow callbacks check it
     * again when they run, since it may have changed since the request was sent.
     */
    private ArticleBean article;

    public SubjectTopBarHolder(ViewGroup parent, Activity activity) {
        super(parent, activity);
        initViews();
        setBackOnClickListener(R.id.iv_back);
    }

    private void openAuthorPage(View v) {
        // Does nothing when bind has not run or the article has no author URL, which is also the
        // case where bind hides the follow view.
        if (article != null && !TextUtils.isEmpty(article.getAuthor_url())) {
            Nav.with(v.getContext())
                    .to(article.getAuthor_url());
        }
    }

    private void initViews() {
        View parent = getView();
        shareNumText = parent.findViewById(R.id.menu_share_num);
        sourceIcon = parent
                .findViewById(R.id.module_detail_top_bar_source_icon);
        certTag = parent.findViewById(R.id.module_detail_source_tag);
        sourceName = parent.findViewById(R.id.module_detail_top_bar_source_name);
        attentionView = parent.findViewById(R.id.module_detail_top_bar_source_attention_container);
        sourceContainer = parent.findViewById(R.id.module_detail_top_bar_source_container);
    }

    private void onFollowClick(final View view) {
        if (article == null) return;
        // Any nonzero follow status counts as followed, so this click unfollows; 0 takes the
        // follow branch.
        if (article.getFollow_status() != 0) {
            new UserUnFollowTask(new APICallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse data) {
                    // Only a non-null response updates the article, redraws the follow view and
                    // records the new status for the account in LocalFollowChangeManager.
                    if (article != null && data != null) {
                        ZBToast.showShort(view.getContext().getString(R.string.module_biz_unfollow_success));
                        article.setFollow_status(data.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), data.follow_status);
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    super.onError(msg, code);
                    ZBToast.showShort(view.getContext(), msg);
                }
            }).setTag(getView()).exe(article.getAccount_id());
        } else {
            new UserFollowTask(new APICallBack<UserFollowResponse>() {
                @Override
                public void onSuccess(UserFollowResponse data) {
                    // Unlike the unfollow path, the success toast shows even when data is null;
                    // only the state update is guarded.
                    ZBToast.showShort(view.getContext().getString(R.string.module_biz_follow_success));
                    if (article != null && data != null) {
                        article.setFollow_status(data.follow_status);
                        attentionView.setFollowStatus(article);
                        LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), article.getFollow_status());
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    super.onError(msg, code);
                    // Error code 53000 hides the clicked follow view and records a local status of
                    // 0 for the account instead of showing the server message; every other code
                    // just toasts the message.
                    if (code == 53000) {
                        view.setVisibility(View.GONE);
                        LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(article.getAccount_id(), 0);
                    } else {
                        ZBToast.showShort(view.getContext(), msg);
                    }
                }
            }).setTag(getView()).exe(article.getAccount_id());
        }
    }

    @Override
    public void bind(final ArticleBean bean) {
        this.article = bean;
        refreshShareCount();

        // An article without an account id has no author block; it becomes INVISIBLE rather than
        // GONE, so it keeps its space in the bar.
        if (!TextUtils.isEmpty(bean.getAccount_id())) {
            sourceContainer.setVisibility(View.VISIBLE);
            sourceContainer.setOnClickListener(this);
            GlideApp.with(sourceIcon)
                    .load(bean.getAuthor_img()).apply(AppGlideOptions
                            .circleWithDefaultBorderOptions())
                    .into(sourceIcon);

            sourceName.setText(bean.getAccount_nick_name());

            // Cert type 1 picks the personal badge and 2 the organization badge; any other value
            // clears the image with resource 0, so a rebound holder never keeps an old badge.
            switch (bean.getCert_type()) {
                case 1:
                    certTag.setImageResource(R.mipmap.ic_cert_common_personal);
                    break;
                case 2:
                    certTag.setImageResource(R.mipmap.ic_cert_common_organization);
                    break;
                default:
                    certTag.setImageResource(0);
            }
            // The follow view is hidden for the logged-in user's own account and for authors
            // without a URL. For example, a logged-in user whose account ID equals bean's account
            // id gives isCurrentUser true and no follow button.
            boolean isCurrentUser = UserBiz.get().isLoginUser() && TextUtils.equals(bean.getAccount_id(), UserBiz.get().getAccountID());

            if (isCurrentUser || TextUtils.isEmpty(article.getAuthor_url())) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
                attentionView.setFollowStatus(article);
                attentionView.setOnClickListener(this);
            }
        } else {
            sourceContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshShareCount() {
        // With no article yet or a count of 0 or less, the counter is hidden and its text cleared.
        // Otherwise FormatUtils turns the raw count into display text.
        if (article != null && article.getShareCount() > 0) {
            shareNumText.setVisibility(View.VISIBLE);
            shareNumText.setText(FormatUtils.getCountGeneral(shareNumText.getContext(), article.getShareCount()));
        } else {
            shareNumText.setVisibility(View.GONE);
            shareNumText.setText("");
        }
    }

    @Override
    public void onArticleUpdated(ArticleBean bean) {
    }

    @Override
    public void onTopBarStateChanged(boolean visible, boolean animated) {
    }

    @Override
    public ZanView getZanView() {
        // This top bar has no like view, so callers get null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_detail_layout_top_bar_subject;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before dispatch, so a double tap does not send two follow
        // requests or open the author page twice.
        if (ClickUtils.isFastDoubleClick()) return;
        int i = v.getId();
        // The follow view and the author container both use this holder as listener, and the view
        // id picks the action.
        if (i == R.id.module_detail_top_bar_source_attention_container) {
            onFollowClick(v);
        } else if (i == R.id.module_detail_top_bar_source_container) {
            openAuthorPage(v);
        }
    }

    @Override
    public void onRecycle() {

    }
}
