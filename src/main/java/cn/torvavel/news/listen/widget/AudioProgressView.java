/*
 * Shows the shared AudioPlayer's playback as a seek bar with elapsed and total time labels, and
 * lets the user drag the bar to seek. The constructor inflates the layout and then attaches the
 * listener. updateProgress pulls position and duration from the player on each call. The tracking
 * flag is set while the user drags, so updateProgress leaves the thumb alone until release, when
 * the player seeks to the chosen spot. setTotalTime stores a fallback length, used when the player
 * reports a negative duration.
 */
package cn.torvavel.news.listen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.utils.AudioPlayer;

public class AudioProgressView extends ConstraintLayout {
    public AppCompatSeekBar seekBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public boolean tracking;
    public long totalTime;

    public AudioProgressView(Context context) {
        this(context, null);
    }

    public AudioProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because the listener is attached to the seekBar that inflation
        // assigns; in the other order seekBar would still be null.
        initView(context);
        initListener();
    }

    private void initListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the label here; changes made by updateProgress set both labels
                // themselves.
                if (fromUser) {
                    String formatDuration = FormatUtils.formatDuration(seekBar.getProgress());
                    currentTimeText.setText(formatDuration);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                // Releasing with no player still clears tracking but makes no seek.
                if (AudioPlayer.getInstance() == null) {
                    return;
                }
                AudioPlayer.getInstance().seekTo(seekBar.getProgress());
            }
        });
    }

    private void initView(Context context) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.module_listen_audio_progress_view, this, true);
        seekBar = inflate.findViewById(R.id.module_listen_play_audio_progress);
        currentTimeText = inflate.findViewById(R.id.module_listen_play_audio_current_time);
        totalTimeText = inflate.findViewById(R.id.module_listen_play_audio_total_time);
    }

    public void updateProgress() {
        //更新seekBar的进度
        if (!tracking && AudioPlayer.getInstance() != null) {

            long currentPosition = AudioPlayer.getInstance().getCurrentPosition();
            if (currentPosition < 0) {
                currentPosition = 0;
            }

            long duration = AudioPlayer.getInstance().getDuration();
            if (duration < 0) {
                // Example: the player reports -1 and totalTime is 180000, so the max becomes
                // 180000; if totalTime was never set it stays 0.
                duration = totalTime;
            }
            if (duration < 0) {
                duration = 0;
            }

            // The bar's max and progress take the player's own units, so the progress handed to
            // seekTo on release is in the same units as getCurrentPosition.
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) currentPosition);

            currentTimeText.setText(FormatUtils.formatDuration(currentPosition));
            totalTimeText.setText(FormatUtils.formatDuration(duration));
        }
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
