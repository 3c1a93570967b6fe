/*
 * Shows a bottom-anchored dialog with two seek bars, one for the original ("raw") track volume and
 * one for the music volume, each with a number label that follows the bar's thumb. Callers set
 * default volumes as fractions of the bar maximum, the enabled flags and a listener, then show it
 * with showFragment. onViewCreated applies those values once the bars are laid out. User drags
 * report progress divided by the bar maximum to the listener, and the reset button restores the
 * defaults on the enabled bars. The inflated view is kept in rootView, so a recreated view reuses
 * it instead of inflating again.
 */
package com.jalvimex.video.editor.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvimex.video.R;
import com.jalvimex.video.base.utils.DensityUtils;
import com.selrovel.core.utils.DisplayUtils;

public class EditorVolume extends DialogFragment implements SeekBar.OnSeekBarChangeListener {

    SeekBar rawSeekBar;
    SeekBar musicSeekBar;
    TextView resetButton;
    TextView rawTitle;
    TextView musicTitle;
    TextView rawProgress;
    TextView musicProgress;
    View rootView;

    boolean suppressed = false;
    boolean rawEnabled = true;
    boolean musicEnabled = true;

    //默认音量大小
    float defaultRawVolume;
    float defaultMusicVolume;
    //当前音量大小
    float rawVolume;
    /**
     * Current volumes as fractions of the bar maximum (0.5 with a max of 100 gives progress 50);
     * only setDefaultVolumes and the reset handler write them, drags do not.
     */
    float musicVolume;

    VolumeListener listener;

    /**
     * Puts the number in the matching label and centres it over the thumb: with thumb bounds
     * 100..140 and a measured label width of 20, the left margin becomes round((100+140-20)/2) =
     * 110. Values below 10 get a 20dp wide label and all others get 40dp.
     */
    private void updateLabel(boolean raw, int progress) {
        TextView label = raw ? rawProgress : musicProgress;
        SeekBar seekBar = raw ? rawSeekBar : musicSeekBar;
        label.setText(String.valueOf(progress));
        Rect bounds = seekBar.getThumb().getBounds();
        int x = Math.round((bounds.left + bounds.right - label.getMeasuredWidth()) / 2f);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
        if (progress < 10) {
            layoutParams.width = DisplayUtils.dp2px(20.0F);
        } else {
            layoutParams.width = DisplayUtils.dp2px(40.0F);
        }
        layoutParams.leftMargin = x;
        label.requestLayout();
    }

