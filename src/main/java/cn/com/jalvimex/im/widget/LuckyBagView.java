/*
 * Shows the lucky bag icon with a live countdown to the bag's end time. setData cancels any
 * running countdown and either starts a new one, notifying the animation listener if the view is
 * not visible, or hides the view. Tapping the icon as a logged-in user fetches activity info and
 * opens LuckyBagDialog, whose submitted comment is sent to the room through the presenter. When
 * the countdown reaches zero the view hides, closes any open dialog and, for a logged-in user,
 * asks the server to open the bag, with the presenter showing the result. Article, comment
 * response and presenter come from setters and may still be null when used, which each path
 * checks.
 */
package cn.com.jalvimex.im.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.comment.CommentSubmitListener;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.api.LuckBagInfoRequest;
import cn.com.jalvimex.im.api.OpenLuckyBagRequest;
import cn.com.jalvimex.im.bean.LiveActivityBean;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import cn.com.jalvimex.im.bean.OpenLuckyBagBean;
import cn.com.jalvimex.im.databinding.ModuleImLiveLuckyBagBinding;
import cn.com.jalvimex.im.dialog.LuckyBagDialog;
import cn.com.jalvimex.im.presenter.LiveChatPresenter;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LuckyBagView extends ConstraintLayout implements View.OnClickListener {
    private ModuleImLiveLuckyBagBinding binding;
    private LiveActivityBean.LuckyBagBean luckyBag;
    private ArticleBean article;
    /**
     * The running countdown subscription; disposed before a new one starts and when the view
     * leaves the window.
     */
    private Disposable timer;
    /**
     * Set while an info request is pending and cleared in both success and error callbacks, so
     * taps during a request are dropped.
     */
    private boolean requesting;
    //评论列表的数据
    private CommentResponse commentResponse;
    //评论框的实际，用于关闭
    private LuckyBagDialog dialog;
    //房间的控制器
    private LiveChatPresenter presenter;
    private LuckBagAnimListener animListener;

    public LuckyBagView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyBagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyBagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = ModuleImLiveLuckyBagBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.ivLuckyBag.setOnClickListener(this);
    }

    /**
     * 是否处于需要显示的时间段
     */
    private boolean canShowLuckyBag() {
        long currentTime = System.currentTimeMillis();
        //没有稿件或评论等级为 0 时不展示
        boolean isShang = true;
        // Without an article, or with comment level 0, the bag is never shown.
        if (article == null || article.getComment_level() == 0) {
            isShang = false;
        }
        // Requires status 1, a positive id, an activity id and an end time still in the future;
        // end time is compared with currentTimeMillis, so it is milliseconds since the epoch.
        return isShang && luckyBag != null && luckyBag.getStatus() == 1 && luckyBag.getId() > 0
                && !TextUtils.isEmpty(luckyBag.getQy_activity_id())
                && luckyBag.getEnd_time() > currentTime;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == binding.ivLuckyBag.getId()) {
            // Logged-out users are sent to login and no request is made.
            if (!UserBiz.get().isLoginUser()) {
                //去登录
                Nav.with(getContext()).toPath(DisplayUtils.getString(R.string.router_path_login));
                return;
            }
            getLuckyBagInfo();
        }
    }

    /**
     * 抢红包活动详情
     */
    private void getLuckyBagInfo() {
        // Needs an article, a bag with a non-negative id and a non-empty activity id; otherwise
        // the tap does nothing and no event is sent.
        if (article != null && luckyBag != null && luckyBag.getId() >= 0 && !TextUtils.isEmpty(luckyBag.getQy_activity_id())) {
            if (requesting) return;
            requesting = true;
            new LuckBagInfoRequest(new APICallBack<LuckBagInfoBean>() {
                @Override
                public void onSuccess(LuckBagInfoBean data) {
                    requesting = false;
                    // For join type 2, the bag's own content, when non-empty, replaces the content
                    // in the server response shown by the dialog.
                    if (luckyBag.getJoin_type() == 2) {
                        if (!TextUtils.isEmpty(luckyBag.getContent())) {
                            data.setContent(luckyBag.getContent());
                        }
                    }
                    // The dialog is only shown when the host is a FragmentActivity; otherwise the
                    // response is dropped without any UI.
                    if (getContext() instanceof FragmentActivity) {
                        dialog = new LuckyBagDialog(data, article, commentResponse, new CommentSubmitListener() {
                            @Override
                            public void onCommentSubmitted(CommentBean commentBean) {
                                //弹出提示框
                                new Handler().postDelayed(() -> {
                                    ZBToast.showShort(getContext(), "");
                                }, 500);
                                if (presenter != null) {
                                    //发布评论
                                    presenter.sendComment(commentBean.getContent());
                                    presenter.refreshMessages();
                                }
                            }
                        });
                        FragmentActivity fragment = (FragmentActivity) getContext();
                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // saved its state, at the cost of that dialog not being restored.
                        fragment.getSupportFragmentManager().beginTransaction().add(dialog, LuckyBagDialog.class.getSimpleName()).commitAllowingStateLoss();
                    }
                }

                @Override
                public void onError(String msg, int errorCode) {
                    requesting = false;
                    super.onError(msg, errorCode);
                    // The server's error message is shown to the user as a toast.
                    ZBToast.showShort(getContext(), msg);
                }
            }).setTag(this).exe(article.getId(), luckyBag.getId(), luckyBag.getQy_activity_id());
            // The tap event is sent as soon as the request is issued, whatever its outcome.
            AnalyticsTracker.create("", "", false)
                    .setPageType("")
                    .setArticleId(article.getId())
                    .setMlfId(article.getMlf_id())
                    .setTitle(article.getDoc_title())
                    .setUrl(article.getUrl())
                    .setChannelId(article.getChannel_id())
                    .setChannelName(article.getChannel_name())
                    .setObjectType("")
                    .build().send();
        }
    }

    /**
     * 倒计时结束后请求打开红包
     */
    private void openLuckyBag() {
        if (article != null && luckyBag != null && luckyBag.getId() >= 0
                && !TextUtils.isEmpty(luckyBag.getQy_activity_id())) {
            new OpenLuckyBagRequest(new APICallBack<OpenLuckyBagBean>() {
                @Override
                public void onSuccess(OpenLuckyBagBean data) {
                    // A null result is ignored; otherwise the presenter shows what the user won.
                    if (data == null) {
                        return;
                    }
                    if (presenter != null) {
                        presenter.showOpenResult(getContext(), data, article, luckyBag.getQy_activity_id());
                    }
                }
            }).setTag(this).exe(article.getId(), luckyBag.getId(), luckyBag.getQy_activity_id());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from updating a view that is no longer attached.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.article = articleBean;
    }

    public void setCommentResponse(CommentResponse commentResponse) {
        this.commentResponse = commentResponse;
    }

    public void setData(LiveActivityBean.LuckyBagBean luckyBag) {
        this.luckyBag = luckyBag;
        // Disposing the old timer first ensures only one countdown ticks at a time.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        if (canShowLuckyBag()) {
            //开始倒计时
            startCountdown();
            //显示弹出动画
            if (getVisibility() != VISIBLE && animListener != null)
                animListener.onShow();
        } else {
            // INVISIBLE keeps the icon's space in the header layout.
            setVisibility(INVISIBLE);
        }
    }

    public void setLuckBagAnimListener(LuckBagAnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * 开始倒计时显示＋自动打开抢红包
     */
    private void startCountdown() {
        long c = System.currentTimeMillis();
        // Remaining seconds are rounded up, so an end time 2500 ms away gives 3.
        long second = (long) Math.ceil((luckyBag.getEnd_time() - c) / 1000.0);
        // Emits second + 1 ticks one second apart starting at once; with second 3 the ticks 0, 1,
        // 2 and 3 show 3, 2, 1 and 0. Results are observed on the main thread because the handler
        // updates views.
        timer = Observable.intervalRange(0L, second + 1, 0L, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.r0.a.c())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long currentSecond = second - aLong;
                    // The countdown text is revealed on the first tick.
                    if (binding.tvCountdown.getVisibility() == GONE) {
                        binding.tvCountdown.setVisibility(VISIBLE);
                    }
                    binding.tvCountdown.setText(formatCountdown(currentSecond));
                    // The last tick hides the bag and closes the dialog before trying to open the
                    // bag.
                    if (currentSecond == 0) {
                        setVisibility(INVISIBLE);
                        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                            dialog.dismissDialog();
                        }
                        // A user who logged out during the countdown only sees the bag disappear.
                        if (!UserBiz.get().isLoginUser()) {
                            return;
                        }
                        openLuckyBag();
                    }
                });
    }

    /**
     * 秒数算法
     */
    private String formatCountdown(long ss) {
        // A negative count yields an empty string instead of negative parts.
        if (ss < 0L) return "";
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds; the hour part is only added
        // when it is above zero.
        long hh = ss / 3600;
        long mm = ss % 3600 / 60;
        ss = ss % 60;
        String value = "";
        if (hh > 0) {
            value += hh < 10 ? "" + hh : hh;
            value += "";
        }
        value += mm < 10 ? "" + mm : mm;
        value += "";
        value += ss < 10 ? "" + ss : ss;
        return value;
    }

    public void setPresenter(LiveChatPresenter liveChatPresenter) {
        presenter = liveChatPresenter;
    }

    public interface LuckBagAnimListener {
        /**
         * Called by setData when a showable bag arrives while this view is not visible.
         */
        void onShow();
    }
}
