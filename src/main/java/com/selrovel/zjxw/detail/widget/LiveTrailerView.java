/*
 * Shows a live-stream preview card for one article. bindArticle reads the start time and the
 * reserved flag, then picks one of four containers (reserved or not, more or less than a day
 * away). It fills that container either with the start date or with a ticking
 * hours-minutes-seconds countdown. The countdown is a CountDownTimer kept in countDownTimer; each
 * rebind cancels it before starting a new one, and it hides the whole view when it runs out.
 * Tapping the reserve button sends a reserve or cancel request for the bound article; on success
 * the reserved flag is flipped, listeners are notified, the card is rebound and a click event is
 * reported.
 */
package com.selrovel.zjxw.detail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.utils.LocalRegisterStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 直播预告View
 * 显示直播预告信息，包括时间、预约按钮等
 * 布局：module_detail_widget_live_trailer.xml
 */
public class LiveTrailerView extends ConstraintLayout {
    
    // UI组件
    public TextView title;                          // 标题
    /**
     * The four containers are mutually exclusive: each bindArticle call with a non-null article
     * makes exactly one of them visible and hides the other three.
     */
    public LinearLayout dateUnreverseContainer;  // 日期未预约容器（超过1天）
    public TextView monthUnreverse, dayUnreverse;                             // 月份和日期
    public LinearLayout timeUnreverseContainer;  // 时间未预约容器（不足1天）
    public TextView hourUnreverse, minUnreverse;                                // 小时和分钟
    /**
     * Countdown digits written by formatCountdown, both directly and from the timer's onTick;
     * hourUnreverse and minUnreverse above instead hold the clock time from formatDate.
     */
    public TextView timeHourUnreverse, timeMinUnreverse, timeSecondUnreverse;                // 时分秒展示
    public LinearLayout dateReversedContainer;  // 日期已预约容器（超过1天）
    public TextView monthReversed, dayReversed;                             // 月份和日期
    public LinearLayout timeReversedContainer;  // 时间已预约容器（不足1天）
    public TextView hourReversed, minReversed;                                // 小时和分钟
    public TextView timeHourReversed, timeMinReversed, timeSecondReversed;                // 时分秒展示
    public TextView reserveButton;                  // 预约按钮

    // 数据
    public ArticleBean article;                  // 文章数据
    /**
     * Holds the most recently started timer, or null after cancelCountdown; startCountdown always
     * cancels the old one first, so at most one timer from this view is ticking.
     */
    public CountDownTimer countDownTimer;           // 倒计时器
    
    // 常量
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000; // 1天毫秒数

    /**
     * Each constructor funnels into the three-argument one, so the layout is inflated and the
     * views are looked up on every construction path.
     */
    public LiveTrailerView(Context context) {
        this(context, null);
    }

    public LiveTrailerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTrailerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        // attachToRoot true adds the layout's views as children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.module_detail_widget_live_trailer, this, true);
        
        title = findViewById(R.id.module_detail_live_trailer_title);
        
        // 未预约容器及其子视图
        dateUnreverseContainer = findViewById(R.id.module_detail_live_trailer_date_unreverse_container);
        timeUnreverseContainer = findViewById(R.id.module_detail_live_trailer_time_unreverse_container);
        dateReversedContainer = findViewById(R.id.module_detail_live_trailer_date_reversed_container);
        timeReversedContainer = findViewById(R.id.module_detail_live_trailer_time_reversed_container);
        monthUnreverse = findViewById(R.id.module_detail_live_trailer_month_unreverse);
        dayUnreverse = findViewById(R.id.module_detail_live_trailer_day_unreverse);
        hourUnreverse = findViewById(R.id.module_detail_live_trailer_hour_unreverse);
        minUnreverse = findViewById(R.id.module_detail_live_trailer_min_unreverse);
        timeHourUnreverse = findViewById(R.id.module_detail_live_trailer_time_hour_unreverse);
        timeMinUnreverse = findViewById(R.id.module_detail_live_trailer_time_min_unreverse);
        timeSecondUnreverse = findViewById(R.id.module_detail_live_trailer_time_second_unreverse);

        // 已预约容器的子视图
        monthReversed = findViewById(R.id.module_detail_live_trailer_month_reversed);
        dayReversed = findViewById(R.id.module_detail_live_trailer_day_reversed);
        hourReversed = findViewById(R.id.module_detail_live_trailer_hour_reversed);
        minReversed = findViewById(R.id.module_detail_live_trailer_min_reversed);
        timeHourReversed = findViewById(R.id.module_detail_live_trailer_time_hour_reversed);
        timeMinReversed = findViewById(R.id.module_detail_live_trailer_time_min_reversed);
        timeSecondReversed = findViewById(R.id.module_detail_live_trailer_time_second_reversed);

