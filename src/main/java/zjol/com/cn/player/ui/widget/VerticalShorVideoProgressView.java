/*
 * Thin progress strip for vertical short videos that switches between a plain ProgressBar, a
 * seekable SeekBar and a buffering line, and turns horizontal drags or taps on itself into seek
 * requests. Playback code pushes position through updateProgress and picks the visible mode
 * through the show methods. onTouchEvent reads the gesture, moves the SeekBar live during a drag,
 * then reports onSeekTo or onTouchWithoutSeek to the ProgressListener on release. After each
 * release a delayed runnable returns the view to the plain ProgressBar. The touching flag is
 * shared by the gesture code and the SeekBar listener, and callers can read it through isTouching.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.ui.widget.LineProgressBar;

import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.listener.ProgressListener;

public class VerticalShorVideoProgressView extends FrameLayout {
    public static final String TAG = "VerticalShorVideoProgressView";

    @BindView(R.id.progress_bar_with_scroll)
    SeekBar progressBarWithScroll;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.buffer_view)
    LineProgressBar bufferView;
    @BindView(R.id.buffer_view_background)
    View bufferViewBackground;
    /**
     * Set on ACTION_DOWN and cleared on release, and also set by the SeekBar tracking callbacks.
     */
    private boolean touching;//是否处于拖动SeekBar的过程中
    private ProgressListener progressListener;
    private int touchSlop;
    /**
     * Drag distance turned into progress units; it is zeroed after each release, so a tap that
     * follows a drag does not reuse it.
     */
    private float seekOffset;//横向滑动滚动时的偏移量
    /**
     * Last position given to updateProgress; releases compare against it to skip seeks of 1000
     * units or less.
     */
    private long currentProgress;//当前进度
    /**
     * Taken on ACTION_DOWN; a tap seeks only when the SeekBar was already showing at the start of
     * the gesture.
     */
    private boolean seekBarVisible;//记录滑动前SeekBar的状态

    public VerticalShorVideoProgressView(@NonNull Context context) {
        this(context, null);
    }

    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            touching = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek is reported only when tracking stops, not on each onProgressChanged.
            touching = false;
            if (progressListener != null)
                progressListener.onSeekTo(seekBar.getProgress());
        }
    }

    public VerticalShorVideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalShorVideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

    private void initListeners() {
        // Platform touch slop in pixels; isTap uses it to tell a tap from a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        progressBarWithScroll.setOnSeekBarChangeListener(new SeekBarListener());
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.module_player_vertical_short_video_progress_view, this, true);
        ButterKnife.bind(this);
        // The SeekBar cannot take input itself, so seeking is driven only by this view's
        // onTouchEvent.
        progressBarWithScroll.setClickable(false);
        progressBarWithScroll.setEnabled(false);
        progressBarWithScroll.setFocusable(false);
    }

    private float currentX;
    private float currentY;

    /**
     * A tap means the last recorded point stayed within touchSlop of the down point on both axes.
     */
    private boolean isTap() {
        return (Math.abs(currentX - downX) <= touchSlop && Math.abs(currentY - downY) <= touchSlop);
    }

    /**
     * 是否正在触摸SeekBar
     */
    public boolean isTouching() {
        return touching;
    }


    public void showBuffering() {
        progressBar.setVisibility(GONE);
        progressBarWithScroll.setVisibility(GONE);

        bufferView.setVisibility(VISIBLE);
        bufferViewBackground.setVisibility(VISIBLE);
    }

    public void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
        bufferView.setVisibility(GONE);
        bufferViewBackground.setVisibility(GONE);
        progressBarWithScroll.setVisibility(GONE);
    }

    public void showSeekBar() {
        progressBar.setVisibility(GONE);
        progressBarWithScroll.setVisibility(VISIBLE);
        bufferView.setVisibility(GONE);
        bufferViewBackground.setVisibility(GONE);
    }

    /**
     * Both bars get the same max and position; the long values are cast to int, so durations
     * beyond the int range wrap.
     */
    public void updateProgress(long progress, long duration, long buffer) {
        currentProgress = progress;
        progressBar.setMax((int) duration);
        progressBar.setProgress((int) progress);
        progressBarWithScroll.setMax((int) duration);
        progressBarWithScroll.setProgress((int) progress);
    }

    float downX = 0;
    float downY = 0;
    int startProgress = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps ancestors from taking the gesture while the finger is on the strip.
        requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                seekBarVisible = progressBarWithScroll.getVisibility() == VISIBLE;
                downX = event.getX();
                downY = event.getY();
                currentX = downX;
                currentY = downY;
                // Drag offsets are added to this start value, not to the position updated during
                // playback.
                startProgress = progressBarWithScroll.getProgress();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                currentY = event.getY();
                float dis = currentX - downX;//横向移动的滑动距离
                //滑动则进行手势操作，预留25像素误差像素点
                if (Math.abs(dis) > 25f) {
                    seekOffset = dis / AppUtils.getScreenWidth() * progressBarWithScroll.getMax();
                    progressBarWithScroll.setProgress((int) (startProgress + seekOffset));
                    showSeekBar();
                    // Cancels any pending switch back to the ProgressBar so the SeekBar stays
                    // visible while dragging.
                    removeCallbacks(hideProgressRunnable);
                    if (progressListener != null) {
                        progressListener.onProgressChanging(progressBarWithScroll.getProgress(), progressBarWithScroll.getMax());
                        return true;
                    }
                    return true;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // For a tap the target position comes from the absolute x of the finger across the
                // screen width, not from the drag offset.
                float progress = event.getX() / AppUtils.getScreenWidth() * progressBarWithScroll.getMax();
                if (isTap()) {
                    //误差一秒进度条操作
                    if (Math.abs(currentProgress - progress) > 1000f && progressListener != null && seekBarVisible) {
                        progressListener.onSeekTo((long) progress);
                    } else {
                        if (progressListener != null) {
                            progressListener.onTouchWithoutSeek();
                        }
                    }
                } else {
                    // After a drag the target is startProgress + seekOffset; if it lies within
                    // 1000 units of the current position no seek is sent.
                    if (Math.abs(currentProgress - (startProgress + seekOffset)) > 1000f && progressListener != null) {
                        progressListener.onSeekTo((long) (startProgress + seekOffset));
                    } else {
                        if (progressListener != null) {
                            progressListener.onTouchWithoutSeek();
                        }
                    }
                }
                //延迟隐藏SeekBar
                removeCallbacks(hideProgressRunnable);
                // Two seconds after release the strip returns to the plain ProgressBar unless
                // another drag cancels the runnable.
                postDelayed(hideProgressRunnable, 2000);
                touching = false;
                seekOffset = 0;
                break;
        }

        return true;
    }

    private Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            showProgressBar();
        }
    };


    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
