/*
 * Video player view built on WasuVideoControlView. It shows and hides its overlay controls (title
 * bar, bottom bar with seek bar, lock, share, collect, full-screen button and retry box) based on
 * player state, the full-screen and lock flags, and per-instance feature flags. State callbacks
 * such as onStatePreparing or onStatePlaying pick a changeUiTo layout, and each layout goes
 * through setAllControlsVisibility. That method takes twelve visibility arguments and then lets
 * the lock, feature, style and newsType flags override them. A handler built in init runs a
 * once-a-second download-speed loop for the loading box, and a network callback posts to it so it
 * can stop playback or restart it when the connection changes between none, cellular and Wi-Fi.
 * Clicks and seek-bar drags are handled here and mostly forwarded to an IPlayerEventListener. A
 * static timer hides the controls five seconds after they are shown, and release() is what ends
 * the handler loop and unregisters the callback.
 */
package com.nornezo.cbn.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.nornezo.cbn.base.ktx.ViewExtKt;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.common.utilcode.util.NetworkUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.common.utilcode.util.TimeUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.LibVideoWidgetStandardBinding;
import com.nornezo.player.IPlayerView;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class WasuStandardVideoPlayer extends WasuVideoControlView<LibVideoWidgetStandardBinding> implements SeekBar.OnSeekBarChangeListener {
    private static long mCrossLastClick = 0L;
    /**
     * Static, so one timer is shared by every instance. Starting the timer on any player cancels
     * whatever timer was last scheduled, whether this player or another one created it.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;
    private String mTitle;
    private String mUrl;
    /**
     * -1 means no size has been given. setFileSize uses this sentinel to register the network
     * callback on its first call, and release() unregisters only when the value is not -1. A
     * positive size is shown on the restart button next to the cellular warning.
     */
    private long fileSize = -1;
    /**
     * Last network kind seen: -1 before any report, 2 for Wi-Fi, 3 for validated cellular.
     * start(), preparingVideo() and handler cases 2 to 4 use 3 to hold playback behind the
     * cellular warning.
     */
    private int netType = -1;
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;
    private IPlayerEventListener mPlayerEventListener;
    /**
     * Last non-zero position passed to setProgress. The restart paths in onClick resume from the
     * larger of this value and seekToInAdvance.
     */
    private int mCurrPosition;
    /**
     * When true, setAllControlsVisibility leaves the back button and top bar in the state
     * hideBack() gave them.
     */
    private boolean hideBack = false;
    /**
     * List mode: the preparing layout shows only the loading box, and the playing layout shows no
     * controls at all.
     */
    private boolean isFocusList = false;
    /**
     * Values 6 and 7 stop the back button from leaving full screen. Value 7 also hides collect,
     * cross and share while in full screen.
     */
    public int newsType = 0;
    /**
     * When true, full screen collapses the episode bar to zero height instead of wrapping its
     * content.
     */
    public boolean isFocusVod = false;

    public WasuStandardVideoPlayer(Context context) {
        super(context);
    }

    public WasuStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only user drags update the time labels here, because setProgress already sets them during
     * playback. Progress is per mille of the duration, the same scale setProgress writes: progress
     * 250 with duration 120000 shows 30000. The duration label is refreshed only when screen style
     * 8 is off.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (seekBar.getId() == R.id.sb_bottom) {
                long duration = getDuration();
                if (hasScreenStyle(8)) {
                    mViewBinding.tvCurrentTime.setText(PlayerUtil.stringForTime(progress * duration / 1000));
                } else {
                    mViewBinding.tvCurrentTime.setText(PlayerUtil.stringForTime(progress * duration / 1000));
                    mViewBinding.tvDuration.setText(PlayerUtil.stringForTime(duration));
                }
            }
        }
    }

    /**
     * Walks every ancestor and stops it from intercepting touches, so a scrolling parent cannot
     * take over the gesture while the thumb is being dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.sb_bottom) {
            ViewParent parent = getParent();
            while (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
                parent = parent.getParent();
            }
        }
    }

    /**
     * Gives interception back to every ancestor, then seeks only in state 4 or 5, the states
     * changeUiToggle maps to playing and paused. In any other state the drag position is dropped.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.sb_bottom) {
            ViewParent parent = getParent();
            while (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
                parent = parent.getParent();
            }
            if (mPlayerState != 4 &&
                    mPlayerState != 5) return;
            // The cast makes the multiplication long: progress 500 with duration 7200000 gives
            // 3600000000 before dividing, which would overflow an int, and seeks to 3600000.
            long time = (long) seekBar.getProgress() * getDuration() / 1000;
            wasuVideoView.seekTo((int) time);
            Logger.i("seekTo " + time + " [" + this.hashCode() + "] ");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and a new
     * Timer and task are built each time. After 5000 ms the task calls hideController() on the
     * timer's background thread.
     */
    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 5000);
    }

    /**
     * The null checks let this run before any timer exists. It cancels the shared timer and only
     * this player's own task.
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
     * Points every control at this view's onClick, except the collect button, which goes through
     * ViewExtKt.checkLoginClick with a lambda that forwards to onCollect. It then blocks seek-bar
     * touches for style 8 and builds the network callback and handler. The mHandler null check
     * makes a repeated init keep the existing pair instead of building a second loop.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        mViewBinding.ivThumb.setOnClickListener(this);
        mViewBinding.btnBack.setOnClickListener(this);
        mViewBinding.btnLock.setOnClickListener(this);
        mViewBinding.btnStart.setOnClickListener(this);
        mViewBinding.btnNextEpisode.setOnClickListener(this);
        mViewBinding.btnFullscreen.setOnClickListener(this);
        mViewBinding.btnCross.setOnClickListener(this);
        mViewBinding.sbBottom.setOnSeekBarChangeListener(this);
        mViewBinding.btnShare.setOnClickListener(this);
        ViewExtKt.checkLoginClick(mViewBinding.btnCollect, view -> {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onCollect(mViewBinding.btnCollect);
            }
            return null;
        });
        mViewBinding.tvPlaySpeed.setOnClickListener(this);
        mViewBinding.tvPlayDefinition.setOnClickListener(this);
        mViewBinding.tvSelectEpisodes.setOnClickListener(this);
        mViewBinding.btnRestart.setOnClickListener(this);
        forbidLiveSeek();
        if (mHandler == null) {
            // Network callback methods run on a ConnectivityManager thread, so each one only
            // records netType and posts a message. The view work happens in mHandler. Checking
            // mHandler for null turns these posts into no-ops after release().
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NotNull Network network) {
                    super.onAvailable(network);
                    Logger.d("onAvailable: 网络已连接");
                }

                @Override
                public void onLost(@NotNull Network network) {
                    super.onLost(network);
                    Logger.d("onLost: 网络已断开");
                    if (mHandler != null) {
                        // The check is delayed one second and done by case 2, which asks
                        // NetworkUtils about whatever connection is left at that point rather than
                        // treating the loss itself as final.
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                }

                @Override
                public void onCapabilitiesChanged(@NotNull Network network, @NotNull NetworkCapabilities capabilities) {
                    super.onCapabilitiesChanged(network, capabilities);
                    //网络已验证可用
                    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        //网络类型为wifi
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            Logger.d("onCapabilitiesChanged: 网络类型为wifi");
                            // netType is set before posting, so case 4 sees 2 when it runs.
                            netType = 2;
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(4);
                            }
                        }
                        //蜂窝网络
                        else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            Logger.d("onCapabilitiesChanged: 蜂窝网络");
                            // netType 3 is what makes start() and preparingVideo() hold playback
                            // until cellular use is accepted.
                            netType = 3;
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(3);
                            }
                        } else {
                            Logger.d("onCapabilitiesChanged: 其他网络");
                        }
                    }
                }
            };
            // The no-argument Handler binds to the looper of the thread that runs init. Message
            // codes: 0 samples the speed, 1 shows it and re-arms 0, 2 rechecks connectivity after
            // a loss, 3 reacts to cellular, 4 reacts to Wi-Fi.
            mHandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case 0:
                            getNetSpeed();
                            break;
                        case 1:
                            // obj is the boxed long kilobyte count that getNetSpeed produced.
                            long speed = (long) msg.obj;
                            mViewBinding.tvLoadSpeed.setText(String.format(String.valueOf(getContext().getText(R.string.lib_video_loading_format)), speed));
                            // A pending resume position above 1000 replaces the generic loading
                            // message with that position's formatted time.
                            if (seekToInAdvance > 1000)
                                mViewBinding.tvLoadMessage.setText(PlayerUtil.stringForTime1(seekToInAdvance));
                            else
                                mViewBinding.tvLoadMessage.setText(getResources().getString(R.string.lib_video_loading_message));
                            // Re-arming 0 after a second turns cases 0 and 1 into a loop that runs
                            // until release() removes the messages and drops the handler.
                            sendEmptyMessageDelayed(0, 1000);
                            break;
                        case 2:
                            // With no connection at all, playback stops, the no-network message
                            // shows in the retry box, and the player goes to error state.
                            if (!NetworkUtils.isConnected()) {
                                WasuStandardVideoPlayer.this.stopPlayback();
                                mViewBinding.tvMessage.setText(R.string.lib_video_tips_not_network);
                                mViewBinding.llMessage.setVisibility(VISIBLE);
                                onStateError();
                                changeUiToError();
                            } else if (NetworkUtils.isWifiConnected()) {
                                // Back on Wi-Fi after a cellular stop left the player in error
                                // state -1: the restart button is pressed automatically.
                                if (netType == 3 && mPlayerState == -1) {
                                    mViewBinding.btnRestart.performClick();
                                }
                                netType = 2;
                            } else if (NetworkUtils.isMobileData()) {
                                // On mobile data, playback stops behind the warning unless
                                // cellular use was already accepted or the player is already
                                // stopped in that same cellular error.
                                if (!WIFI_TIP_DIALOG_SHOWED && (netType != 3 || mPlayerState != -1)) {
                                    stopPlayback();
                                    mViewBinding.tvMessage.setText(R.string.lib_video_tips_not_wifi);
                                    // The restart button shows the size, formatted by
                                    // TimeUtils.byteToString, only when a positive size is known.
                                    if (fileSize > 0)
                                        mViewBinding.btnRestart.setText(TimeUtils.byteToString(fileSize));
                                    mViewBinding.llMessage.setVisibility(VISIBLE);
                                    onStateError();
                                    changeUiToError();
                                }
                            }
                            break;
                        case 3:
                            // If cellular use was accepted, or the cellular error is already
                            // showing, only the message text and size label are refreshed.
                            if (WIFI_TIP_DIALOG_SHOWED || (netType == 3 && mPlayerState == -1)) {
                                mViewBinding.tvMessage.setText(R.string.lib_video_tips_not_wifi);
                                if (fileSize > 0)
                                    mViewBinding.btnRestart.setText(TimeUtils.byteToString(fileSize));
                            } else {
                                // Otherwise Wi-Fi takes precedence if it is also connected.
                                // Without Wi-Fi, playback stops behind the warning.
                                if (NetworkUtils.isWifiConnected()) {
                                    netType = 2;
                                } else {
                                    stopPlayback();
                                    mViewBinding.tvMessage.setText(R.string.lib_video_tips_not_wifi);
                                    if (fileSize > 0)
                                        mViewBinding.btnRestart.setText(TimeUtils.byteToString(fileSize));
                                    mViewBinding.llMessage.setVisibility(VISIBLE);
                                    onStateError();
                                    changeUiToError();
                                }
                            }
                            break;
                        case 4:
                            // Posted only after netType was set to 2, so a player in error state
                            // restarts once validated Wi-Fi appears.
                            if (netType == 2 && mPlayerState == -1) {
                                mViewBinding.btnRestart.performClick();
                            }
                            break;
                    }
                }
            };
            // Starts the speed loop.
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Returning true consumes the touch, so the SeekBar never receives a drag while
     * hasScreenStyle(8) holds. The style is checked on each touch, so it can change after init.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void forbidLiveSeek() {
        mViewBinding.sbBottom.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断是不是直播
                return hasScreenStyle(8);
            }
        });
    }


    public void initDefinition(String definitionName) {
        mViewBinding.tvPlayDefinition.setText(definitionName);
    }

    public String getDefinitionName() {
        return mViewBinding.tvPlayDefinition.getText().toString();
    }

    public enum PlayType {
        LIVE, VOD, FLOAT
    }

    /**
     * Defaults to VOD. setCurrentType adjusts the controls before storing a new value.
     */
    PlayType currentType = PlayType.VOD;

    public PlayType getCurrentType() {
        return currentType;
    }

    /**
     * LIVE hides the duration, and it hides the seek bar and current time with INVISIBLE so they
     * keep their space. VOD shows the lock only in full screen. For VOD, share and collect appear
     * only in full screen and only when their feature flags are set. Any other type, such as
     * FLOAT, only stores the value.
     */
    public void setCurrentType(PlayType currentType) {
        if (currentType == PlayType.LIVE) {
            mViewBinding.tvDuration.setVisibility(GONE);
            if (isFullScreen) {
                mViewBinding.btnShare.setVisibility(VISIBLE);
                if (isHaveCollect) {
                    mViewBinding.btnCollect.setVisibility(VISIBLE);
                }
                mViewBinding.sbBottom.setVisibility(INVISIBLE);
                mViewBinding.tvCurrentTime.setVisibility(INVISIBLE);
                mViewBinding.btnFullscreen.setVisibility(INVISIBLE);
            } else {
                if (isHaveCross) {
                    mViewBinding.btnCross.setVisibility(VISIBLE);
                }
                mViewBinding.sbBottom.setVisibility(INVISIBLE);
                mViewBinding.tvCurrentTime.setVisibility(INVISIBLE);
                mViewBinding.btnShare.setVisibility(GONE);
                mViewBinding.btnCollect.setVisibility(GONE);
                mViewBinding.btnFullscreen.setVisibility(VISIBLE);
            }
        } else if (currentType == PlayType.VOD) {
            if (isFullScreen) {
                if (isHaveShare)
                    mViewBinding.btnShare.setVisibility(VISIBLE);
                if (isHaveCollect)
                    mViewBinding.btnCollect.setVisibility(VISIBLE);
                mViewBinding.btnFullscreen.setVisibility(INVISIBLE);
                mViewBinding.btnLock.setVisibility(VISIBLE);
            } else {
                if (isHaveCross)
                    mViewBinding.btnCross.setVisibility(VISIBLE);
                mViewBinding.btnShare.setVisibility(GONE);
                mViewBinding.btnCollect.setVisibility(GONE);
                mViewBinding.btnFullscreen.setVisibility(VISIBLE);
                mViewBinding.btnLock.setVisibility(GONE);
            }
        }
        this.currentType = currentType;
    }

    /**
     * The first call, while fileSize is still -1, registers the network callback.
     * registerNetworkCallback also ignores repeat calls through its own flag.
     */
    public void setFileSize(long fileSize) {
        if (this.fileSize == -1)
            registerNetworkCallback(getContext());
        this.fileSize = fileSize;
    }

    /**
     * Reports a pending resume point even before playback reaches it: mCurrPosition 0 with
     * seekToInAdvance 42000 returns 42000.
     */
    public int getCurrPosition() {
        return Math.max(mCurrPosition, seekToInAdvance);
    }

    public void setCurrPosition(int currPosition) {
        this.mCurrPosition = currPosition;
    }

    /**
     * 切换清晰度
     */
    public void onChangeDefinition(String url, String title) {
        // Stores a position one second before the current one: at 61000 it stores 60000. The
        // preparing state and layout are applied around setUp.
        currentPosition = getCurrentPositionWhenPlaying() - 1000;
        onStatePreparing();
        //初始化
        setUp(url, title, true);
        changeUiToPreparing();
    }

    /**
     * 根据播放器状态切换界面
     */
    public void changeUiToggle() {
        // Only states 1, 4, 5 and -1 change the controls. Other states, such as 0 or 6, leave them
        // as they are. Taps also use this method to show the controls again.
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
            case -1:
                changeUiToError("播放发生错误");
                break;
        }
    }

    /**
     * 正常
     */
    public void changeUiToNormal() {
        // Argument order is thumb, back, top, lock, bottom, showBack, cross, load, retry, next,
        // share, full. Full screen turns on the lock, next and share slots and windowed mode turns
        // them off. The full slot is then decided from isFullScreen inside
        // setAllControlsVisibility anyway.
        mViewBinding.btnStart.setImageResource(R.drawable.lib_video_state_player_click_pause);
        if (isFullScreen) {
            setAllControlsVisibility(VISIBLE, VISIBLE, VISIBLE,
                    VISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, INVISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE);
        } else {
            setAllControlsVisibility(VISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    VISIBLE);
        }
    }

    /**
     * 准备
     * <p>
     * 加载框显示
     */
    public void changeUiToPreparing() {
        // In list mode only the load slot is VISIBLE. Otherwise this is the normal layout with the
        // loading box added.
        if (isFocusList) {
            setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE);
        } else {
            if (isFullScreen) {
                setAllControlsVisibility(VISIBLE, VISIBLE, VISIBLE,
                        VISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE);
            } else {
                setAllControlsVisibility(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE);
            }
        }
    }

    /**
     * 播放中
     * VISIBLE 底部控制栏
     * INVISIBLE 加载框消失
     */
    public void changeUiToPlaying() {
        mViewBinding.btnStart.setImageResource(R.drawable.lib_video_state_player_click_pause);
        // List mode hides every control, loading box included. Otherwise the thumbnail is hidden
        // and the bars stay until the dismiss timer or a tap hides them.
        if (isFocusList) {
            setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE);
        } else {
            if (isFullScreen) {
                setAllControlsVisibility(INVISIBLE, VISIBLE, VISIBLE,
                        VISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE);
            } else {
                setAllControlsVisibility(INVISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE);
            }
        }
    }

    /**
     * 暂停
     * VISIBLE 底部控制栏
     */
    public void changeUiToPause() {
        // Outside list mode this uses the same slots as the playing layout, and only the start
        // icon differs. List mode gets no special case here.
        mViewBinding.btnStart.setImageResource(R.drawable.lib_video_state_player_click_play);
        if (isFullScreen) {
            setAllControlsVisibility(INVISIBLE, VISIBLE, VISIBLE,
                    VISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, INVISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE);
        } else {
            setAllControlsVisibility(INVISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE, VISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    VISIBLE);
        }
    }

    /**
     * 失败
     * INVISIBLE 加载框消失
     * VISIBLE 错误窗显示
     */
    public void changeUiToError() {
        // Shows back and the retry box and hides the bottom bar and cross. Unlike the String
        // overload, it keeps the current message and restart label, such as the cellular warning
        // with its size.
        if (isFullScreen) {
            setAllControlsVisibility(INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, VISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE);
        } else {
            setAllControlsVisibility(INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    VISIBLE);
        }
    }

    /**
     * 错误状态
     *
     * @param errorMessage
     */
    public void changeUiToError(String errorMessage) {
        // Resets the restart label, which may still hold a file size from the cellular warning.
        // This layout also turns the cross slot on.
        mViewBinding.tvMessage.setText(errorMessage);
        mViewBinding.btnRestart.setText("刷新");
        if (isFullScreen) {
            setAllControlsVisibility(INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, VISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE);
        } else {
            setAllControlsVisibility(INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    VISIBLE);
        }
    }

    /**
     * 完成
     * VISIBLE 错误窗显示
     */
    public void changeUiToComplete() {
        // Same layout as changeUiToError(String) with the retry box showing. Only tvMessage
        // changes, so the restart button keeps its previous label.
        mViewBinding.tvMessage.setText("重新播放");
        if (isFullScreen) {
            setAllControlsVisibility(INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, VISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE);
        } else {
            setAllControlsVisibility(INVISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                    INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    VISIBLE);
        }
    }

    /**
     * 锁屏
     * 只显示锁按钮
     */
    public void changeUiToLock() {
        // Only the lock slot is VISIBLE. When full screen and locked, setAllControlsVisibility
        // takes its locked branch and hides the rest itself.
        setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE,
                VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE);
    }

    /**
     * 设置所有的组件的状态
     */
    public void setAllControlsVisibility(int thumb, int back, int top,
                                         int lock, int bottom, int showBack, int cross,
                                         int load, int retry, int next,
                                         int share, int full) {
        // The loading box is applied first on both paths.
        mViewBinding.llLoad.setVisibility(load);
        // While locked in fullscreen, every control except the loading box and the lock button
        // stays hidden, whatever the arguments say. The loading box is applied again after
        // changeToLock() so the spinner still follows the state.
        if (isFullScreen && isLockScreen) {
            changeToLock();
            mViewBinding.llLoad.setVisibility(load);
            mViewBinding.btnLock.setVisibility(lock);
            return;
        }
        // Any non-VISIBLE share value becomes GONE, so hidden share and collect buttons take no
        // space. The share slot drives both buttons.
        if (share != VISIBLE) {
            share = GONE;
        }
        mViewBinding.ivThumb.setVisibility(thumb);
        // With hideBack set, the back button and top bar keep the state hideBack() gave them.
        if (!hideBack) {
            mViewBinding.btnBack.setVisibility(back);
            mViewBinding.rlTop.setVisibility(top);
        }
        mViewBinding.btnLock.setVisibility(lock);
        mViewBinding.rlBottom.setVisibility(bottom);
        // Feature flags override the arguments: a button whose flag is false is always GONE.
        if (isHaveCross) mViewBinding.btnCross.setVisibility(cross);
        else mViewBinding.btnCross.setVisibility(GONE);
        mViewBinding.llMessage.setVisibility(retry);
        if (isHaveCollect) mViewBinding.btnCollect.setVisibility(share);
        else mViewBinding.btnCollect.setVisibility(GONE);
        if (isHaveShare) mViewBinding.btnShare.setVisibility(share);
        else mViewBinding.btnShare.setVisibility(GONE);
        // The full argument is set and then overridden: INVISIBLE in full screen, VISIBLE
        // otherwise, and GONE under screen style 4. For example, windowed mode with style 4 passes
        // through VISIBLE and ends GONE.
        mViewBinding.btnFullscreen.setVisibility(full);
        if (isFullScreen) {
            mViewBinding.btnFullscreen.setVisibility(INVISIBLE);
        } else {
            mViewBinding.btnFullscreen.setVisibility(VISIBLE);
        }
        if (hasScreenStyle(4)) {
            mViewBinding.btnFullscreen.setVisibility(GONE);
        }
        // newsType 7 in full screen hides collect, cross and share after all the other rules have
        // run.
        if (newsType == 7 && isFullScreen) {
            mViewBinding.btnCollect.setVisibility(GONE);
            mViewBinding.btnCross.setVisibility(GONE);
            mViewBinding.btnShare.setVisibility(GONE);
        }
    }


    /**
     * Received-byte count from the previous sample. Zero means there is no sample yet.
     */
    long mTotalRXBytes;

    /**
     * The first sample reports 0 because there is nothing to compare against. Later samples report
     * the byte difference since the previous one divided by 1024. With samples a second apart, as
     * handler case 1 schedules them, 2097152 new bytes gives 2048. The value is sent to case 1.
     */
    public void getNetSpeed() {
        long speed = mTotalRXBytes > 0 ? ((getUidRxBytes() - mTotalRXBytes) / 1024) : 0;
        mTotalRXBytes = getUidRxBytes();
        Message msg = new Message();
        msg.what = 1;
        msg.obj = speed;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The app uid is used only to check that per-uid counters are supported, and the value
     * returned is TrafficStats.getTotalRxBytes(). Returns 0 when the application info cannot be
     * read or the counters are unsupported. That 0 resets mTotalRXBytes, so the following sample
     * reports 0.
     */
    public long getUidRxBytes() {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = getContext().getApplicationInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (applicationInfo != null) {
            long bytes = TrafficStats.getUidRxBytes(applicationInfo.uid);
            if (bytes != TrafficStats.UNSUPPORTED) {
                return TrafficStats.getTotalRxBytes();
            }
        }
        return 0;
    }

    /**
     * The listener gets the negation of isFullScreen read before the superclass call, and the
     * guide point is hidden when starting from full screen. After the superclass call, full-screen
     * padding is used only if the flag is set and the type is not LIVE. LIVE always gets the
     * small-screen layout. The title shows only in full screen or for LIVE. A layout request
     * follows 300 ms later.
     */
    @Override
    public void gotoScreenFullscreen() {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onScreenChange(!isFullScreen);
        }
        if (isFullScreen) {
            mViewBinding.ivPoint.setVisibility(GONE);
        }
        super.gotoScreenFullscreen();
        if (isFullScreen && currentType != PlayType.LIVE)
            changeUiForFullScreen();
        else
            changeUiForSamllScreen();
        if (isFullScreen || currentType == PlayType.LIVE) {
            mViewBinding.tvTitle.setText(mTitle);
        } else {
            mViewBinding.tvTitle.setText("");
        }
        requestVideoViewLayout();
    }

    /**
     * Built in init. Registration and unregistration pass this same object.
     */
    ConnectivityManager.NetworkCallback callback;
    boolean isRegisterNetworkCallback = false;

    /**
     * Returns early when already registered and asks for Wi-Fi or cellular networks. The flag is
     * set only when a ConnectivityManager was obtained.
     */
    public void registerNetworkCallback(Context context) {
        if (isRegisterNetworkCallback)
            return;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder request = new NetworkRequest.Builder();
        request.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        request.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        if (null != connectivityManager) {
            connectivityManager.registerNetworkCallback(request.build(), callback);
            isRegisterNetworkCallback = true;
        }
    }

    /**
     * Clears the flag so a later registerNetworkCallback registers again.
     */
    public void unregisterNetworkCallback(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            connectivityManager.unregisterNetworkCallback(callback);
        }
        isRegisterNetworkCallback = false;
    }

    /**
     * Null before init and after release(). Every poster checks it, so null turns their posts into
     * no-ops.
     */
    private Handler mHandler;

    /**
     * Hides every control, loading box included. The locked branch of setAllControlsVisibility
     * re-applies load and lock afterwards.
     */
    private void changeToLock() {
        mViewBinding.ivThumb.setVisibility(INVISIBLE);
        mViewBinding.btnBack.setVisibility(INVISIBLE);
        mViewBinding.rlTop.setVisibility(INVISIBLE);
        mViewBinding.rlBottom.setVisibility(INVISIBLE);
        mViewBinding.btnCross.setVisibility(INVISIBLE);
        mViewBinding.llLoad.setVisibility(INVISIBLE);
        mViewBinding.llMessage.setVisibility(INVISIBLE);
        mViewBinding.btnCollect.setVisibility(GONE);
        mViewBinding.btnShare.setVisibility(GONE);
        mViewBinding.btnFullscreen.setVisibility(INVISIBLE);
    }

    /**
     * Stores the flag that setAllControlsVisibility and setCurrentType read, and applies it to the
     * button at once. The other setHave methods follow the same pattern.
     */
    public void setHaveCollect(boolean haveCollect) {
        isHaveCollect = haveCollect;
        mViewBinding.btnCollect.setVisibility(isHaveCollect ? VISIBLE : GONE);
    }

    /**
     * While hideBack is true, the INVISIBLE state set here sticks, because
     * setAllControlsVisibility skips both views. Setting it to false shows them and lets later
     * layouts control them again.
     */
    public void hideBack(boolean hideBack) {
        this.hideBack = hideBack;
        mViewBinding.btnBack.setVisibility(hideBack ? INVISIBLE : VISIBLE);
        mViewBinding.rlTop.setVisibility(hideBack ? INVISIBLE : VISIBLE);
    }

    /**
     * The episode bar wraps its content unless isFocusVod is set, in which case it collapses to
     * zero height. In both cases the bottom bar ends up with 60 dp side padding, since the call
     * after the branch replaces the zero padding. The top and back rows get 60 dp left padding.
     */
    private void changeUiForFullScreen() {
        if (!isFocusVod) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mViewBinding.rlBottomEpisodes.getLayoutParams();
            params1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mViewBinding.rlBottomEpisodes.setLayoutParams(params1);
        } else {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mViewBinding.rlBottomEpisodes.getLayoutParams();
            params1.height = 0;
            mViewBinding.rlBottomEpisodes.setLayoutParams(params1);
            mViewBinding.rlBottom.setPadding(0, 0, 0, 0);
        }
        mViewBinding.rlBottom.setPadding(ConvertUtils.dp2px(getContext(), 60), 0, ConvertUtils.dp2px(getContext(), 60), 0);
        mViewBinding.rlTop.setPadding(ConvertUtils.dp2px(getContext(), 60), 0, 0, 0);
        mViewBinding.rlBack.setPadding(ConvertUtils.dp2px(getContext(), 60), 0, 0, 0);
    }

    /**
     * Undoes changeUiForFullScreen: collapses the episode bar, removes the bottom padding and uses
     * 10 dp left padding on the top and back rows.
     */
    private void changeUiForSamllScreen() {
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mViewBinding.rlBottomEpisodes.getLayoutParams();
        params1.height = 0;
        mViewBinding.rlBottomEpisodes.setLayoutParams(params1);
        mViewBinding.rlBottom.setPadding(0, 0, 0, 0);
        mViewBinding.rlTop.setPadding(ConvertUtils.dp2px(getContext(), 10), 0, 0, 0);
        mViewBinding.rlBack.setPadding(ConvertUtils.dp2px(getContext(), 10), 0, 0, 0);
    }

    /**
     * Shows the normal layout and arms the five-second auto-hide.
     */
    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
        startDismissControlViewTimer();
    }

    /**
     * Clears both seek-bar progress values and resets the time labels to zero, so a new source
     * does not show the previous one's position. The duration label is skipped under style 8.
     */
    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        mViewBinding.sbBottom.setProgress(0);
        mViewBinding.sbBottom.setSecondaryProgress(0);

        if (hasScreenStyle(8)) {
            mViewBinding.tvCurrentTime.setText(PlayerUtil.stringForTime(0));
        } else {
            mViewBinding.tvCurrentTime.setText(PlayerUtil.stringForTime(0));
            mViewBinding.tvDuration.setText(PlayerUtil.stringForTime(0));
        }
        changeUiToPreparing();
    }

    /**
     * The seek happens only when the state read on entry is 2, before the superclass runs. A
     * pending seekToInAdvance wins and is cleared so it is used once. Otherwise a non-zero saved
     * progress for the play URL is used.
     */
    @Override
    public void onStatePlaying() {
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
    public void onStatePause() {
        super.onStatePause();
        changeUiToPause();
    }

    @Override
    public void onStateBuffering() {
        super.onStateBuffering();
        changeUiToPreparing();
    }

    /**
     * If locked, a lock-button click turns the lock off through onClick. Otherwise the locked
     * branch of setAllControlsVisibility would keep the retry box hidden.
     */
    @Override
    public void onStateError() {
        super.onStateError();
        if (isLockScreen) {
            mViewBinding.btnLock.performClick();
        }
    }

    @Override
    public void onStateError(String errorMessage) {
        super.onStateError(errorMessage);
        if (isLockScreen) {
            mViewBinding.btnLock.performClick();
        }
        changeUiToError(errorMessage);
    }

    /**
     * Unlocks the same way before telling the listener that playback completed.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (isLockScreen) {
            mViewBinding.btnLock.performClick();
        }
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onCompleted();
        }
    }

    /**
     * A zero duration becomes -1 so the division cannot throw. Position 0 changes nothing, so the
     * bars and mCurrPosition keep their last values. Progress is per mille: position 30000 of
     * 120000 gives 250. secProgress is passed through unscaled.
     */
    @Override
    public void setProgress(int position, int duration, int secProgress) {
        if (duration == 0) duration = -1;
        if (position != 0) {
            int progress = (int) (1000L * position / duration);
            mViewBinding.pbBottomNormal.setProgress(progress);
            mViewBinding.pbBottomNormal.setSecondaryProgress(secProgress);
            mViewBinding.sbBottom.setProgress(progress);
            mViewBinding.sbBottom.setSecondaryProgress(secProgress);

            if (hasScreenStyle(8)) {
                mViewBinding.tvCurrentTime.setText(PlayerUtil.stringForTime(position));
            } else {
                mViewBinding.tvCurrentTime.setText(PlayerUtil.stringForTime(position));
                mViewBinding.tvDuration.setText(PlayerUtil.stringForTime(duration));
            }
            mCurrPosition = position;
        }
    }

    /**
     * The title is always stored so gotoScreenFullscreen can show it later. It is displayed only
     * in full screen or for LIVE.
     */
    @Override
    public void setTitle(String title) {
        mTitle = title;
        if (isFullScreen || currentType == PlayType.LIVE) {
            mViewBinding.tvTitle.setText(title);
        } else {
            mViewBinding.tvTitle.setText("");
        }
    }

    /**
     * An empty URL goes straight to an error with a message. The URL and title are stored first so
     * the restart paths can retry them. On cellular before cellular use is accepted, only case 3
     * is posted, which shows the warning instead of loading. Otherwise the player held in
     * mCurrentWasuvd is reset and replaced by this one, the screen is kept on, and setUp loads the
     * URL.
     */
    public void preparingVideo(String url, String title) {
        if (ObjectUtils.isEmpty(url)) {
            onStateError("播放地址出错");
            return;
        }
        mTitle = title;
        mUrl = url;
        if (netType == 3 && (!WIFI_TIP_DIALOG_SHOWED)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(3);
            }
        } else {
            if (mCurrentWasuvd != null) {
                mCurrentWasuvd.reset();
                mCurrentWasuvd = null;
            }
            mCurrentWasuvd = WasuStandardVideoPlayer.this;
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            Activity activity = PlayerUtil.scanForActivity(getContext());
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            //初始化
            onStatePreparing();
            setUp(url, title);
            changeUiToPreparing();
        }
    }

    public void isShowNextButton(boolean isShow) {
        if (isShow) {
            mViewBinding.btnNextEpisode.setVisibility(VISIBLE);
        } else {
            mViewBinding.btnNextEpisode.setVisibility(GONE);
        }
    }

    /**
     * Feature flags read by setAllControlsVisibility and setCurrentType. Each setter below also
     * applies its own button's visibility immediately.
     */
    protected boolean isHaveNext = false;
    protected boolean isHaveCross = false;
    protected boolean isHaveCollect = false;
    protected boolean isHaveShare = false;

    public void setHaveNext(boolean haveNext) {
        isHaveNext = haveNext;
        mViewBinding.btnNextEpisode.setVisibility(isHaveNext ? VISIBLE : GONE);
    }

    public void setHaveShare(boolean haveShare) {
        isHaveShare = haveShare;
        mViewBinding.btnShare.setVisibility(isHaveShare ? VISIBLE : GONE);
    }

    public void setHaveCross(boolean haveCross) {
        isHaveCross = haveCross;
        mViewBinding.btnCross.setVisibility(isHaveCross ? VISIBLE : GONE);
    }

    @Override
    public void onSingleClick() {
        super.onSingleClick();
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onSingleClick();
        }
    }

    @Override
    public LibVideoWidgetStandardBinding getViewBinding(Context context) {
        return LibVideoWidgetStandardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void onDoubleClick() {
        if (mPlayerEventListener != null && mPlayerState != -1) {
            mPlayerEventListener.onDoubleClick();
        }
    }


    /**
     * Runs on the Timer's background thread. hideController posts its view work back to this view.
     */
    public class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            hideController();
        }
    }

    /**
     * Goes through the back button's click path, so the key leaves full screen or calls onBack
     * under the same rules.
     */
    public void onKeyDown() {
        mViewBinding.btnBack.performClick();
    }

    /**
     * Shown only while PLAYGUIDE in the WASU_SP_NAME preferences is still "0", which is the
     * default when the key is missing, and only when the type is not LIVE. After 2500 ms the point
     * hides and "1" is stored, so the guide appears once.
     */
    public void showPlayGuide() {
        if ("0".equals(SPUtils.getInstance("WASU_SP_NAME").getString("PLAYGUIDE", "0")) && currentType != PlayType.LIVE) {
            mViewBinding.ivPoint.setVisibility(VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewBinding.ivPoint.setVisibility(GONE);
                    SPUtils.getInstance("WASU_SP_NAME").put("PLAYGUIDE", "1");
                }
            }, 2500);
        } else {
            mViewBinding.ivPoint.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_thumb) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onThumb();
            }
        } else if (i == R.id.btn_back) {
            // Back leaves full screen only when in full screen, screen style 4 is off, and
            // newsType is neither 6 nor 7. gotoScreenFullscreen toggles the mode, then the
            // controls are redrawn for the current state and auto-hide is re-armed. In every other
            // case the listener is asked to leave.
            if (isFullScreen && !hasScreenStyle(4) && newsType != 6 && newsType != 7) {
                gotoScreenFullscreen();
                changeUiToggle();
                startDismissControlViewTimer();
            } else {
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onBack();
                    Logger.d("应该退出页面了");
                }
            }
        } else if (i == R.id.btn_lock) {
            // The selected state and isLockScreen flip together. Entering lock hides everything
            // but the lock button. Leaving lock changes no visibility until the next layout call.
            view.setSelected(view.isSelected() ? false : true);
            isLockScreen = !isLockScreen;
            if (view.isSelected()) {
                changeUiToLock();
            }
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onLock(isLockScreen);
            }
        } else if (i == R.id.btn_start) {
            // The listener is told first, even when the URL check below then fails.
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onStart(mPlayerState);
            }
            if (mPlayItem == null || TextUtils.isEmpty(mPlayItem.mPlayUrl)) {
                onStateError();
                return;
            }
            // State 4 pauses, 5 resumes and 6 sets the same URL up again. State 0 starts only for
            // a local path (a "file" prefix or a leading slash), on Wi-Fi, or after cellular use
            // was accepted. State -1 retries from the larger of the pending and last positions.
            if (mPlayerState == 4) {
                Logger.d("pauseVideo [" + this.hashCode() + "] ");
                pause();
            } else if (mPlayerState == 5) {
                start();
            } else if (mPlayerState == 6) {
                setUp(mPlayItem.mPlayUrl, mScreen);
                changeUiToPreparing();
            } else if (mPlayerState == 0) {
                if (mPlayItem.mPlayUrl.startsWith("file") || mPlayItem.mPlayUrl.startsWith("/")
                        || PlayerUtil.isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {
                    startVideo();
                }
            } else if (mPlayerState == -1) {
                seekToInAdvance = Math.max(seekToInAdvance, mCurrPosition);
                preparingVideo(mUrl, mTitle);
                changeUiToPreparing();
            }
        } else if (i == R.id.btn_next_episode) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onNext();
            }
        } else if (i == R.id.btn_fullscreen) {
            gotoScreenFullscreen();
            changeUiToggle();
            startDismissControlViewTimer();
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onFullScreen();
            }
        } else if (i == R.id.ll_message) {
            if (mPlayItem == null || TextUtils.isEmpty(mPlayItem.mPlayUrl)) {
                changeUiToError("播放地址为空");
                return;
            }
            // Local files need no network check, so a message tap ends here for them.
            if (mPlayItem.mPlayUrl.startsWith("file") || mPlayItem.mPlayUrl.startsWith("/")) {
                return;
            }
            PlayerUtil.isWifiConnected(getContext());
        } else if (i == R.id.btn_cross) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onCross();
            }
        } else if (i == R.id.btn_collect) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onCollect(mViewBinding.btnCollect);
            }
        } else if (i == R.id.tv_play_speed) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onSpeed();
            }
        } else if (i == R.id.tv_play_definition) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onDefinition();
            }
        } else if (i == R.id.tv_select_episodes) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onEpisodes();
            }
        } else if (i == R.id.btn_share) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onShare();
            }
        } else if (i == R.id.btn_restart) {
            // Restart does nothing without a connection. Pressing it from the cellular error
            // records that cellular use was accepted, so preparingVideo and start stop holding
            // playback back. Playback resumes from the larger position: 0 and 75000 resume at
            // 75000. Handler cases 2 and 4 press this button too.
            if (!NetworkUtils.isConnected()) return;
            if (netType == 3 && mPlayerState == -1) {
                WIFI_TIP_DIALOG_SHOWED = true;
            }
            seekToInAdvance = Math.max(seekToInAdvance, mCurrPosition);
            preparingVideo(mUrl, mTitle);
            changeUiToPreparing();
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onReStart();
            }
        }
    }

    @Override
    public void onPrepared(IPlayerView iMediaPlayer) {
        super.onPrepared(iMediaPlayer);
        if (mPlayerState == 2) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPrepared();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.fl_surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    // Gesture state 3 ends a seek gesture. The thin progress bar jumps to the
                    // gesture target at once, with a zero duration treated as 1: target 45000 of
                    // 90000 gives 500.
                    if (mGestureChangeState == 3) {
                        long duration = getDuration();
                        int progress = (int) (mSeekTimePosition * 1000L / (duration == 0 ? 1L : duration));
                        mViewBinding.pbBottomNormal.setProgress(progress);
                    }
                    // Any gesture state other than 1, 2 or 3 counts as a plain tap. If the bottom
                    // bar is visible, or in lock mode the lock button is, the controls hide.
                    // Otherwise changeUiToggle shows the layout for the current state. Taps in the
                    // error state do nothing here.
                    if (mGestureChangeState != 3 && mGestureChangeState != 1 && mGestureChangeState != 2 && mPlayerState != -1) {
                        if (mViewBinding.rlBottom.getVisibility() == VISIBLE || (isLockScreen == true && mViewBinding.btnLock.getVisibility() == VISIBLE)) {
                            hideController();
                        } else {
                            changeUiToggle();
                        }
                    }
                    break;
            }
        }
        return super.onTouch(v, event);
    }

    /**
     * States 0, -1 and 6 keep their overlay. The work is posted because the dismiss timer calls
     * this off the main thread. In full screen the system navigation bar is hidden too, when the
     * context is an Activity.
     */
    public void hideController() {
        if (mPlayerState == 0 || mPlayerState == -1 || mPlayerState == 6)
            return;
        post(() -> {
            if (getContext() instanceof Activity && isFullScreen) {
                TimeUtils.hideSystemNavigationBar((Activity) getContext());
            }
            if (currentType == PlayType.LIVE || isFullScreen) {
                setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE);
            } else {
                setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE);
            }
        });
    }

    /**
     * Same hiding as hideController, but it leaves the navigation bar alone and reports whether
     * hiding was scheduled: false for states 0, -1 and 6.
     */
    public boolean hideControllerReturn() {
        if (mPlayerState == 0 || mPlayerState == -1 || mPlayerState == 6)
            return false;
        post(() -> {
            if (currentType == PlayType.LIVE || isFullScreen) {
                setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE);
            } else {
                setAllControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE);
            }
        });
        return true;
    }

    public boolean isFocusList() {
        return isFocusList;
    }

    public void setFocusList(boolean focusList) {
        isFocusList = focusList;
    }

    public void setFullScreenButtonStyle(@DrawableRes int resID) {
        mViewBinding.btnFullscreen.setImageResource(resID);
    }

    /**
     * Stops playback and unregisters the network callback when setFileSize registered it. Then it
     * clears every pending message and drops the handler, which ends the speed loop and turns
     * network callback posts into no-ops. A later init would build a new handler and callback.
     */
    public void release() {
        if (wasuVideoView != null) {
            wasuVideoView.stopPlayback();
        }
        if (fileSize != -1)
            unregisterNetworkCallback(getContext());
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
            mHandler.removeMessages(3);
            mHandler.removeMessages(4);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public boolean isHaveNext() {
        return isHaveNext;
    }

    public boolean isHaveCross() {
        return isHaveCross;
    }

    public boolean isHaveCollect() {
        return isHaveCollect;
    }

    public boolean isHaveShare() {
        return isHaveShare;
    }

    /**
     * Pauses and switches to the paused layout only when the video view exists.
     */
    public void pause() {
        if (wasuVideoView != null) {
            wasuVideoView.pause();
            onStatePause();
        }
    }

    /**
     * Holds playback behind the cellular warning (handler case 3) until cellular use is accepted.
     * Otherwise it starts, applies the playing state and layout, and requests a layout of the
     * video view.
     */
    public void start() {
        if (netType == 3 && (!WIFI_TIP_DIALOG_SHOWED)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(3);
            }
        } else {
            if (wasuVideoView != null) {
                wasuVideoView.start();
                onStatePlaying();
                wasuVideoView.requestLayout();
            }
        }
    }

    public void setPlayerEventListener(IPlayerEventListener playerEventListener) {
        mPlayerEventListener = playerEventListener;
    }

    public void setCollectSelectEable(boolean selected) {
        mViewBinding.btnCollect.setSelected(selected);
    }

    public void initCollection(boolean isCollected) {
        mViewBinding.btnCollect.setSelected(isCollected);
    }

    public void hidEpisodes(boolean isHide) {
        mViewBinding.tvSelectEpisodes.setVisibility(isHide ? GONE : VISIBLE);
    }

    /**
     * Posts to this view's queue with a 300 ms delay, so the layout request runs after the
     * full-screen switch has returned.
     */
    public void requestVideoViewLayout() {
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                wasuVideoView.requestLayout();
            }
        }, 300);
    }
}
