/*
 * Bottom sheet for a lucky-bag draw, showing the awards, an optional rule button and a button to
 * join by commenting. Its data comes in through constructor fields, not arguments. A join status
 * of 1 shows a waiting text with no click listener. Otherwise a tap either posts the preset
 * content at once through OneClickCommentTask or opens a comment window that requires more than
 * five characters. onStart pads the content above the navigation bar, and each comment action
 * reports an analytics click.
 */
package zjol.com.cn.player.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BaseScoreBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import zjol.com.cn.player.R;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import zjol.com.cn.player.databinding.ModulePlayerDialogLuckyBagBinding;
import zjol.com.cn.player.task.OneClickCommentTask;
import zjol.com.cn.player.ui.adapter.LuckBagInfoAdapter;

public class LuckyBagDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and used by every later view access.
     */
    public ModulePlayerDialogLuckyBagBinding binding;
    public LuckBagInfoBean bagInfo;
    public ArticleBean article;
    public OnCommentCallback commentCallback;
    public ActivityRuleDialog ruleDialog;

    /**
     * The framework recreates fragments through the no-argument constructor, which leaves bagInfo
     * null, so initView then dismisses.
     */
    public LuckyBagDialog() {

    }

    public LuckyBagDialog(LuckBagInfoBean bagInfo, ArticleBean article) {
        this(bagInfo, article, null);
    }

    public LuckyBagDialog(LuckBagInfoBean bagInfo, ArticleBean article, OnCommentCallback commentCallback) {
        this.bagInfo = bagInfo;
        this.article = article;
        this.commentCallback = commentCallback;
    }

    /**
     * Static accessors that the anonymous callback in commentOneClick uses to read this dialog's
     * fields.
     */
    public static LuckBagInfoBean getBagInfo(LuckyBagDialog dialog) {
        return dialog.bagInfo;
    }

    public static OnCommentCallback getCommentCallback(LuckyBagDialog dialog) {
        return dialog.commentCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ModulePlayerDialogLuckyBagBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public int getDialogTheme() {
        return R.style.EdgeToEdgeBottomSheetDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        SystemBarUtils.setNavigationBarLightMode(window, false);
        // The edge-to-edge theme lets content reach under the navigation bar, so the decor view's
        // inset listener adds matching padding. Each onStart installs it again, replacing the
        // previous listener.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (_v, insets) -> onApplyInsets(_v, insets));
    }

    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        Insets navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        int navigationHeight = navigationBarInsets.bottom;
        int spaceHeight = UIExtKt.getDimenPixelSize(R.dimen.dp_30, getActivity());

        // Bottom padding is the navigation bar height plus dp_30. For example, 48px plus 90px on a
        // 3x screen gives 138px. The insets are returned unconsumed.
        UIExtKt.setPaddingBottom(binding.getRoot(), navigationHeight + spaceHeight);
        return insets;
    }

    private void initView() {
        // The rule icon shows, and gets a click listener, only when the rule text is non-empty.
        if (bagInfo == null || TextUtils.isEmpty(bagInfo.getRule())) {
            binding.modulePlayerIvLuckyBagRule.setVisibility(View.GONE);
        } else {
            binding.modulePlayerIvLuckyBagRule.setVisibility(View.VISIBLE);
            binding.modulePlayerIvLuckyBagRule.setOnClickListener(this);
        }

        binding.modulePlayerRvLuckyBagInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.modulePlayerRvLuckyBagInfo.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_15))
                .build());
        // The list's layout manager and spacing are set before this check, but a null bagInfo
        // closes the dialog before any adapter is attached.
        if (bagInfo == null) {
            dismissAllowingStateLoss();
            return;
        }
        // From here on, bagInfo is non-null.
        binding.modulePlayerRvLuckyBagInfo.setAdapter(new LuckBagInfoAdapter(bagInfo.getAwards()));

        // 判断是否参与
        if (bagInfo.getJoin_lottery_status() == 1) {
            // 已参与
            binding.modulePlayerTvLuckyBagComment.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d1ddff));
            // In the joined state no click listener is attached, so the button does nothing here.
            binding.modulePlayerTvLuckyBagComment.setBackgroundResource(R.drawable.shape_live_activity_btn_bg_disable);
            binding.modulePlayerTvLuckyBagComment.setText("参与成功 等待开奖");
        } else {
            // 未参与
            binding.modulePlayerTvLuckyBagComment.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            binding.modulePlayerTvLuckyBagComment.setBackgroundResource(R.drawable.module_player_bg_live_activity_btn);
            // 根据是否需要填写内容判断按钮文字
            if (!TextUtils.isEmpty(bagInfo.getContent())) {
                // 需要一键评论
                binding.modulePlayerTvLuckyBagComment.setText("一键评论 参与抽福袋");
            } else {
                binding.modulePlayerTvLuckyBagComment.setText("发布评论 参与抽福袋");
            }
            // Only the not-joined branch wires the button, and onClick chooses the comment path
            // from the same content check.
            binding.modulePlayerTvLuckyBagComment.setOnClickListener(this);
        }
    }

    /**
     * Called when the activity ends. The toast shows only to users who had not joined, and an open
     * rule dialog is closed along with this one.
     */
    public void onActivityEnded() {
        if (bagInfo == null || bagInfo.getJoin_lottery_status() != 1) {
            ZBToast.showShortTextToast(getContext(), "活动已结束");
        }

        if (ruleDialog != null && ruleDialog.getDialog() != null && ruleDialog.getDialog().isShowing()) {
            ruleDialog.dismissAllowingStateLoss();
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;
        // Clicks are told apart by comparing view references from the binding.
        if (v == binding.modulePlayerIvLuckyBagRule) {
            // 规则
            if (bagInfo == null) {
                dismissAllowingStateLoss();
                return;
            }
            if (getContext() instanceof FragmentActivity) {
                // Kept in a field so onActivityEnded can close it. It is added through the host
                // activity's fragment manager rather than this dialog's.
                ruleDialog = ActivityRuleDialog.newInstance(bagInfo.getRule());
                ((FragmentActivity) getContext()).getSupportFragmentManager()
                        .beginTransaction()
                        .add(ruleDialog, ActivityRuleDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
        } else if (v == binding.modulePlayerTvLuckyBagComment) {
            // 一键评论、发布评论
            if (bagInfo == null) {
                dismissAllowingStateLoss();
                return;
            }

            if (!TextUtils.isEmpty(bagInfo.getContent())) {
                // 一键评论
                commentOneClick();
            } else {
                // 发布评论
                publishComment();
            }
        }
    }

    public final void commentOneClick() {
        // Both callbacks dismiss this loading dialog before checking that the fragment is still
        // alive.
        LoadingDialogUtils.newInstance().showLoading(getActivity());
        new OneClickCommentTask(new APIExpandCallBack<BaseScoreBean>() {
            @Override
            public void onSuccess(BaseScoreBean result) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isFragmentAlive(LuckyBagDialog.this)) return;

                // The callback receives a CommentBean carrying only the preset content, then this
                // dialog closes.
                if (getCommentCallback(LuckyBagDialog.this) != null) {
                    CommentBean commentBean = new CommentBean();
                    commentBean.setContent(getBagInfo(LuckyBagDialog.this).getContent());
                    getCommentCallback(LuckyBagDialog.this).onCommentReplied(commentBean);
                }
                LuckyBagDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);

                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isFragmentAlive(LuckyBagDialog.this)) return;

                ZBToast.showShortTextToast(LuckyBagDialog.this.getActivity(),
                        LuckyBagDialog.this.getString(R.string.module_biz_serve_error));
            }
        }).exe(article.getId(), bagInfo.getContent(), bagInfo.getQy_activity_id(), bagInfo.getMarket_id());
        // Tracked as soon as the request starts, whatever its outcome.
        trackClick("一键评论");
    }

    public final void publishComment() {
        CommentDialogBean commentDialogBean = new CommentDialogBean();
        commentDialogBean.mArticleBean = article;
        commentDialogBean.isNeedToast = false;
        // The five-character limit matches the tip text shown to the user.
        commentDialogBean.limitRule = 5;
        commentDialogBean.tipRule = "需要发布5个字以上评论，才能参与抽福袋";
        commentDialogBean.marketId = bagInfo.getMarket_id();
        commentDialogBean.qyActivityId = bagInfo.getQy_activity_id();
        // The comment callback is forwarded, so the posted comment reaches the same listener as
        // the one-click path.
        CommentOnWindowDialog commentOnWindowDialog = CommentOnWindowDialog.newInstance(commentDialogBean).setCommentCallback(commentCallback);
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .add(commentOnWindowDialog, CommentOnWindowDialog.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
        trackClick("发布评论");
        // This dialog closes right after adding the comment window and tracking the click.
        dismissAllowingStateLoss();
    }

    private void trackClick(String actionName) {
        // Reports a click on the lucky-bag dialog for the live detail page under the given action
        // name, with the article's ids, title, URL and channel.
        Analytics.createBuilderWithPageAndTrack("390004", "直播详情页", false)
                .eventName("点击福袋弹窗")
                .eventAction(actionName)
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .build()
                .report();
    }
}
