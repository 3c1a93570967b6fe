/*
 * Countdown badge for a watch-time task. It shows the total target in seconds and the remaining
 * time as mm:ss. startCountDown computes the remaining time from the progress already recorded and
 * starts a one-second CountDownTimer. Each tick writes the elapsed time back into
 * ActivityTaskManager's task bean, but only while isTaskActive matches the current tab, nav type
 * and selected task. When the timer ends, the badge hides itself and the task is marked finished
 * if it is still active.
 */
package zjol.com.cn.player.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;

import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.player.R;

public class TaskCountDownView extends FrameLayout {

    private TextView durationText, currentDurationText;

    private CountDownTimer countDownTimer;

    public TaskCountDownView(@NonNull Context context) {
        this(context, null);
    }

    public TaskCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.module_player_task_countdown_view, this, true);

        durationText = root.findViewById(R.id.module_player_tv_task_duration);
        currentDurationText = root.findViewById(R.id.module_player_tv_current_duration);
    }

    /**
     * 显示制式: mm:ss
     *
     * @param second 剩余时长(秒)
     */
    private void updateDuration(int second, int totalDuration) {
        String readableDuration;
        // For example, 65 gives m=1, s=5 and "01:05"; 605 gives "10:05"; 42 gives "00:42"; seconds
        // below 10 are zero-padded.
        long m = second / 60, s = second % 60;
        // A remaining time of zero or less hides the badge and skips both the text update and the
        // progress write-back.
        if (second <= 0) {
            setVisibility(GONE);
            return;
        } else if (m < 1) {
            // 00:01
            String ss = s < 10 ? "0" + s : String.valueOf(s);
            readableDuration = "00:" + ss;
        } else if (m >= 10) {
            // 10:01
            String ss = s < 10 ? "0" + s : String.valueOf(s);
            readableDuration = m + ":" + ss;
        } else {
            // 01:01
            String ss = s < 10 ? "0" + s : String.valueOf(s);
            readableDuration = "0" + m + ":" + ss;
        }
        currentDurationText.setText(readableDuration);
        if (isTaskActive()) {
            // Progress is stored as elapsed seconds: with a total of 60 and 40 remaining, 20 is
            // written.
            ActivityTaskManager.mActivityTaskBean.mCurrentDuration = totalDuration - second;
        }
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        setVisibility(GONE);
    }

    public boolean isTaskActive() {
        // The task is active only for three combinations of ActivityTaskManager state: tab 0 with
        // task "9" selected and nav type "recommend", tab 0 with task "14" and nav type "tianmu",
        // or tab 1 with task "12".
        boolean isPeripheralVideoTab = ActivityTaskManager.mCurrentTab == 0
                && ((ActivityTaskManager.isTaskSelected("9")
                && TextUtils.equals(ActivityTaskManager.mCurrentNavType, "recommend"))
                || (ActivityTaskManager.isTaskSelected("14")
                && TextUtils.equals(ActivityTaskManager.mCurrentNavType, "tianmu")));
        boolean isHomeVideoTab = ActivityTaskManager.mCurrentTab == 1
                && ActivityTaskManager.isTaskSelected("12");
        return isPeripheralVideoTab || isHomeVideoTab;
    }
    /**
     * 开始倒计时
     *
     * @param totalDuration 总观看时长
     * @param taskCurrentDuration   任务中的当前观看时长
     */
    public void startCountDown(final int totalDuration, int taskCurrentDuration) {
        // When the recorded progress already meets the total, the task is finished right away and
        // the badge is neither shown nor started.
        if (taskCurrentDuration >= totalDuration) {
            ActivityTaskManager.finishTask(DisplayUtils.getAppContext());
            //停止倒计时
            return;
        }
        setVisibility(View.VISIBLE);
        int remaining = totalDuration - taskCurrentDuration;
        // The first value is shown at once, so the badge is filled before the timer's first tick;
        // for a total of 60 with 20 already watched, this shows "00:40".
        updateDuration(remaining, totalDuration);
        this.durationText.setText("" + totalDuration + "");
        // Any earlier timer is cancelled so a restart never leaves two timers updating the same
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(remaining * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Milliseconds are rounded to the nearest second, so 39,600ms left shows as 40
                // rather than 39.
                updateDuration(Math.round(millisUntilFinished / (float) 1000), totalDuration);
            }

            @Override
            public void onFinish() {
                // Hides the badge first, then writes the full total as progress and finishes the
                // task only if the task is still active.
                stopCountDown();
                if (isTaskActive()) {
                    ActivityTaskManager.mActivityTaskBean.mCurrentDuration = totalDuration;
                    ActivityTaskManager.finishTask(DisplayUtils.getAppContext());
                }
            }
        };
        countDownTimer.start();
    }


}
