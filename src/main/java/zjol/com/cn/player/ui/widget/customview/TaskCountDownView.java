/*
 * Shows a countdown for a timed browsing task and keeps the shared ActivityTaskManager task
 * progress in step with it. startCountDown finishes the task at once if the target time is already
 * reached; otherwise it shows the view and starts a CountDownTimer that ticks every second. Each
 * tick formats the remaining seconds as mm:ss and, while isCurrentTaskActive holds, writes the
 * elapsed seconds into the static task bean. When the timer finishes, or when stopCountDown is
 * called, the timer is cancelled and the view is hidden.
 */
package zjol.com.cn.player.ui.widget.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;

import com.selrovel.core.utils.ContextUtils;

import zjol.com.cn.player.R;

public class TaskCountDownView extends FrameLayout {

    public TextView tvTaskDuration;
    public TextView tvCurrentDuration;
    public CountDownTimer countDownTimer;

    //region LIFECYCLE
    public TaskCountDownView(@NonNull Context context) {
        this(context, null);
    }

    public TaskCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    //endregion

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.setVisibility(GONE);
    }

    //region INIT METHODS
    public final void initView(Context context) {
        View.inflate(context, R.layout.module_player_task_countdown_view, this);
        tvTaskDuration = (TextView) findViewById(R.id.module_player_tv_task_duration);
        tvCurrentDuration = (TextView) findViewById(R.id.module_player_tv_current_duration);
    }
    //endregion

    //region UI METHODS
    public final void updateCountDown(int time, int duration) {
        // Example: 75 seconds left gives min 1, sec 15 and the text "01:15"; zero or less hides
        // the view and leaves the text unchanged.
        int min = time / 60;
        int sec = time % 60;
        if (time <= 0) {
            setVisibility(View.GONE);
        } else {
            //更新文本
            String minStr = String.format("%02d:%02d", min, sec);
            tvCurrentDuration.setText(minStr);
            //记录真实时间
            if (isCurrentTaskActive()) {
                // Stores elapsed rather than remaining time, for example duration 30 with 12 left
                // records 18.
                ActivityTaskManager.mActivityTaskBean.setCurrentDuration(duration - time);
            }
        }
    }
    //endregion

    //region PUBLIC METHODS
    public void startCountDown(final int duration, final int currentDuration) {
        //已达到任务时长的直接完成任务
        if (currentDuration >= duration) {
            ActivityTaskManager.finishTask(ContextUtils.getActivity(getContext()));
            return;
        }
        //显示时间
        this.setVisibility(VISIBLE);

        final int time = duration - currentDuration;     //倒计时
        updateCountDown(time, duration);

        tvTaskDuration.setText("浏览" + duration + "秒\n完成任务");

        // Cancelling the old timer keeps only one timer writing progress when the countdown is
        // restarted.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The remaining seconds are converted to milliseconds, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding rather than truncating makes 28999 ms show as 29, so the display does
                // not lag a second behind.
                int tick_time = Math.round((float) millisUntilFinished / 1000);

                updateCountDown(tick_time, duration);
            }


            @Override
            public void onFinish() {
                stopCountDown();
                if (isCurrentTaskActive()) {
                    // Records the full duration before finishing, because the last tick may have
                    // stored a value short of it.
                    ActivityTaskManager.mActivityTaskBean.setCurrentDuration(duration);
                    ActivityTaskManager.finishTask(ContextUtils.getActivity(getContext()));
                }
            }
        }.start();
    }

    //是否为正确的任务
    public boolean isCurrentTaskActive() {
        // True only for tab 0 with task "9", or tab 2 with task "12" or "14"; all progress writes
        // depend on this check.
        return ((ActivityTaskManager.mCurrentTab == 0 && ActivityTaskManager.isTaskSelected("9")) ||
                (ActivityTaskManager.mCurrentTab == 2 && ActivityTaskManager.isTaskSelected("12")) ||
                (ActivityTaskManager.mCurrentTab == 2 && ActivityTaskManager.isTaskSelected("14")));
    }
    //endregion
}
