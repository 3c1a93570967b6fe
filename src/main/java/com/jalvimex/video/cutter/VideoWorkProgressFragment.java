/*
 * Modal progress dialog with a circular percentage view and a stop button. Progress and the stop
 * listener may be set before the view exists: they are kept in fields and applied in onCreateView,
 * and later calls also push them to the live views. newInstance puts the title in the arguments
 * bundle, and onStart stops the dialog from being dismissed by the back key or an outside touch.
 */
package com.jalvimex.video.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.PercentCircleView;

/**
 * 视频拼接或者裁切进度
 **/
public class VideoWorkProgressFragment extends DialogFragment {

    private static final String KEY_TITLE = "key_title";
    private View rootView;

    private TextView stopView;

    private PercentCircleView progressView;

    /**
     * 是否显示停止按钮
     */
    private boolean showStopButton = true;

    private int progress;

    private View.OnClickListener stopClickListener;

    /**
     * The title goes in the arguments rather than the constructor so that it survives fragment
     * recreation.
     */
    public static VideoWorkProgressFragment newInstance(String videoTitle) {
        VideoWorkProgressFragment createDialog = new VideoWorkProgressFragment();
        Bundle classInitializeData = new Bundle();
        classInitializeData.putString(KEY_TITLE, videoTitle);
        createDialog.setArguments(classInitializeData);
        return createDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.svideo_layout_joiner_progress, container, false);
        stopView = rootView.findViewById(R.id.joiner_iv_stop);
        progressView = rootView.findViewById(R.id.joiner_pb_loading);
        // Applies any progress that was set before the view existed.
        progressView.setProgress(progress);
        // May be null if no listener has been set yet; a later setStopClickListener attaches it.
        stopView.setOnClickListener(stopClickListener);
        if (showStopButton) {
            stopView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the button takes in the layout.
            stopView.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches and the back key are blocked by separate calls, so the dialog closes
            // only from code.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setNavigationBarColor(
                Color.BLACK);
        }
    }

    /**
     * The listener is stored in both branches so onCreateView can apply it if the view is created
     * again.
     */
    public void setStopClickListener(View.OnClickListener stopClickListener) {
        if (stopView == null) {
            this.stopClickListener = stopClickListener;
        } else {
            this.stopClickListener = stopClickListener;
            stopView.setOnClickListener(stopClickListener);
        }
    }

    /**
     * Cached for onCreateView, and pushed to the view at once when it already exists.
     */
    public void setProgress2(int progress) {
        this.progress = progress;
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }
}
