/*
 * Drives a simple video control overlay: it inflates a layout with a thumbnail, a start button, a
 * bottom progress bar, a loading panel and a message area, and switches their visibility as the
 * player state changes. State callbacks inherited from WasuVideoControlView each call a matching
 * changeUiTo method, and every one of those goes through setAllControlsVisibility. Clicks on the
 * start button or the message area act on mPlayerState: they start, pause or resume playback, or
 * re-run setUp on the stored play item, and may show a Wi-Fi prompt first for non-local URLs. A
 * Timer hides most controls five seconds after it is started and is cancelled when the view is
 * detached.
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

import java.util.Timer;
import java.util.TimerTask;

public class WasuSimpleLivePlayer extends WasuVideoControlView<LibVideoWidgetSimpleBinding> {

    /**
     * Static, so one Timer is shared by every instance; startDismissControlViewTimer cancels
     * whatever is there and replaces it.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;
    private IPlayerEventListener mPlayerEventListener = null;
    /**
     * Invoked by onSingleClick when it is non-null; set it through setSingleClickListener.
     */
    public WasuSimpleVideoPlayer.SingleClickListener singleClickListener;

    public WasuSimpleLivePlayer(Context context) {
        super(context);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    public WasuSimpleLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LibVideoWidgetSimpleBinding getViewBinding(Context context) {
        return LibVideoWidgetSimpleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Shows only the message area with the retry text; the other four controls are hidden.
     */
    public void changeUiToError() {
        mViewBinding.tvMessage.setText("重新播放");
        setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    public void changeUiToError(String text) {
        mViewBinding.tvMessage.setText(text);
        setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    public void onStateError(String text) {
        super.onStateError(text);
        changeUiToError(text);
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, which is why
     * startDismissControlViewTimer always builds a new Timer after calling this.
     */
    public void cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }

    }

    public void changeUiToComplete() {
        mViewBinding.tvMessage.setText("重新播放");
        setAllControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    public void changeUiToNormal() {
        mViewBinding.btnStart.setImageResource(R.drawable.ws_pause_normal);
        setAllControlsVisibility(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPause() {
        mViewBinding.btnStart.setImageResource(R.drawable.ws_play_normal);
        setAllControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPlaying() {
        mViewBinding.btnStart.setImageResource(R.drawable.ws_pause_normal);
        setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPreparing() {
        setAllControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
    }

    /**
     * 根据状态改变UI
     */
    public void changeUiToggle() {
        // States with no case here, such as 0 or 2, leave the current UI unchanged.
        switch (mPlayerState) {
            case 4:
                changeUiToPlaying();
                break;
            case 5:
                changeUiToPause();
                break;
            case 1:
                changeUiToPreparing();
                break;
            case -1:
                changeUiToError();
                break;
            case 6:
                changeUiToComplete();
                break;
        }
    }

    /**
     * Runs on the Timer's background thread, not on the UI thread.
     */
    public class DismissControlViewTimerTask extends TimerTask {
        @Override
        public void run() {
            // The controls are not collapsed in states 0, -1 and 6, so the thumbnail, error
            // message or completion layout stays as it is.
            if (mPlayerState != 0 &&
                    mPlayerState != -1 && mPlayerState != 6) {
                // View changes must happen on the UI thread, so the call is posted; only the
                // bottom progress bar remains visible.
                post(() -> setAllControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE));
            }
        }
    }

    public WasuSimpleVideoPlayer.SingleClickListener getSingleClickListener() {
        return singleClickListener;
    }

    public ImageView getStartView() {
        return mViewBinding.btnStart;
    }

    public ImageView getThumbView() {
        return mViewBinding.ivThumb;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        mViewBinding.ivThumb.setOnClickListener(this);
        mViewBinding.llMessage.setOnClickListener(this);
        mViewBinding.btnStart.setOnClickListener(this);
    }

    /**
     * 检查传入的url是否正确
     *
     * @param url 视频播放url
     * @return 正确则返回true，反之false;
     */
    public boolean isRightUrl(String url) {
        // An empty URL also disables llMessage; pause() and start() check that enabled flag and do
        // nothing while it is false.
        if (ObjectUtils.isEmpty(url)) {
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_thumb) {
            // 点击封面不做处理
        } else if (id == R.id.btn_start) {
            // With no play item or URL, a click only switches the view into the error UI.
            if (mPlayItem == null || TextUtils.isEmpty(mPlayItem.mPlayUrl)) {
                onStateError();
                return;
            }

            if (mPlayerState == 0) {
                // URLs starting with "file" or "/" count as local and skip the Wi-Fi check;
                // network URLs off Wi-Fi show the dialog instead, unless WIFI_TIP_DIALOG_SHOWED is
                // already set.
                if (!mPlayItem.mPlayUrl.startsWith("file") && !mPlayItem.mPlayUrl.startsWith("/") &&
                        !PlayerUtil.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                startVideo();
            } else if (mPlayerState == 4) {
                // In state 4 (the playing UI) a click pauses; in state 5 it resumes and restarts
                // the hide timer; in state 6 it sets up the same URL and screen again.
                Logger.d("pauseVideo [" + hashCode() + "] ");
                wasuVideoView.pause();
                onStatePause();
            } else if (mPlayerState == 5) {
                wasuVideoView.start();
                onStatePlaying();
                startDismissControlViewTimer();
            } else if (mPlayerState == 6) {
                setUp(mPlayItem.mPlayUrl, mScreen);
                changeUiToPreparing();
            }
        } else if (id == R.id.ll_message) {
            // A click on the message area retries the stored URL, with the same Wi-Fi rule as the
            // start button.
            if (mPlayItem != null && !TextUtils.isEmpty(mPlayItem.mPlayUrl)) {
                if (!mPlayItem.mPlayUrl.startsWith("file") && !mPlayItem.mPlayUrl.startsWith("/") && !PlayerUtil.isWifiConnected(getContext())
                        && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                this.setUp(mPlayItem.mPlayUrl, mScreen);
                changeUiToPreparing();
            } else {
                changeUiToError();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onDoubleClick() {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onDoubleClick();
        }
    }

    @Override
    public void onPrepared(IPlayerView iPlayerView) {
        super.onPrepared(iPlayerView);
        // The listener is told only if the state is still 2 after the base class has handled
        // preparation.
        if (mPlayerState == 2) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPrepared();
            }
        }
    }

    @Override
    public void onSingleClick() {
        if (singleClickListener != null) {
            singleClickListener.onClick();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();

        // reset() runs before the keep-screen-on flag is cleared and the completion UI is shown.
        reset();

        // The Activity is looked up twice: once for the null check and once to clear the flag.
        if (PlayerUtil.scanForActivity(getContext()) != null) {
            PlayerUtil.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        changeUiToComplete();
    }

    @Override
    public void onStateBuffering() {
        super.onStateBuffering();
        changeUiToPreparing();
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
        // A seek happens only on the first move to playing, while the state is still 2, and it
        // runs before super.onStatePlaying() changes the state.
        if (mPlayerState == 2) {
            // A pending seekToInAdvance wins over saved progress and is reset to 0 so it is
            // applied only once; otherwise a non-zero saved position for this URL is restored,
            // cast to int.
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

    /**
     * 暂停视频播放
     */
    public void pause() {
        // A disabled llMessage (set by isRightUrl for an empty URL) blocks pausing.
        if (!mViewBinding.llMessage.isEnabled()) {
            return;
        }
        if (null != wasuVideoView) {
            wasuVideoView.pause();
            onStatePause();
        }
    }

    /**
     * 开始播放视频
     */
    public void preparingVideo(String videoUrl) {
        // The first call also adds FLAG_KEEP_SCREEN_ON to the host Activity's window, and
        // onStateAutoComplete clears it later; later calls skip both steps because mAudioManager
        // is already set.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            PlayerUtil.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        onStatePreparing();
        // The screen argument is an empty string here, while click retries pass mScreen.
        setUp(videoUrl, "");
        changeUiToPreparing();
    }

    /**
     * 释放播放器
     */
    public void release() {
        // Only stops playback through wasuVideoView; the hide timer is left running.
        if (null != wasuVideoView) {
            wasuVideoView.stopPlayback();
        }
    }

    /**
     * 设置所有组件显示和隐藏
     *
     * @param thumb      封面
     * @param start      开始键
     * @param bottom     底部栏
     * @param loading    加载等待
     * @param topMessage topMessage
     */
    public void setAllControlsVisibility(int thumb, int start, int bottom, int loading, int topMessage) {
        // The argument order is thumb, start, bottom bar, loading, message, and every changeUiTo
        // method depends on it.
        mViewBinding.ivThumb.setVisibility(thumb);
        mViewBinding.btnStart.setVisibility(start);
        mViewBinding.pbBottomNormal.setVisibility(bottom);
        mViewBinding.rlLoading.setVisibility(loading);
        mViewBinding.llMessage.setVisibility(topMessage);
    }

    public void setPlayerEventListener(IPlayerEventListener mPlayerEventListener) {
        this.mPlayerEventListener = mPlayerEventListener;
    }

    /**
     * 设置播放进度
     *
     * @param position  当前播放进度
     * @param duration  总进度
     * @param bufferPos 缓冲的进度
     */
    @Override
    public void setProgress(int position, int duration, int bufferPos) {
        // Progress is a percentage: position 30 of duration 120 gives 30 * 100 / 120 = 25. A
        // duration of 0 is skipped to avoid dividing by zero, and a position of 0 leaves the bar
        // as it is.
        if (position != 0 && duration > 0) {
            mViewBinding.pbBottomNormal.setProgress(position * 100 / duration);
            // bufferPos is passed through unscaled, unlike the primary progress.
            mViewBinding.pbBottomNormal.setSecondaryProgress(bufferPos);
        }
    }

    @Override
    public void setTitle(String title) {
    }

    public void setSingleClickListener(WasuSimpleVideoPlayer.SingleClickListener singleClickListener) {
        this.singleClickListener = singleClickListener;
    }

    /**
     * 开始播放视频
     */
    public void start() {
        // A disabled llMessage blocks starting, the same rule as pause().
        if (!mViewBinding.llMessage.isEnabled()) {
            return;
        }
        if (null != wasuVideoView) {
            wasuVideoView.start();
            onStatePlaying();
        }
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        // A single run after 5000 ms, not a repeating task; each call restarts the five-second
        // wait.
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 5000);
    }

    public interface SingleClickListener {
        void onClick();
    }
}
