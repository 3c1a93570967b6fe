/*
 * Drives a progress bar from 0 to 100 over a given number of seconds, capped at 30, next to a
 * Lottie animation. start either builds a linear ValueAnimator or resumes the one already started.
 * When the fraction reaches 1, the view hides itself, which cancels and drops the animator.
 * Progress then stays at 100, so start does nothing until reset sets it back to 0.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import zjol.com.cn.player.R;

/**
 * 红包进度
 */
public class RedPacketView extends FrameLayout {

    private ProgressBar progressBar;
    private LottieAnimationView lottieView;

    private ValueAnimator progressAnimator;


    /**
     * Upper limit in seconds, applied by start.
     */
    private static final int MAX_DURATION_SECONDS = 30;

    public RedPacketView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_layout_red_packet, this, true);
        progressBar = view.findViewById(R.id.module_player_pb_red_packet);
        lottieView = view.findViewById(R.id.module_player_lav_red_packet);
    }

    public boolean isProgressFull() {
        // Only exactly 100 counts as full, and the update listener sets that only when the
        // fraction reaches 1.
        return progressBar.getProgress() == 100;
    }


    public void pause() {
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
    }

    public void reset() {
        progressBar.setProgress(0);
        progressBar.setVisibility(GONE);
        // Progress is cleared and the animator dropped, so the next start builds a fresh animator
        // from 0; the Lottie animation restarts from its first frame.
        cancelAnimator();
        restartLottie();
    }

    public void resume() {
        if (progressAnimator != null) {
            progressAnimator.resume();
        }
    }

    public void hide() {
        cancelAnimator();
        progressBar.setVisibility(GONE);
        lottieView.cancelAnimation();
    }

    public void start(int duration) {

        // The value must not be negative, because setDuration rejects negative durations. Zero
        // finishes at once and hides the bar.
        duration = Math.min(duration, MAX_DURATION_SECONDS);//如果传入过大的值则限制到最大值
        if (progressBar.getProgress() == 100) {
            return;
        }

        progressBar.setVisibility(VISIBLE);
        // A started animator, whether running or paused, is resumed rather than rebuilt, so a new
        // duration passed in is not used in that case.
        if (progressAnimator != null && progressAnimator.isStarted()) {
            resume();
            return;
        }

        progressBar.setProgress(0);
        progressAnimator = ValueAnimator.ofInt(0, duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Maps the fraction to 0..100; for example, 15 s into a 30 s run gives 50.
                progressBar.setProgress((int) (100 * fraction));
                if (fraction == 1) {
                    // Keeps progress at 100 while cancelling and dropping the animator, so
                    // isProgressFull becomes true and later start calls return early.
                    hide();
                }
            }
        });
        progressAnimator.setInterpolator(new LinearInterpolator());
        // Converts seconds to milliseconds: 30 becomes 30000.
        progressAnimator.setDuration(duration * 1000);
        progressAnimator.setRepeatCount(0);
        progressAnimator.start();
    }

    public void restartLottie() {
        lottieView.setProgress(0);
        lottieView.playAnimation();
    }

    public void cancelAnimator() {
        if (progressAnimator != null) {
            // Only a started animator is cancelled, but the reference is cleared either way, so
            // pause and resume become no-ops until the next start.
            if (progressAnimator.isStarted()) {
                progressAnimator.cancel();
            }
            progressAnimator = null;
        }
    }
}
