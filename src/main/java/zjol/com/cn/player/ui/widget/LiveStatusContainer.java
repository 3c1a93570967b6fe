/*
 * Shows the status strip of a live article as either a pre-live view or a playback view. setData
 * must supply the ArticleBean before showPreviewOrNotice or showPlayback runs, because both read
 * it without a null check. In the pre-live view, the time left until live_start decides what
 * shows: a reserve button, a one-second countdown when the start is at most an hour away, or the
 * static notice text. The reserve button sends a reserve or cancel request and flips the local
 * reserved flag only after the server answers. The single countdownTimer is cancelled on every
 * state change and on detach.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.utils.AnalyListUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalRegisterStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import zjol.com.cn.player.R;

/**
 * 封装直播中的三种图文状态（预约、提醒、回播）
 */
public class LiveStatusContainer extends RelativeLayout {

    // UI元素
    public TextView previewStatus;        // 预告状态文字
    public TextView appointmentText;      // "预约"按钮（显示预约状态）
    public LinearLayout appointmentLayout;// 预约条
    public TextView playbackText;         // "回播"文字
    public LinearLayout liveNoticeLayout; // 直播提醒条

    public ArticleBean article;           // 数据源对象
    public CountDownTimer countDownTimer; // 倒计时

    /**
     * Upper bound for showing a live countdown instead of the notice text.
     */
    public static final long oneHourMillis = 60 * 60 * 1000L; // 3600000毫秒

    public LiveStatusContainer(Context context) {
        this(context, null);
    }

    public LiveStatusContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.module_player_live_status_layout, this, true);
        previewStatus = root.findViewById(R.id.tv_preview_status);
        appointmentText = root.findViewById(R.id.tv_appointment);
        appointmentLayout = root.findViewById(R.id.ll_appointment);
        playbackText = root.findViewById(R.id.tv_playback);
        liveNoticeLayout = root.findViewById(R.id.ll_live_notice);
    }

    /**
     * 根据新闻状态更新显示内容
     */
    public void showPreviewOrNotice() {
        // Playback text and the appointment strip are reset first; the appointment strip is shown
        // again right below, so only the playback text stays hidden.
        hideStatusViews(); // 先把所有状态视图隐藏

        appointmentLayout.setVisibility(VISIBLE);
        long currentSystemTime = System.currentTimeMillis();
        // Negative or zero means the scheduled start has passed. For example, a start 30 minutes
        // ahead gives 1,800,000 ms.
        long toShowTimeLength = article.getLive_start() - currentSystemTime;
        if (toShowTimeLength > 0) {
            liveNoticeLayout.setVisibility(VISIBLE);
            // The reserve button is only refreshed, and its click listener only attached, while
            // the start is still in the future.
            updateAppointmentButton();
        } else {
            liveNoticeLayout.setVisibility(GONE);
        }
        // Example: 1,800,000 ms is within 3,600,000, so the countdown runs. A start two hours
        // ahead gives 7,200,000 ms and falls through to the notice text. If the notice is empty,
        // the preview text is hidden.
        if (toShowTimeLength > 0 && toShowTimeLength <= oneHourMillis) {
            previewStatus.setVisibility(VISIBLE);
            startCountdown(toShowTimeLength);
        } else if (!TextUtils.isEmpty(article.getLive_notice())) {
            previewStatus.setVisibility(VISIBLE);
            previewStatus.setText(getContext().getString(R.string.module_player_yugao_space) + article.getLive_notice());
        } else {
            previewStatus.setVisibility(GONE);
        }
    }

    /**
     * 回播状态
     */
    public void showPlayback() {
        hideStatusViews(); // 先把所有状态视图隐藏
        // Stops any running countdown so a later tick cannot rewrite previewStatus after the
        // switch to playback.
        cancelCountdown();
        liveNoticeLayout.setVisibility(GONE);
        previewStatus.setVisibility(GONE);
        playbackText.setVisibility(VISIBLE);
    }

    public final void hideStatusViews() {
        playbackText.setVisibility(GONE);
        appointmentLayout.setVisibility(GONE);
    }

    public final void updateAppointmentButton() {
        if (article.isReserved()) {
            appointmentText.setText(getContext().getString(R.string.module_player_booked));
        } else {
            appointmentText.setText(getContext().getString(R.string.module_player_register));
        }
        // The selected state follows the reserved flag, so the button's look matches its text. The
        // listener is set again on each refresh, and the last one set replaces the earlier ones.
        appointmentText.setSelected(article.isReserved());
        appointmentText.setOnClickListener(this::onAppointmentClick);
    }

    public final void onAppointmentClick(View v) {
        // Rapid repeated taps return early here, so only one reserve or cancel request is sent per
        // burst.
        if (ClickTracker.isFastClick()) {
            return;
        }
        reserveOrCancel();
    }

    public void reserveOrCancel() {
        new APIFormTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The request finishes asynchronously; if this view is no longer alive, the result
                // is dropped instead of touching its views.
                if (!UIExtKt.isViewAlive(LiveStatusContainer.this)) {
                    return;
                }
                // The local flag is flipped only on success, so it matches the endpoint that
                // getApi chose from the old value. The toast, the button, the shared
                // register-status notification and the analytics event all read the new value.
                article.setReserved(!article.isReserved());
                ZBToast.showShortTextToast(getContext(),
                        article.isReserved() ? getContext().getString(R.string.module_player_registration_successful) : getContext().getString(R.string.module_player_canceled_register));
                updateAppointmentButton();
                LocalRegisterStatusManager.getInstance().notifyRegisterStatusChanged(NewsUtils.getLikeAndCollectId(article), article.isReserved());
                if (article.isReserved()) {
                    AnalyListUtils.analyA0064(getContext(), article);
                } else {
                    AnalyListUtils.analyA0164(getContext(), article);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (!UIExtKt.isViewAlive(LiveStatusContainer.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getContext(), msg);
            }
        }) {
            @Override
            public String getApi() {
                // The endpoint is chosen from the current reserved flag: reserved leads to cancel,
                // not reserved leads to reserve.
                return article.isReserved() ? "/api/account_reservation/cancel_reserve" : "/api/account_reservation/reserve";
            }

            @Override
            public void onSetupParams(@Nullable Object... params) {
                // Parameters come from exe(...) in order: the first becomes "id" and the second
                // "type". Missing or null entries are skipped.
                if (params == null) {
                    return;
                }
                int len = params.length;
                if (len == 0) {
                    return;
                }

                if (params[0] != null) {
                    put("id", params[0]);
                }
                if (len == 1) {
                    return;
                }
                if (params[1] != null) {
                    put("type", params[1]);
                }
            }
        }.exe(article.getArticle_live_id(), 1);
    }

    public final void startCountdown(long leftTime) {
        // Any earlier timer is cancelled first, so at most one countdown writes to previewStatus.
        cancelCountdown();
        countDownTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                previewStatus.setText(getContext().getString(R.string.module_player_yugao_left) + FormatUtils.formatDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, only the notice strip is hidden; previewStatus keeps
                // its last text until the next state change.
                liveNoticeLayout.setVisibility(GONE);
            }
        }.start();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops ticks from updating a detached view and releases the timer.
        cancelCountdown();
    }

    public void setData(ArticleBean article) {
        this.article = article;
    }
}
