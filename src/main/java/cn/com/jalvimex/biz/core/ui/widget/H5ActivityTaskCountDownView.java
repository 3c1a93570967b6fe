/*
 * A countdown bar for a reading task that shows the remaining time as mm:ss. While task "17" or
 * "20" is selected, it writes the elapsed seconds into ActivityTaskManager's shared task bean.
 * startTimer computes the remaining seconds, shows the view and replaces any running
 * CountDownTimer. Each tick reformats the text and records progress; on finish it hides the view,
 * records the full total and calls finishTask. setData should come before startTimer, since a
 * non-null article switches the selection check to the article-specific overload.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;

/**
 * H5活动页面计时view
 */
public class H5ActivityTaskCountDownView extends LinearLayout {
    @Nullable
    private ArticleBean mData;
    private TextView mTvCurrentDuration;
    private CountDownTimer mCountDownTimer;

    public H5ActivityTaskCountDownView(@NonNull Context context) {
        this(context, null, 0);
    }

    public H5ActivityTaskCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5ActivityTaskCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.module_biz_task_countdown_view, this, true);
        mTvCurrentDuration = mView.findViewById(R.id.module_biz_tv_current_duration);
    }

    /**
     * Formats whole seconds: 45 gives "00:45", 125 gives "02:05", 754 gives "12:34"; zero or less
     * hides the view and records nothing.
     */
    private void setRemainDuration(int second, int totals) {
        long min = second / 60;
        long ss = second % 60;
        String leftTime;
        if (second <= 0) {
            setVisibility(GONE);
            return;
        } else if (min < 1) {
            leftTime = "00:" + (ss < 10 ? "0" + ss : "" + ss);
        } else if (min < 10) {
            leftTime = "0" + min + ":" + (ss < 10 ? "0" + ss : "" + ss);
        } else {
            leftTime = min + ":" + (ss < 10 ? "0" + ss : "" + ss);
        }
        mTvCurrentDuration.setText(leftTime);
        if (mData != null) {
            if (ActivityTaskManager.isTaskSelected("17", mData) || ActivityTaskManager.isTaskSelected("20", mData)) {
                // Elapsed time is total minus remaining, e.g. totals 60 and 45 left gives 15.
                int passedSecond = totals - second;
                ActivityTaskManager.mActivityTaskBean.setCurrentReadDuration(passedSecond);
            }
        } else {
            if (ActivityTaskManager.isTaskSelected("17") || ActivityTaskManager.isTaskSelected("20")) {
                int passedSecond = totals - second;
                ActivityTaskManager.mActivityTaskBean.setCurrentReadDuration(passedSecond);
            }
        }

    }

    public void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        setVisibility(GONE);
    }

    public void setData(ArticleBean mData) {
        this.mData = mData;
    }

    /**
     * @param totals   单位-秒
     * @param readTime 单位-秒
     */
    public void startTimer(final int totals, int readTime) {
        // Needs an Activity context; otherwise nothing is shown or started.
        if (!(getContext() instanceof Activity)) return;
        // Enough time already read: the task is finished at once without showing the countdown.
        if (readTime >= totals) {
            ActivityTaskManager.finishTask((Activity) getContext());
            return;
        }

        setVisibility(VISIBLE);

        int restReadTime = totals - readTime;
        setRemainDuration(restReadTime, totals);
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        // Multiplying by 1000L computes the duration in long arithmetic; ticks arrive about once
        // per second.
        mCountDownTimer = new CountDownTimer(restReadTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding absorbs tick jitter, e.g. 44990 ms left shows as 45 rather than 44.
                setRemainDuration(Math.round(millisUntilFinished / 1000f), totals);
            }

            @Override
            public void onFinish() {
                cancelTimer();
                if (mData != null) {
                    if (ActivityTaskManager.isTaskSelected("17", mData) || ActivityTaskManager.isTaskSelected("20", mData)) {
                        ActivityTaskManager.mActivityTaskBean.setCurrentReadDuration(totals);
                        if (!(getContext() instanceof Activity)) return;
                        ActivityTaskManager.finishTask((Activity) getContext());

                    }
                } else {
                    if (ActivityTaskManager.isTaskSelected("17") || ActivityTaskManager.isTaskSelected("20")) {
                        ActivityTaskManager.mActivityTaskBean.setCurrentReadDuration(totals);
                        if (!(getContext() instanceof Activity)) return;
                        ActivityTaskManager.finishTask((Activity) getContext());
                    }
                }
            }
        };
        mCountDownTimer.start();
    }
}
