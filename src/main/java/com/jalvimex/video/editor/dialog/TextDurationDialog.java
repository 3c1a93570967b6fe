/*
 * Lets the user pick a subtitle time span over a strip of video thumbnails and, on confirm, adds a
 * subtitle for that span through the app's subtitle manager. onViewCreated binds the views, takes
 * the host EditActivity and requests evenly spaced frames from its editor. Frames are cropped to
 * squares on the editor's callback thread. When the batch ends, they are shown on the UI thread,
 * where the range slider is placed from the start and end milliseconds given to the constructor.
 * Slider moves turn pixel positions back into milliseconds and update the labels, and dismissal
 * clears the frame list and notifies the listener.
 */
package com.jalvimex.video.editor.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.editor.EditActivity;
import com.jalvimex.video.editor.widget.SelectCoverView;
import com.jalvimex.video.editor.widget.subtitle.RangeSliderView;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TextDurationDialog extends DialogFragment implements View.OnClickListener {

    private TextView durationText;
    private SelectCoverView coverPanel;
    private ImageView playSwitch;
    private RangeSliderView rangeSlider;
    private TextView startText;
    private TextView endText;
    private ImageView cancelButton;
    private ImageView confirmButton;

    private EditActivity editActivity;
    private List<Bitmap> frames;
    /**
     * Selected span in milliseconds of video time: the constructor seeds it, slider moves rewrite
     * it and confirm reads it.
     */
    private int startMs;
    private int endMs;
    private TextDurationDialog.DismissListener listener;

    public TextDurationDialog(int startTime, int endTime) {
        startMs = startTime;
        endMs = endTime;
    }

    public static final int MILLIS_PER_SECOND = 1000;

    /**
     * Asks the panel for the thumbnail count and requests that many frames at equal steps starting
     * from 0. A 10000 ms video with 10 slots gives times 0, 1000 … 9000, and integer division
     * drops any remainder. The count must be positive for the step division, and editActivity must
     * already be set.
     */
    private void extractFrames() {
        int minSize = SelectCoverView.DEFAULT_HEIGHT;
        int arraySize = coverPanel.prepareThumbs(minSize, minSize);
        if (frames == null) {
            frames = new ArrayList<>();
        }
        // The editor calls back on its own thread, also after onDismiss has released the field.
        final List<Bitmap> thumbs = frames;
        int[] times = new int[arraySize];

        final int duringTime = editActivity.videoInfo.duration / arraySize;
        int time = 0;
        for (int i = 0; i < arraySize; i++) {
            times[i] = time;
            time += duringTime;
        }
        editActivity.editor.getImages(times, -1, -1,
                VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL_SCORE, new VEListener.VEGetImageListener() {
                    // Each non-null buffer is one frame, copied into an ARGB_8888 bitmap, cropped
                    // square and collected, and the call returns 0. A null buffer is where the
                    // code publishes the collected thumbnails on the UI thread, unless the
                    // activity is gone or finishing, and then cancels frame extraction.
                    @Override
                    public int onGetImageData(byte[] data, int size, int width, int height, float timeStamp) {
                        if (data != null) {
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
                            thumbs.add(cropToSquare(bitmap));
                            return 0;
                        } else if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A hidden dialog is left untouched.
                                    if (isHidden()) return;
                                    coverPanel.setArrayBitmaps(thumbs);
                                    // minRangeWidth is the pixel width of one second and is
                                    // computed only once: a 1000 px panel over 20000 ms gives 50
                                    // px.
                                    if (rangeSlider.minRangeWidth == 0) {
                                        rangeSlider.minRangeWidth = coverPanel.getWidth() * MILLIS_PER_SECOND / editActivity.videoInfo.duration;
                                    }
                                    rangeSlider.setSelected(true);

                                    // Maps the millisecond span onto panel pixels: with 10000 ms,
                                    // 1000 px, a start of 2000 and an end of 5000, the range
                                    // starts at 200 px and is 300 px wide.
                                    int fullWidth = editActivity.videoInfo.duration;
                                    float ratioLeft = (float) startMs / fullWidth;
                                    float ratioRight = (float) endMs / fullWidth;
                                    float left = ratioLeft * coverPanel.getWidth();
                                    rangeSlider.setRangeLeft((int) left);

                                    float right = ratioRight * coverPanel.getWidth();
                                    float width = right - left;
                                    rangeSlider.setRangeWidth((int) width);
                                    rangeSlider.setSelected(true);
                                }
                            });
                        }
                        return editActivity.editor.cancelGetVideoFrames();
                    }
                });
    }

    /**
     * Returns a square cut of the frame, or null if Bitmap.createBitmap throws. A portrait frame
     * from a landscape video keeps a side of width²/height, centred on both axes: 180x320 gives a
     * side of 101.25 at (39.375, 109.375), and the two checks keep the region inside the frame.
     * Other portrait frames are cut to their width and centred vertically, so 180x320 gives a 180
     * square from y 70. Landscape or square frames are cut to their height and centred
     * horizontally.
     */
    private Bitmap cropToSquare(Bitmap bitmap) {
        float startX = 0, startY = 0, squareWidth = bitmap.getWidth(), squareHeight = bitmap.getHeight();
        if (editActivity.videoWidth > editActivity.videoHeight && squareWidth < squareHeight) {
            float side = squareWidth * squareWidth / squareHeight;
            startX = (squareWidth - side) / 2;
            startY = (squareHeight - side) / 2;
            if (startX + side > squareWidth) {
                squareWidth -= startX;
            } else {
                squareWidth = side;
            }
            if (startY + side > squareHeight) {
                squareHeight -= startY;
            } else {
                squareHeight = side;
            }
        } else if (squareWidth < squareHeight) {
            startY = (squareHeight - squareWidth) / 2;
            squareHeight = squareWidth;
        } else {
            startX = (squareWidth - squareHeight) / 2;
            squareWidth = squareHeight;
        }
        try {
            return Bitmap.createBitmap(bitmap, (int) startX, (int) startY, (int) squareWidth, (int) squareHeight, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showDuration(long durationMs) {
        // Formats the span to one decimal place inside the hint text, so 2500 ms shows 2.5.
        String sDuration = String.format("已选取字幕时长为%ss", new DecimalFormat("#0.0").format(durationMs / 1000.0));
        durationText.setText(sDuration);
    }

    private void initView(View view) {
        playSwitch = view.findViewById(R.id.module_ugc_editor_iv_play_switch);
        durationText = view.findViewById(R.id.module_ugc_editor_tv_select_duration);
        coverPanel = view.findViewById(R.id.module_ugc_editor_duration_panel_view);
        rangeSlider = view.findViewById(R.id.module_ugc_editor_range_slider);
        startText = view.findViewById(R.id.module_ugc_editor_tv_start);
        endText = view.findViewById(R.id.module_ugc_editor_tv_end);
        cancelButton = view.findViewById(R.id.module_ugc_editor_iv_cancel);
        confirmButton = view.findViewById(R.id.module_ugc_editor_iv_confirm);


        // The panel only displays thumbnails, and the slider stays unselected until frames arrive.
        // A selected play switch stands for the paused state, as onClick selects it when pausing.
        coverPanel.setCanTouch(false);
        playSwitch.setSelected(true);
        rangeSlider.setSelected(false);
        playSwitch.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Must be set before extractFrames, which reads the editor and video duration from it; a
        // host that is not an EditActivity leaves it null.
        if (getActivity() instanceof EditActivity) {
            editActivity = (EditActivity) getActivity();
        }

        extractFrames();
        rangeSlider.setRangeSliderListener(new RangeSliderView.RangeSliderListener() {
            @Override
            public void onRangeChanged(RangeSliderView rangeSliderView) {
                // Reverses the placement in extractFrames: a range at 200 px, 300 px wide, on a
                // 1000 px panel over 10000 ms gives a start of 2000 and an end of 5000, shown as
                // 2.0s and 5.0s. The int casts truncate before rounding.
                int fullWidth = coverPanel.getWidth();
                float leftRatio = (float) rangeSliderView.getRangeLeft() / fullWidth;
                float rightRatio = (float) (rangeSliderView.getRangeLeft() + rangeSliderView.getRangeWidth()) / fullWidth;
                startMs = Math.round((int) (leftRatio * editActivity.videoInfo.duration));
                endMs = Math.round((int) (rightRatio * editActivity.videoInfo.duration));
                DecimalFormat format = new DecimalFormat("#0.0");
                String endSeconds = format.format(endMs / (double) MILLIS_PER_SECOND);
                String startSeconds = format.format(startMs / (double) MILLIS_PER_SECOND);

                endText.setText(endSeconds + "s");
                // A right margin equal to the space right of the range (1000 - 500 = 500 px in the
                // example above) keeps the end label aligned with the range's right edge.
                float marginEnd = coverPanel.getWidth() - (rangeSliderView.getRangeLeft() + rangeSliderView.getRangeWidth());
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) endText.getLayoutParams();
                layoutParams.rightMargin = (int) marginEnd + DisplayUtils.dp2px(0.0F);
                endText.setLayoutParams(layoutParams);

                startText.setText(startSeconds + "s");
                showDuration(endMs - startMs);
            }

            @Override
            public void onRangeChangeEnd(RangeSliderView rangeSliderView) {


            }
        });
    }

    public void setListener(TextDurationDialog.DismissListener listener) {
        this.listener = listener;
    }

    /**
     * The class-name tag makes a second call show the existing instance instead of adding another
     * one; the commit is allowed after the host state was saved.
     */
    public void showFragment(FragmentManager manager) {
        String tag = TextDurationDialog.class.getName();
        FragmentTransaction fm = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            fm.show(fragment);
        } else {
            fm.add(this, tag);
        }
        fm.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored. A playState of 1 counts as
        // playing, so the tap pauses; any other state resumes.
        if (ClickUtils.isFastClick()) return;
        if (v == playSwitch) {
            if (editActivity.playState == 1) {
                playSwitch.setSelected(true);
                editActivity.pausePlayback();
            } else {
                playSwitch.setSelected(false);
                editActivity.resumePlayback();
            }
        } else if (v == cancelButton) {

            // Both cancel and confirm resume playback before closing the dialog.
            editActivity.resumePlayback();

            dismissAllowingStateLoss();
        } else if (v == confirmButton) {

            editActivity.resumePlayback();

            //点击确认时,添加字幕
            AppContext.getInstance().getSubtitleManager().addSubtitle(startMs, endMs);

            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_ugc_editor_dialog_text_duaration, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing empties the same list object the extraction callback writes to, then releases
        // the field; the listener is told of every dismissal.
        if (frames != null) {
            frames.clear();
            frames = null;
        }
        if (listener != null) listener.onDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Outside touches do not cancel, so only the buttons close the dialog. The window
            // becomes a transparent, undimmed, full-width strip at the bottom.
            getDialog().setCanceledOnTouchOutside(false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    public interface DismissListener {
        void onDismiss();
    }
}