    /**
     * Sends both current bar positions to the listener as progress/max ratios, so 30 of 100
     * reports 0.3; nothing is sent without a listener.
     */
    public void dispatchVolumes() {
        if (listener != null){
            listener.onRawVolumeChanged((float) rawSeekBar.getProgress() / rawSeekBar.getMax());
            listener.onMusicVolumeChanged((float) musicSeekBar.getProgress() / musicSeekBar.getMax());
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view kept from an earlier creation, so bar state and listeners carry over;
        // onDestroyView detaches it from its old parent so it can be attached again.
        if (rootView != null) return rootView;
        return inflater.inflate(R.layout.svideo_editor_dialog_editor_music_hint, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //rootView会存在父布局，需要在其销毁的时候将摘除出去
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both bars share this callback, so the bar's identity picks the side. The label always
        // follows the thumb, but only user drags reach the listener; setProgress calls from reset
        // and initial setup arrive with fromUser false, which is why the reset handler reports the
        // volumes itself.
        if (seekBar == rawSeekBar) {
            updateLabel(true, progress);
            if (fromUser && listener != null) {
                listener.onRawVolumeChanged((float) progress / seekBar.getMax());
            }
        } else if (seekBar == musicSeekBar) {
            updateLabel(false, progress);
            if (fromUser && listener != null) {
                listener.onMusicVolumeChanged((float) progress / seekBar.getMax());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns the dialog window into a transparent, undimmed, full-width strip at the bottom
        // with the music dialog animation; this is skipped when there is no dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.EditorMusicDialogAnimation;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A reused rootView already has its views bound and listeners set, so setup runs only
        // after the first inflation.
        if (rootView != null) return;
        rawSeekBar = view.findViewById(R.id.seek_bar_raw);
        musicSeekBar = view.findViewById(R.id.seek_bar_music);
        resetButton = view.findViewById(R.id.tv_sound_reset);
        rawTitle = view.findViewById(R.id.tv_text_raw);
        musicTitle = view.findViewById(R.id.tv_text_music);
        rawProgress = view.findViewById(R.id.tv_raw_progress);
        musicProgress = view.findViewById(R.id.tv_music_progress);
        rawSeekBar.setOnSeekBarChangeListener(this);
        musicSeekBar.setOnSeekBarChangeListener(this);
        // Queued rather than run at once, so the bar is laid out before updateLabel reads the
        // thumb bounds and label width. A disabled side starts at 0; otherwise rawVolume 0.8 with
        // a max of 100 gives progress 80.
        rawSeekBar.post(new Runnable() {
            @Override
            public void run() {
                final int progress = rawEnabled ? Math.round(rawVolume * rawSeekBar.getMax()) : 0;
                rawSeekBar.setProgress(progress);
                if (getView() != null)
                    DensityUtils.setViewsEnabled(rawEnabled, rawSeekBar, rawTitle);
                updateLabel(true, progress);
            }
        });
        musicSeekBar.post(new Runnable() {
            @Override
            public void run() {
                final int progress = musicEnabled ? Math.round(musicVolume * musicSeekBar.getMax()) : 0;
                musicSeekBar.setProgress(progress);
                if (getView() != null)
                    DensityUtils.setViewsEnabled(musicEnabled, musicSeekBar, musicTitle);
                updateLabel(false, progress);
            }
        });
        // Only enabled bars are reset, and their current volume is overwritten with the default.
        // The listener then receives the volume fields, so a disabled side reports its last stored
        // volume rather than 0.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rawSeekBar.isEnabled()) {
                    int progress = Math.round((rawVolume = defaultRawVolume) * rawSeekBar.getMax());
                    rawSeekBar.setProgress(progress);
                }
                if (musicSeekBar.isEnabled()) {
                    int progress = Math.round((musicVolume = defaultMusicVolume) * musicSeekBar.getMax());
                    musicSeekBar.setProgress(progress);
                }
                if (listener != null) {
                    listener.onRawVolumeChanged(rawVolume);
                    listener.onMusicVolumeChanged(musicVolume);
                }
            }
        });
        // Flags set before the view existed only changed the fields; the setters now also disable
        // the views, including the labels, and zero the bar.
        if (!rawEnabled) setRawEnabled(false);
        if (!musicEnabled) setMusicEnabled(false);
        rootView = view;
    }

    //初始状态
    public void setDefaultVolumes(float rawValue, float musicValue) {
        // Stores the values both as defaults and as current volumes. Call it before the view is
        // created for the values to set the initial bar positions.
        defaultRawVolume = rawValue;
        defaultMusicVolume = musicValue;
        rawVolume = rawValue;
        musicVolume = musicValue;
    }

    public EditorVolume setListener(VolumeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Before the view exists, only the flag is stored for onViewCreated to apply. Afterwards the
     * views are toggled at once, and disabling drops the bar to 0.
     */
    public void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
        if (getView() != null) {
            DensityUtils.setViewsEnabled(enabled, musicSeekBar, musicTitle, musicProgress);
            if (!enabled) musicSeekBar.setProgress(0);
        }
    }

    public void setSuppressed(boolean sup) {
        suppressed = sup;
    }

    public void setRawEnabled(boolean rawEnabled) {
        this.rawEnabled = rawEnabled;
        if (getView() != null) {
            DensityUtils.setViewsEnabled(rawEnabled, rawSeekBar, rawTitle, rawProgress);
            if (!rawSeekBar.isEnabled()) rawSeekBar.setProgress(0);
        }
    }

    /**
     * The class-name tag makes a second call show the existing instance instead of adding another
     * one; commitAllowingStateLoss lets the commit go through after the host state was saved.
     */
    public void showFragment(FragmentManager manager) {
        String tag = EditorVolume.class.getName();
        FragmentTransaction fm = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            fm.show(fragment);
        } else {
            fm.add(this, tag);
        }
        fm.commitAllowingStateLoss();
    }

    public interface VolumeListener {
        void onDismiss();

        void onRawVolumeChanged(float volume);

        void onMusicVolumeChanged(float volume);

        void onViewReady(View view);
    }

}
