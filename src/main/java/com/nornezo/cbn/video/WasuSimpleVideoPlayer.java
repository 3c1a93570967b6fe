/*
 * A video player view that turns the player state held in mPlayerState into a layout of five
 * overlay views: the thumbnail, the start button, the bottom progress bar, the loading indicator
 * and the message panel. Clicks on the thumbnail, start button and message panel go through
 * onClick, which uses mPlayerState and mPlayItem to pause, resume, restart or retry wasuVideoView,
 * and it reports to an optional IPlayerEventListener. The onState callbacks each pick one
 * changeUiTo layout. A static Timer hides the controls five seconds after playback resumes or the
 * view returns to normal. The isResetComplete flag decides whether the view acts on start clicks
 * and completion itself or leaves them to the listener.
 */
package com.nornezo.cbn.video;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.LibVideoWidgetSimpleBinding;
import com.nornezo.player.IPlayerView;
import com.nornezo.player.PlayItem;
import com.nornezo.player.WasuVideoView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绘制视频界面,主要显示一张图片即可
 */
public class WasuSimpleVideoPlayer extends WasuVideoControlView<LibVideoWidgetSimpleBinding> {
    /**
     * Shared by every instance. startDismissControlViewTimer cancels it, which also drops any
     * tasks queued on it, and then replaces it with a new Timer.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;
    /**
     * This instance's pending hide task, kept so that cancelDismissControlViewTimer can cancel it.
     */
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;

    /**
     * May be null, and every call site checks for that before calling it.
     */
    private IPlayerEventListener mPlayerEventListener;

    public SingleClickListener singleClickListener;

