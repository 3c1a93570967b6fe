/*
 * A FrameLayout that inflates a layout holding a CircleCountDownView and a description TextView.
 * It passes countdown, pause, resume, reset, upload and state calls straight to the ring, and some
 * of them also update the description. Its only constructor takes attributes, matching inflation
 * from XML.
 */
package zjol.com.cn.player.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zjol.com.cn.player.R;

public class RedPacketCountDownView extends FrameLayout {

    private CircleCountDownView countDownView;
    private TextView descView;

    public RedPacketCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_player_redpacket_countdown_view, this, true);

        // Both ids must be present in the inflated layout; the lookups run after inflate has
        // attached it.
        descView = (TextView) findViewById(R.id.tv_desc);
        countDownView = (CircleCountDownView) findViewById(R.id.count_down);

        // Default description until setInitStatus or setFinishStatus replaces it.
        setDesc("看视频赢奖励");
    }

    public void startCountdown(long countdownTime, long restTime, CircleCountDownView.CountDownFinishListener countDownFinishListener) {
        countDownView.startCountdown(countdownTime, restTime, countDownFinishListener);
    }

    /**
     * Sets the ring's static state and the text together.
     */
    public void setInitStatus(long totalTime, long restTime, String desc) {
        countDownView.setInitStatus(totalTime, restTime);
        setDesc(desc);
    }

    public void pauseCountdown() {
        countDownView.pause();
    }

    public void resetCountdown() {
        countDownView.reset();
    }


    public void resumeCountdown() {
        countDownView.resume();
    }

    /**
     * Reports the ring's unconfirmed seconds through uploadCurrentDuration.
     */
    public void uploadDuration() {
        countDownView.uploadCurrentDuration();
    }

    public void setCountDownType(CircleCountDownView.CountDownType countDownType) {
        countDownView.setCountDownType(countDownType);
    }

    public CircleCountDownView.CountDownType getCountDownType() {
        return countDownView.getCountDownType();
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * Fills the ring, which then shows "领取", and updates the text.
     */
    public void setFinishStatus(String desc) {
        countDownView.setFinished();
        setDesc(desc);
    }
}
