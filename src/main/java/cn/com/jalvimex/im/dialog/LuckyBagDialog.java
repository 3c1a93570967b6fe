/*
 * Shows a lucky-bag panel, 362dp high, with the bag's award list, an optional rule entry and one
 * action button. The button takes one of two paths. If the bag carries preset content, it joins
 * the lottery through LotteryJoinRequest with that content. Otherwise it opens a
 * CommentOnWindowDialog and closes itself. Both paths send an analytics event built from the
 * article, and a successful join also hands the content to the optional CommentSubmitListener. The
 * rule dialog that is opened is kept, so that dismissAll can close it together with this panel.
 */
package cn.com.jalvimex.im.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.comment.CommentSubmitListener;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.model.CommentSubmitScore;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.adapter.LuckBagInfoAdapter;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import cn.com.jalvimex.im.databinding.ModuleImDialogLuckyBagBinding;
import cn.com.jalvimex.im.task.LotteryJoinRequest;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

/**
 * 福袋弹窗
 */
public class LuckyBagDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Null only in an instance made through the no-arg constructor; initView and both click
     * branches then close the dialog instead of using it.
     */
    private LuckBagInfoBean bagInfo;
    /**
     * Supplies the ids, channel, account and title fields used by the join request, the comment
     * window and every analytics event.
     */
    private ArticleBean article;
    /**
     * Optional; when present it fills the comment count and preset hint of the comment window,
     * otherwise those fields are not set here.
     */
    private CommentResponse commentResponse;
    private ModuleImDialogLuckyBagBinding binding;
    // 活动规则
    private ActivityRuleDialog ruleDialog;
    // 评论监听
    private CommentSubmitListener commentListener;

    /**
     * Leaves every field null, which is what a framework-recreated fragment gets; initView then
     * dismisses it.
     */
    public LuckyBagDialog() {
    }

    /**
     * Passes no comment response and no listener, so a successful join only closes the dialog and
     * the comment window gets a null callback.
     */
    public LuckyBagDialog(LuckBagInfoBean bagInfo, ArticleBean article) {
        this(bagInfo, article, null, null);
    }

    public LuckyBagDialog(LuckBagInfoBean bagInfo, ArticleBean article, CommentResponse commentResponse, CommentSubmitListener commentListener) {
        this.bagInfo = bagInfo;
        this.article = article;
        this.commentResponse = commentResponse;
        this.commentListener = commentListener;
    }

    @Override protected int getLayoutRes() {
        return R.layout.module_im_dialog_lucky_bag;
    }

    /**
     * Fixed 362dp converted to pixels for the base dialog's height.
     */
    @Override protected int getLayoutHeight() {
        return DisplayUtils.dp2px(362.0F);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view here is the one inflated from getLayoutRes, so the binding must be created
        // before initView touches any child.
        binding = ModuleImDialogLuckyBagBinding.bind(view);
        initView();
    }

    private void initView() {
        // The rule entry is visible and clickable only when a non-empty rule text exists; with no
        // bag info it is hidden as well.
        if(bagInfo != null && !TextUtils.isEmpty(bagInfo.getRule())) {
            binding.rule.setVisibility(View.VISIBLE);
            binding.rule.setOnClickListener(this);
        } else {
            binding.rule.setVisibility(View.GONE);
        }
        binding.info.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.info.addItemDecoration(new ListSpaceDivider(10.0, 0, 0.0F, 0.0F, true, false, false));
        // No bag info (none in the answer, or a framework-recreated instance): nothing to show, so it closes at once.
        if(bagInfo == null) {
            dismissAllowingStateLoss();
            return;
        }
        binding.info.setAdapter(new LuckBagInfoAdapter(bagInfo.getAwards()));

        // Status 1 gets the disabled style and no click listener, so taps do nothing; any other
        // value gets the active style and a listener.
        if(bagInfo.getJoin_lottery_status() == 1) {
            binding.comment.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d1ddff));
            binding.comment.setBackgroundResource(R.drawable.shape_live_activity_btn_bg_disable);
            binding.comment.setText("");
        } else {
            binding.comment.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            binding.comment.setBackgroundResource(R.drawable.shape_live_activity_btn_bg);
            if(!TextUtils.isEmpty(bagInfo.getContent())) {
                binding.comment.setText("");
            } else {
                binding.comment.setText("");
            }
            binding.comment.setOnClickListener(this);
        }
    }

    @Override public void onClick(View view) {
        // Repeated taps within the fast-click window are dropped, so one tap cannot open two rule
        // dialogs or send two join requests.
        if(ClickUtils.isFastClick()) return;
        if (view.getId() == binding.rule.getId()) { // 活动规则
            if(bagInfo == null) {
                dismissAllowingStateLoss();
                return;
            }

            // The rule dialog is shown only from a FragmentActivity; with another context the tap
            // does nothing. The instance is stored for dismissAll.
            if (getContext() instanceof FragmentActivity) {
                ruleDialog = new ActivityRuleDialog(bagInfo.getRule());
                ((FragmentActivity) getContext()).getSupportFragmentManager()
                        .beginTransaction()
                        .add(ruleDialog, "")
                        .commitAllowingStateLoss();
            }
        } else if(view.getId() == binding.comment.getId()) {
            if(bagInfo == null) {
                dismissAllowingStateLoss();
                return;
            }

            // Non-empty preset content means the user joins directly with that text; empty content
            // means the user must write a comment first.
            if(!TextUtils.isEmpty(bagInfo.getContent())) { // 参与抽奖
                joinLottery();
            } else { // 评论
                showCommentDialog();
            }
        }
    }

    // 参与抽奖
    private void joinLottery() {
        // Loading is shown before the request starts, and both callbacks dismiss it.
        LoadingDialogUtils.newInstance().showLoading();
        new LotteryJoinRequest(new APIExpandCallBack<CommentSubmitScore>() {

            // On success a CommentBean holding only the preset content goes to the listener, if
            // any, and the panel then closes.
            @Override public void onSuccess(CommentSubmitScore commentSubmitScore) {
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                if(commentListener != null) {
                    CommentBean commentBean = new CommentBean();
                    commentBean.setContent(bagInfo.getContent());
                    commentListener.onCommentSubmitted(commentBean);
                }
                dismissAllowingStateLoss();
            }

            // On error the panel stays open after the toast, so the user can tap the button again.
            @Override public void onError(String msg, int code) {
                super.onError(msg, code);
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort(DisplayUtils.getString(R.string.module_biz_serve_error));
            }

        }).setTag(this)
        .exe(article.getId(), bagInfo.getContent(), bagInfo.getQy_activity_id(), bagInfo.getMarket_id());

        // Sent as soon as the request is started, not after its result.
        trackEvent("");
    }

    // 打开评论框
    private void showCommentDialog() {
        // The article id is passed as a string here and as its own type in SelfObjectId below.
        CommentDialogBean commentDialogBean = new CommentDialogBean(String.valueOf(article.getId()));
        commentDialogBean.EventChannelClassId = article.getChannel_id();
        commentDialogBean.EventChannelClassName = article.getChannel_name();
        commentDialogBean.EventLinkUrl = article.getUrl();
        commentDialogBean.EventObjectClassId = article.getAccount_id();
        commentDialogBean.EventObjectClassName = article.getAccount_nick_name();
        commentDialogBean.EventObjectId = article.getMlf_id();
        commentDialogBean.EventObjectName = article.getList_title();
        commentDialogBean.SelfObjectId = article.getId();
        commentDialogBean.isNeedLoading = false;
        commentDialogBean.limitRule = 5;
        commentDialogBean.tipRule = "";

        // Without a response the count and hint keep whatever CommentDialogBean starts with.
        if(commentResponse != null) {
            commentDialogBean.commentCount = commentResponse.getComment_count();
            commentDialogBean.presetCommentHint = commentResponse.getPreset_comment_hint();
        }

        // bagInfo is non-null here because onClick returned early when it was null.
        commentDialogBean.marketId = bagInfo.getMarket_id();
        commentDialogBean.qyActivityId = bagInfo.getQy_activity_id();

        // The listener may be null when the two-arg constructor was used.
        CommentOnWindowDialog commentDialog = CommentOnWindowDialog.newInstance(commentDialogBean)
                .setCommentCallback(commentListener);
        // Like the rule dialog, the comment window is added only from a FragmentActivity.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .add(commentDialog, "")
                    .commitAllowingStateLoss();
        }

        trackEvent("");

        // The panel closes even if the comment window could not be shown.
        dismissAllowingStateLoss();
    }

    // 数据统计
    private void trackEvent(String eventName) {
        // The eventName argument ends up as the event detail; the shared fields all come from the
        // article.
        AnalyticsTracker.create("", "", false)
                .setEventName("")
                .setEventDetail(eventName)
                .setSelfObjectId(article.getId())
                .setObjectId(article.getMlf_id())
                .setObjectName(article.getDoc_title())
                .setLinkUrl(article.getUrl())
                .setChannelClassId(article.getChannel_id())
                .setChannelClassName(article.getChannel_name())
                .setPageType("")
                .build()
                .send();
    }

    /**
     * Closes the panel from outside. A toast is shown when bag info is missing or the join status
     * is anything but 1, then an open rule dialog is closed before the panel itself.
     */
    public void dismissAll() {
        if(bagInfo == null || bagInfo.getJoin_lottery_status() != 1) {
            ZBToast.showShort(getContext(), "");
        }
        // Each step of the chain is checked because the rule dialog may never have been opened, or
        // may have no dialog or already be hidden.
        if(ruleDialog != null && ruleDialog.getDialog() != null && ruleDialog.getDialog().isShowing()) {
            ruleDialog.dismissAllowingStateLoss();
        }
        dismissAllowingStateLoss();
    }

}