        reserveButton = findViewById(R.id.module_detail_btn_reverse);

        // The listener is registered once here; requestReserve reads the article set by
        // bindArticle, so a tap only works after a bind.
        reserveButton.setOnClickListener(this::onReserveClick);
    }

    /**
     * 预约按钮点击事件
     */
    private void onReserveClick(View view) {
        // A tap that ClickTracker reports as too fast is dropped, so it does not send a second
        // request.
        if (ClickTracker.isFastClick()) return;
        
        requestReserve();
    }

    /**
     * 格式化倒计时显示
     */
    @SuppressLint("DefaultLocale")
    public final void formatCountdown(long millis, TextView hourTextView, TextView minTextView, TextView secondTextView) {
        // Example: 3,725,000 ms gives 3725 s, which is 5 s, 62 min mod 60 = 2 min and 1 h, shown
        // as 01, 02, 05. Hours are not wrapped at 24, and the integer division drops any partial
        // second.
        int totalSeconds = (int)(millis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        hourTextView.setText(String.format("%02d", hours));
        minTextView.setText(String.format("%02d", minutes));
        secondTextView.setText(String.format("%02d", seconds));
    }

    /**
     * 格式化日期显示
     */
    public final void formatDate(long millis, TextView monthTextView, TextView dayTextView, TextView hourTextView, TextView minTextView) {
        // The time is formatted in the device's default time zone as five two-digit fields (month,
        // day, hour, minute, second). Indexes 0 to 3 go to the four views, and the seconds field
        // is not shown.
        SimpleDateFormat sdf = new SimpleDateFormat("MM:dd:HH:mm:ss", Locale.getDefault());
        String dateStr = sdf.format(new Date(millis));
        String[] parts = dateStr.split(":");
        monthTextView.setText(parts[0]);
        dayTextView.setText(parts[1]);
        hourTextView.setText(parts[2]);
        minTextView.setText(parts[3]);
    }

    /**
     * 请求预约
     * 显示预约状态提示（预约成功/取消预约）
     */
    public void requestReserve() {
        // The button stays disabled until one of the callbacks re-enables it, which blocks a
        // second request while this one is in flight.
        reserveButton.setEnabled(false);
        new APIFormTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void ignore) {
                reserveButton.setEnabled(true);
                // The flag is flipped only after the server accepts the request, so the toast, the
                // listener notification and the event codes below all describe the new state.
                article.setReserved(!article.isReserved());

                ZBToast.showShortTextToast(getContext(), article.isReserved() ? getContext().getString(R.string.module_player_registration_successful) : getContext().getString(R.string.module_player_canceled_register));
                // Broadcasts the new reserved state under the id returned by
                // NewsUtils.getLikeAndCollectId for this article.
                LocalRegisterStatusManager.getInstance().notifyRegisterStatusChanged(NewsUtils.getLikeAndCollectId(article),article.isReserved());
                // Rebinding redraws the button text, background and containers for the new state,
                // and restarts the countdown when the start is within a day.
                bindArticle(article);

                // 上报预约/取消预约点击事件
                Analytics.createBuilderWithPageAndTrack(
                        article.isReserved() ? "A0064" : "A0164", "新闻详情页", false
                ).eventName(article.isReserved() ? "点击预约" : "点击取消预约"
                ).eventObjectId(article.getMlf_id()
                ).selfObjectId(article.getId()
                ).eventObjectName(article.getDoc_title()
                ).eventLinkUrl(article.getUrl()
                ).eventChannelClassId(article.getChannel_id()
                ).eventChannelClassName(article.getChannel_name()
                ).eventObjectClassId(article.getAccount_id()
                ).eventObjectClassName(article.getAccount_nick_name()
                ).eventObjectType(EventObjectType.C01.getCode()
                ).build().report();
            }

            @Override
            public void onError(int resultCode, String msg) {
                // After the base handling, the button is re-enabled and the server message is
                // shown; the reserved flag is left unchanged.
                super.onError(resultCode, msg);
                reserveButton.setEnabled(true);
                ZBToast.showShortTextToast(getContext(), msg);
            }
        }) {
            @Override
            public String getApi() {
                // A reserved article asks to cancel and an unreserved one asks to reserve.
                return article.isReserved() ? "/api/account_reservation/cancel_reserve" : "/api/account_reservation/reserve";
            }

            @Override
            public void onSetupParams(@Nullable Object... objects) {
                // Receives the arguments given to exe below (the live id and 1), which become the
                // id and type form fields. Null entries are skipped, and a missing second argument
                // leaves type out.
                if (objects == null || objects.length == 0) return;

                if (objects[0] != null) {
                    put("id", objects[0]);
                }

                if (objects.length == 1) return;
                if (objects[1] != null) {
                    put("type", objects[1]);
                }
            }
        }.exe(article.getArticle_live_id(), 1);
    }

    /**
     * 启动倒计时Timer
     * 每秒更新一次数据
     */
    public void startCountdown(long millis, boolean isDateReversed) {
        // Cancelling first keeps an earlier timer from also writing to the digits after a rebind.
        cancelCountdown();
        
        // Ticks every 1000 ms; with millis = 90,000 the digits count down from about 00:01:30, and
        // onFinish hides the whole card when the time runs out.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flag picks which row of countdown digits the tick updates (reserved or not);
                // it must match the container that bindArticle made visible.
                if (isDateReversed) {
                    formatCountdown(millisUntilFinished, timeHourReversed, timeMinReversed, timeSecondReversed);
                } else {
                    formatCountdown(millisUntilFinished, timeHourUnreverse, timeMinUnreverse, timeSecondUnreverse);
                }
            }

            @Override
            public void onFinish() {
                setVisibility(GONE);
            }
        }.start();
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // Clearing the field makes a second call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * 绑定文章数据
     */
    public void bindArticle(ArticleBean article) {
        // A null article is ignored, leaving the previous binding and any running timer in place.
        if (article == null) return;

        this.article = article;
        // The card is shown again on each bind, since a finished countdown may have hidden it.
        setVisibility(VISIBLE);
        cancelCountdown();
        reserveButton.setSelected(this.article.isReserved());
        reserveButton.setText(this.article.isReserved() ? "已预约" : "预约");

        long now = System.currentTimeMillis();
        long trailerTime = this.article.getLive_start();
        // Positive while the live start is still ahead; it decides between the date view and the
        // countdown.
        long leftTime = trailerTime - now;

        if (this.article.isReserved()) {
            setBackgroundResource(R.drawable.module_detail_bg_live_trailer_reversed);
            dateUnreverseContainer.setVisibility(GONE);
            timeUnreverseContainer.setVisibility(GONE);
            // ONE_DAY_MILLIS is 86,400,000 and fits in int arithmetic. The comparison is strict,
            // so a start exactly 24 hours away, or any nearer, uses the countdown. Example: 30
            // hours left is 108,000,000 ms, above the limit, so the date is shown.
            if (leftTime > ONE_DAY_MILLIS) {
                dateReversedContainer.setVisibility(VISIBLE);
                timeReversedContainer.setVisibility(GONE);

                title.setText("直播预告");
                formatDate(trailerTime, monthReversed, dayReversed, hourReversed, minReversed);
            } else {
                timeReversedContainer.setVisibility(VISIBLE);
                dateReversedContainer.setVisibility(GONE);

                title.setText("距离直播开始还有");
                formatCountdown(leftTime, timeHourReversed, timeMinReversed, timeSecondReversed);
                // The digits are drawn here as well as by the timer, so they are filled as soon as
                // the card binds.
                startCountdown(leftTime, true);
            }
        } else {
            // Resource id 0 removes the reserved background left from an earlier bind.
            setBackgroundResource(0);
            dateReversedContainer.setVisibility(GONE);
            timeReversedContainer.setVisibility(GONE);

            if (leftTime > ONE_DAY_MILLIS) {
                dateUnreverseContainer.setVisibility(VISIBLE);
                timeUnreverseContainer.setVisibility(GONE);

                title.setText("直播预告");
                formatDate(trailerTime, monthUnreverse, dayUnreverse, hourUnreverse, minUnreverse);
            } else {
                timeUnreverseContainer.setVisibility(VISIBLE);
                dateUnreverseContainer.setVisibility(GONE);

                title.setText("距离直播开始还有");
                formatCountdown(leftTime, timeHourUnreverse, timeMinUnreverse, timeSecondUnreverse);
                startCountdown(leftTime, false);
            }
        }
    }

}
