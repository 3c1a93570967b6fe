/*
 * Shows a live lucky-bag badge with a per-second countdown and lets a logged-in user open a
 * participation dialog by tapping it. setData stores the bag and cancels any running timer. If the
 * bag qualifies, it starts a countdown; otherwise it hides the view. When the countdown reaches
 * zero, the view hides and dismisses any open dialog, and for a logged-in user it calls the open
 * task, whose result goes to the presenter. setArticleBean should be called before setData,
 * because every availability check and request returns early while article is null.
 */
package zjol.com.cn.player.ui.widget;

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

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.utils.CommentAnalyticUtilsKt;
import cn.com.jalvimex.im.R;
import zjol.com.cn.player.databinding.ModulePlayerLiveLuckyBagBinding;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import zjol.com.cn.player.bean.LiveActivityBean;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import cn.com.jalvimex.im.bean.OpenLuckyBagBean;
import zjol.com.cn.player.presenter.LiveChatPresenter;
import zjol.com.cn.player.task.OpenLuckyBagTask;
import zjol.com.cn.player.task.QueryLuckBagInfoTask;
import zjol.com.cn.player.ui.dialog.LuckyBagDialog;

public class LuckyBagView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Must be set before setData, because isLuckyBagAvailable, openLuckyBag and getLuckyBagInfo
     * all return early or report unavailable while it is null.
     */
    public ArticleBean article;
    public LiveChatPresenter presenter;
    public ModulePlayerLiveLuckyBagBinding binding;
    /**
     * Handle of the running countdown; startCountdown replaces it, and setData and
     * onDetachedFromWindow dispose it.
     */
    public Disposable timer;
    /**
     * Last dialog created by a tap; the countdown's zero tick dismisses it only if its Dialog is
     * currently showing.
     */
    public LuckyBagDialog dialog;
    public LiveActivityBean.LuckyBagBean luckyBagBean;
    /**
     * Blocks overlapping info queries; it is set before the task starts and cleared in onSuccess
     * or onError, but only when the view is still alive.
     */
    public boolean requesting;

    public LuckBagAnimListener animListener;

    /**
     * setData calls play() when a bag becomes available while this view is not VISIBLE; no method
     * of this class sets the view itself back to VISIBLE.
     */
    public interface LuckBagAnimListener {
        void play();
    }

    public LuckyBagView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyBagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyBagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes a direct child of this
        // ConstraintLayout.
        binding = ModulePlayerLiveLuckyBagBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.modulePlayerIvLuckyBag.setOnClickListener(this);
    }


    /**
     * 开奖
     */
    private void openLuckyBag() {
        if (article == null)
            return;
        // Rejects a missing bag, a negative id or an empty activity id; an id of 0 still passes
        // here, unlike isLuckyBagAvailable, which needs an id above 0.
        if (luckyBagBean == null || luckyBagBean.getId() < 0 || TextUtils.isEmpty(luckyBagBean.getQy_activity_id()))
            return;
        new OpenLuckyBagTask(new APIExpandCallBack<OpenLuckyBagBean>() {
            @Override
            public void onSuccess(OpenLuckyBagBean bean) {

                // The callback can arrive after the view has gone, so the liveness check keeps it
                // from touching a dead view.
                if (!UIExtKt.isViewAlive(LuckyBagView.this)) {
                    return;
                }

                if (null == bean)
                    return;

                // The presenter presents the open result; it receives the bag's activity id along
                // with the article.
                if (presenter != null)
                    presenter.openLuckyBag(getContext(), bean, article, luckyBagBean.getQy_activity_id());
            }
        }).exe(article.getId(), luckyBagBean.getId(), luckyBagBean.getQy_activity_id());

    }

    private void getLuckyBagInfo() {
        if (article == null)
            return;
        if (luckyBagBean == null || luckyBagBean.getId() < 0 || TextUtils.isEmpty(luckyBagBean.getQy_activity_id()))
            return;

        // A second tap while a query is pending does nothing until that query answers.
        if (this.requesting) {
            return;
        }
        this.requesting = true;
        new QueryLuckBagInfoTask(new APIExpandCallBack<LuckBagInfoBean>() {
            @Override
            public void onSuccess(LuckBagInfoBean bean) {

                if (!UIExtKt.isViewAlive(LuckyBagView.this)) {
                    return;
                }

                requesting = false;

                // For join_type 2, the bag's own non-empty content overrides the content from the
                // server, so the dialog shows the bag's text.
                if (bean != null && luckyBagBean != null && luckyBagBean.getJoin_type() == 2 && !TextUtils.isEmpty(luckyBagBean.getContent())) {
                    bean.setContent(luckyBagBean.getContent());
                }

                // The dialog is only added when the context is a FragmentActivity; otherwise the
                // fetched info is dropped.
                if (getContext() instanceof FragmentActivity) {
                    dialog = new LuckyBagDialog(bean, article, new OnCommentCallback() {
                        @Override
                        public void onCommentReplied(CommentBean commentBean) {

                            // The success toast appears 500 ms after the reply, while the chat
                            // message and refresh happen at once.
                            new Handler().postDelayed(() -> showSuccessToast(), 500);

                            if (presenter != null) {
                                presenter.showChatMessage(commentBean.getContent());
                                presenter.refreshChatView();
                            }

                            CommentAnalyticUtilsKt.reportCommentPublish(article, commentBean, "直播详情页");
                        }

                        private void showSuccessToast() {

                            ZBToast.showShortTextToast(getContext(), "参与成功");
                        }
                    });

                    ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(dialog, LuckyBagDialog.class.getSimpleName()).commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                if (!UIExtKt.isViewAlive(LuckyBagView.this)) {
                    return;
                }

                requesting = false;
                // The server's error message is shown to the user as is.
                ZBToast.showShortTextToast(getContext(), msg);
            }
        }).exe(article.getId(), luckyBagBean.getId(), luckyBagBean.getQy_activity_id());

        // The click event is reported as soon as a query starts, whatever its outcome; guarded
        // early returns skip it.
        Analytics.createBuilderWithPageAndTrack("390003", "直播详情页", false)
                .eventName("点击福袋")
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

    //福袋开启倒计时、更新数据
    public void setData(LiveActivityBean.LuckyBagBean luckyBagBean) {
        this.luckyBagBean = luckyBagBean;
        //1 取消上次
        //2 判断是否满足条件
        //3 满足开启计数
        if (timer != null && !timer.isDisposed())
            timer.dispose();
        if (isLuckyBagAvailable()) {
            startCountdown();
            if (getVisibility() != View.VISIBLE) {
                if (animListener != null)
                    animListener.play();
            }
        } else setVisibility(View.INVISIBLE);
    }

    public final void startCountdown() {
        long leftTime, currentTime = System.currentTimeMillis();
        // Seconds left, rounded up: an end_time 10,500 ms ahead gives 10.5, so 11.
        leftTime = (long) Math.ceil((luckyBagBean.getEnd_time() - currentTime) / 1000D);

        // intervalRange emits 0 through leftTime, the first at once and then one per second, so
        // remaining runs leftTime down to 0; with leftTime 3 the ticks 0,1,2,3 show 3,2,1,0.
        timer = Observable.intervalRange(0L, leftTime + 1, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(elapsed -> {
                    updateCountdown(leftTime, elapsed);
                }, LuckyBagView::onCountdownError);
    }

    /**
     * remaining reaches 0 only on the final tick. Only that tick runs the close-and-open sequence.
     */
    public final void updateCountdown(long leftTime, Long elapsed) throws Exception {
        long remaining = leftTime - elapsed;

        // The countdown text is revealed on the first tick if it is still GONE.
        if (binding.modulePlayerTvLuckyBagCountDown.getVisibility() == View.GONE)
            binding.modulePlayerTvLuckyBagCountDown.setVisibility(View.VISIBLE);
        binding.modulePlayerTvLuckyBagCountDown.setText(formatCountdown(remaining));
        if (remaining == 0) {
            setVisibility(View.INVISIBLE);
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing())
                dialog.dismissAllowingStateLoss();
            // A guest still sees the view hide and the dialog close, but no open request is sent.
            if (!UserBiz.get().isLoginUser())
                return;
            openLuckyBag();
        }
    }

    public static void onCountdownError(Throwable throwable) throws Exception {
    }

    /**
     * Takes whole seconds: 3725 gives "01:02:05", 125 gives "02:05" with no hour part, and 36000
     * gives "10:00:00"; a negative value gives "00:00".
     */
    private String formatCountdown(long life) {
        if (life < 0)
            return "00:00";

        long hours = life / 3600;

        long minute = life % 3600 / 60;

        long second = life % 60;

        String time = hours > 0 ? (hours < 10 ? "0" + hours : hours) + ":" : "";

        time += (minute < 10 ? "0" + minute : minute) + ":";

        time += (second < 10 ? "0" + second : second);

        return time;
    }

    //福袋倒计时是否满足条件
    public final boolean isLuckyBagAvailable() {
        // end_time is compared against System.currentTimeMillis, so it is taken as epoch
        // milliseconds; every condition must hold for the countdown to start.
        long currentTime = System.currentTimeMillis();
        return article != null
                && article.getComment_level() != 0
                && luckyBagBean != null
                && luckyBagBean.getStatus() == 1
                && luckyBagBean.getId() > 0
                && !TextUtils.isEmpty(luckyBagBean.getQy_activity_id())
                && luckyBagBean.getEnd_time() > currentTime;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored before the id check.
        if (ClickTracker.isFastClick())
            return;
        if (v.getId() == binding.modulePlayerIvLuckyBag.getId()) {
            if (!UserBiz.get().isLoginUser()) {
                Nav.with(getContext()).to(getContext().getString(R.string.router_path_login));
            } else {
                getLuckyBagInfo();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops ticks from updating views after detach; setData creates a new timer when it is
        // called again.
        if (timer != null && !timer.isDisposed())
            timer.dispose();
    }

    public void setLuckBagAnimListener(LuckBagAnimListener luckBagAnimListener) {
        animListener = luckBagAnimListener;
    }

    public void setArticleBean(ArticleBean articleBean) {
        article = articleBean;
    }

    public void setPresenter(LiveChatPresenter presenter) {
        this.presenter = presenter;
    }
}