    //重置/完成
    private boolean isResetComplete=true;
    /**
     * Shows only the message panel with retry text, so the next tap lands on the message panel
     * branch of onClick.
     */
    public void changeUiToError() {
        mViewBinding.tvMessage.setText("重新播放");
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this view.
     */
    @Override
    public LibVideoWidgetSimpleBinding getViewBinding(Context context) {
        return LibVideoWidgetSimpleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public WasuSimpleVideoPlayer(Context context) {
        super(context);
    }

    public WasuSimpleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, so any title passed in is not shown.
     */
    @Override
    public void setTitle(String title) {

    }

    /**
     * Used by isRightUrl to show a custom error text in the same error layout.
     */
    public void changeUiToError(String message) {
        mViewBinding.tvMessage.setText(message);
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    /**
     * Both fields are null-checked, so this can run before any timer has been started.
     */
    public void cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }
    }

    /**
     * Leaves the bottom progress bar and the message panel visible.
     */
    public void changeUiToComplete() {
        mViewBinding.tvMessage.setText("重新播放");
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE,
                View.VISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    public void changeUiToNormal() {
        mViewBinding.btnStart.setImageResource(R.drawable.ws_play_normal);
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToPause() {
        mViewBinding.btnStart.setImageResource(R.drawable.ws_play_normal);
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE,
                View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToPlaying() {
        mViewBinding.btnStart.setImageResource(R.drawable.ws_pause_normal);
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeUiToPreparing() {
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    /**
     * Shows the thumbnail, the bottom progress bar and the loading indicator, but hides the start
     * button.
     */
    public void changeUiToStart() {
        mViewBinding.btnStart.setImageResource(R.drawable.ws_play_normal);
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE,
                View.VISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    /**
     * Only the codes 1, 4, 5, 6 and -1 change the layout. Any other value, such as 0 or 2, leaves
     * the current layout as it is.
     */
    public void changeUiToggle() {
        switch (mPlayerState) {
            case 1:
                changeUiToPreparing();
                break;
            case 4:
                changeUiToPlaying();
                break;
            case 5:
                changeUiToPause();
                break;
            case 6:
                changeUiToComplete();
                break;
            case -1:
                changeUiToError();
                break;
        }
    }

    public SingleClickListener getSingleClickListener() {
        return singleClickListener;
    }

    public ImageView getStartView() {
        return mViewBinding.btnStart;
    }

    public ImageView getThumbView() {
        return mViewBinding.ivThumb;
    }

    /**
     * Makes this view the click listener of all three views, so onClick dispatches on the view id.
     */
    @Override
    public void init(Context context) {
        super.init(context);

        mViewBinding.ivThumb.setOnClickListener(this);
        mViewBinding.llMessage.setOnClickListener(this);
        mViewBinding.btnStart.setOnClickListener(this);
    }

    /**
     * An empty URL also disables the message panel. Because pause and start check isEnabled, both
     * become no-ops until a valid URL is checked here.
     */
    public boolean isRightUrl(String playUrl) {
        if (ObjectUtils.isEmpty(playUrl)) {
            changeUiToError("播放地址不正确");
            mViewBinding.llMessage.setEnabled(false);
            return false;
        }
        mViewBinding.llMessage.setEnabled(true);
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * When isResetComplete is false, a start click only passes mPlayerState to the listener and
     * returns. Otherwise the listener is told first, and then the current state decides what
     * happens.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_thumb) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onThumb();
            }
        } else if (i == R.id.btn_start) {
            if (!isResetComplete){
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onStart(mPlayerState);
                }
                return;
            }
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onStart(mPlayerState);
            }
            if (mPlayItem == null || TextUtils.isEmpty(mPlayItem.mPlayUrl)) {
                onStateError();
                return;
            }
            if (mPlayerState == 0) {
                // Local paths skip the Wi-Fi check. For example, "/sdcard/a.mp4" starts on mobile
                // data, while an http URL on mobile data shows the dialog unless it has already
                // been shown.
                if (mPlayItem.mPlayUrl.startsWith("file") || mPlayItem.mPlayUrl.startsWith("/") || PlayerUtil.isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {
                    startVideo();
                } else {
                    showWifiDialog();
                    return;
                }
            } else if (mPlayerState == 4) {
                Logger.d( "pauseVideo [" + this.hashCode() + "] ");
                wasuVideoView.pause();
                onStatePause();
            } else if (mPlayerState == 5) {
                wasuVideoView.start();
                onStatePlaying();
                // Resuming schedules the controls to hide again after five seconds.
                startDismissControlViewTimer();
            } else if (mPlayerState == 6) {
                // Replays by calling setUp again with the same URL and screen.
                setUp(mPlayItem.mPlayUrl, mScreen);
                changeUiToPreparing();
            }
        } else if (i == R.id.ll_message) {
            // A tap on the message panel is a retry. It uses the same Wi-Fi gate as a start click
            // in state 0.
            if (mPlayItem == null || TextUtils.isEmpty(mPlayItem.mPlayUrl)) {
                changeUiToError();
                return;
            }
            if (
                    !mPlayItem.mPlayUrl.startsWith("file") && !mPlayItem.mPlayUrl.startsWith("/") &&
                            !PlayerUtil.isWifiConnected(getContext())
                            && !WIFI_TIP_DIALOG_SHOWED
            ) {
                showWifiDialog();
                return;
            }
            setUp(mPlayItem.mPlayUrl, mScreen);
            changeUiToPreparing();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending hide, so that no task posts layout changes after the view has left
        // the window.
        cancelDismissControlViewTimer();
    }

    @Override
    public void onDoubleClick() {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onDoubleClick();
        }
    }

    @Override
    public void onPrepared(IPlayerView player) {
        super.onPrepared(player);
        // The listener hears about preparation only if the state is 2 once super.onPrepared has
        // returned.
        if (mPlayerState == 2) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPrepared();
            }
        }
    }

    @Override
    public void onSingleClick() {
        if (this.singleClickListener!=null){
            singleClickListener.onClick();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Completion goes to the listener only when one is set and isResetComplete is false. In
        // every other case the view resets itself and shows the complete layout.
        if (mPlayerEventListener != null&&!isResetComplete) {
            mPlayerEventListener.onCompleted();
        } else {
            reset();
            if (PlayerUtil.scanForActivity(getContext()) != null) {
                // Keep-screen-on stays cleared after reset().
                PlayerUtil.scanForActivity(getContext())
                        .getWindow().clearFlags(WindowManager
                        .LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            changeUiToComplete();
        }
    }

    @Override
    public void onStateBuffering() {
        super.onStateBuffering();
        changeUiToPreparing();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
        startDismissControlViewTimer();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPause();
    }

    @Override
    public void onStatePlaying() {
        // In state 2, a pending seekToInAdvance wins and is cleared so that it applies only once.
        // Otherwise playback resumes from the progress saved for this URL, where 0 means nothing
        // was saved.
        if (mPlayerState == 2) {
            if (seekToInAdvance != 0) {
                wasuVideoView.seekTo(seekToInAdvance);
                seekToInAdvance = 0;
            } else {
                long position = PlayerUtil.getSavedProgress(getContext(), mPlayItem.mPlayUrl);
                if (position != 0) {
                    wasuVideoView.seekTo((int) position);
                }
            }
        }
        super.onStatePlaying();
        changeUiToPlaying();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    public void pause() {
        // A disabled message panel marks a rejected URL, as set by isRightUrl.
        if (!mViewBinding.llMessage.isEnabled()) {
            return;
        }
        if (wasuVideoView != null) {
            wasuVideoView.pause();
            onStatePause();
        }
    }

    public void preparingVideo(String url) {
        // The audio service is fetched and keep-screen-on is set only on the first call, while
        // mAudioManager is still null.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            PlayerUtil.scanForActivity(getContext()).getWindow().addFlags(WindowManager
                    .LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        changeUiToPreparing();
        // Calls setUp with an empty screen string, unlike the replay paths, which pass mScreen.
        setUp(url, "");
    }

    public void release() {
        if (wasuVideoView != null) {
            wasuVideoView.stopPlayback();
        }
    }

    /**
     * Argument order is thumbnail, start button, bottom progress bar, loading indicator, message
     * panel.
     */
    public void setAllControlsVisibility(int thumbVisibility, int startVisibility, int bottomProgressVisibility, int loadingVisibility, int messageVisibility) {
        mViewBinding.ivThumb.setVisibility(thumbVisibility);
        mViewBinding.btnStart.setVisibility(startVisibility);
        mViewBinding.pbBottomNormal.setVisibility(bottomProgressVisibility);
        mViewBinding.rlLoading.setVisibility(loadingVisibility);
        mViewBinding.llMessage.setVisibility(messageVisibility);
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setIsResetComplete(Boolean isResetComplete) {
        this.isResetComplete = isResetComplete;
    }

    public void setPlayerEventListener(IPlayerEventListener playerEventListener) {
        mPlayerEventListener = playerEventListener;
    }

    @Override
    public void setProgress(int position, int duration, int secProgress) {
        // A zero position is ignored, and duration <= 0 would divide by zero.
        if (position == 0 || duration <= 0) {
            return;
        }
        // Primary progress is a percentage, e.g. position=30000 and duration=120000 give 25.
        // 100*position must fit in an int, so position must stay below 21474837.
        mViewBinding.pbBottomNormal.setProgress(100 * position / duration);
        // The secondary value is applied as given, without the percentage scaling used for the
        // primary progress.
        mViewBinding.pbBottomNormal.setSecondaryProgress(secProgress);
    }

    public void setSingleClickListener(SingleClickListener singleClickListener) {
        this.singleClickListener = singleClickListener;
    }

    public void start() {
        // The start layout is shown even when the URL was rejected, before the enabled check
        // returns.
        changeUiToStart();
        if (!mViewBinding.llMessage.isEnabled()) {
            return;
        }
        if (wasuVideoView != null) {
            wasuVideoView.start();
            onStatePlaying();
        }
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        // Runs once, 5000 ms from now, not repeatedly.
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 5000);
    }



    //点击接口
    public interface SingleClickListener{
        void onClick();
    }

    /**
     * Runs on the Timer thread, so the visibility change is posted to the view's UI thread.
     */
    public class DismissControlViewTimerTask extends TimerTask {
        @Override
        public void run() {
            // Skips states 0, -1 and 6. In other states it leaves only the bottom progress bar
            // visible, and only when isResetComplete is true at the moment the posted code runs.
            if (mPlayerState != 0
                    && mPlayerState != -1
                    && mPlayerState != 6) {
                post(() -> {
                    if (isResetComplete){
                        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE,
                                View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                    }

                });
            }
        }
    }
}
