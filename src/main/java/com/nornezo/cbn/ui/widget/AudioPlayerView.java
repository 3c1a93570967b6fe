/*
 * Binds a player layout whose play button switches a wave view between start and stop, and whose
 * text view shows a duration string. init feeds a fixed list of values to the wave view once and
 * attaches the click listener. The listener flips the shared isPlaying flag, and that flag decides
 * both the wave call and the button's selected state.
 */
package com.nornezo.cbn.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.cbn.base.widget.BaseWidget;
import com.nornezo.cshd.databinding.WasuLibUiWidgetAudioPlayerBinding;

public class AudioPlayerView extends BaseWidget<WasuLibUiWidgetAudioPlayerBinding> {

    /**
     * Starts false, so the first click calls start. Only the click listener changes it.
     */
    private boolean isPlaying = false;

    public AudioPlayerView(@NonNull Context context) {
        super(context);
    }

    public AudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        int[] array = {90, 65, 50, 65, 90, 10, 10, 15, 35, 50, 90,
                50, 50, 90, 90, 50, 50, 90, 65, 90,
                75, 75, 65, 65, 65, 90, 90, 90, 15,
                15, 25, 65, 65, 90, 90, 90, 50, 35, 15};
        for (int i : array) {
            getBinding().voiceWave.addBody(i);
        }

        getBinding().ivPlayer.setOnClickListener(onClickListener);

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isPlaying) {
                isPlaying = false;
                getBinding().voiceWave.stop();
            } else {
                isPlaying = true;
                getBinding().voiceWave.start();
            }
            // Keeps the button's selected state equal to isPlaying after each toggle.
            v.setSelected(isPlaying);
        }
    };

    public void setDuration(String duration) {
        // Null or empty input leaves the time already shown unchanged.
        if (TextUtils.isEmpty(duration)) {
            return;
        }
        getBinding().tvTime.setText(duration);
    }
}
