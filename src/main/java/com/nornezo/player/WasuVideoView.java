/*
 * Wraps a pluggable media player in a black FrameLayout that owns a SurfaceView- or
 * TextureView-based display child and turns display and player callbacks into listener events. Two
 * integers drive everything: playerStatus is what the player is doing, and targetStatus is what
 * callers asked for. Callbacks such as onPrepared, onSeekComplete and onInfo compare the two and
 * call start, pause or seekTo to close the gap. The player is created in openVideo only once a
 * PlayItem and a Surface both exist, and it is released whenever the Surface is destroyed. A
 * ProgressHandler polls the position once a second while prepared and reports it to the listener
 * and to PlayStat.
 */
package com.nornezo.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.nornezo.error.ErrorCode;
import com.nornezo.log.WLog;
import com.nornezo.player.display.IDisplayCallback;
import com.nornezo.player.display.SurfaceViewDisplay;
import com.nornezo.player.display.TextureViewDisplay;
import com.nornezo.player.util.MediaUtil;
import com.nornezo.player.util.PlayStat;
import com.nornezo.setting.WSetting;
import com.nornezo.util.Reflector;

import java.io.IOException;

/**
 * 公版播放器实现类
 * 集成 @IPlayerView 接口
 *
 */
public class WasuVideoView extends FrameLayout implements IPlayerView, IDisplayCallback, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnVideoSizeChangedListener {
	/**
	 * Current source; openVideo does nothing while it is null, and stopPlayback clears it.
	 */
	public PlayItem playItem;

	public IMediaPlayerListener listener;

	/**
	 * Set by onVideoSizeChanged; while either is 0, adjustAspectRatio leaves the display child
	 * untouched.
	 */
	public int videoWidth;
	public int videoHeight;

	public int bufferPercentage;
	/**
	 * Seek requested while the player could not seek yet; 0 means none, and it is applied in
	 * onPrepared or onDisplaySizeChanged.
	 */
	public int pendingSeekPosition;
	/**
	 * Passed to the factory on every openVideo, so a change takes effect at the next open.
	 */
	public int playerType = 1;

	public ProgressHandler progressHandler;

	// 播放出错时的重试计数
	public int retryCount;
	// 显示模式：0 按比例适配，1 按比例裁剪铺满，其他值拉伸铺满
	public int scaleType = 2;

	/**
	 * Surface 缺失标志定义为  true :
	 * 切换后台，播放器 Surface销毁
	 */
	public boolean surfaceLost;

	/**
	 * Surface 重建后需要恢复播放时，此标志为 true
	 */
	public boolean needsResume;

	/**
	 * 播放器实际状态：-1 错误，0 空闲，1 准备中，2 已准备，3 缓冲中，4 播放中，5 暂停，6 播放完成，7 已停止
	 */
	public int playerStatus = 0;
	/**
	 * 播放器目标状态
	 */
	public int targetStatus = 0;

	/**
	 * 当前播放器的AudioManager
	 */
	public AudioManager audioManager;

	/**
	 * 音频焦点监听实现
	 */
	public final AudioManager.OnAudioFocusChangeListener audioFocusListener = (focusChange) -> handleAudioFocus(focusChange);

	/**
	 * 视频播放
	 */
	public IMediaPlayer mediaPlayer;
	public IMediaPlayerFactory playerFactory;

	// layout
	public View displayView;
	/**
	 * Set in onDisplayCreated and nulled in onDisplayDestroy; openVideo returns early without it.
	 */
	public Surface surface;

	public WasuVideoView(Context context) {
		this(context, null);
	}

	/**
	 * 初始化显示层面板
	 */
	public final void initDisplay() {
		// The container itself never takes focus.
		setFocusable(false);
		setFocusableInTouchMode(false);

		// 默认盛载视频的容器选用居中
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		// Goes through the overridden setLayoutParams, whose adjustAspectRatio call returns early
		// here because displayView is still null.
		setLayoutParams(params);
		setBackgroundColor(Color.BLACK);


		// Setting value 2 selects the TextureView display; any other value, including the default
		// 1, selects SurfaceView.
		if (WSetting.getIntWithDefault("player.display", 1) == 2) {
			WLog.debugWithTag("VideoView", "using TextureViewDisplay");
			displayView = new TextureViewDisplay(getContext(), this);
		} else {
			WLog.debugWithTag("VideoView", "using SurfaceViewDisplay");
			displayView = new SurfaceViewDisplay(getContext(), this);
		}

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		// 实际视频播放的 Display View
		addView(displayView, 0, lp);
	}

	public WasuVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Display first, then components; callbacks that use progressHandler or playStat only
		// arrive once a Surface exists.
		initDisplay();
		initComponents();
	}

	/**
	 * Used by ProgressHandler; yields 0 when no player exists.
	 */
	public static int getBufferPercent(WasuVideoView videoView) {
		return videoView.getBufferPercentage();
	}

	/**
	 * 初始化相关播放支持组件
	 */
	public final void initComponents() {
		playerStatus = 0;
		targetStatus = 0;

		playStat = new PlayStat();
		progressHandler = new ProgressHandler();
		playerFactory = MediaPlayerFactory.get();
		audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
	}

	public final void notifyError(String msg, int code) {
		if (listener != null) {
			listener.onError(this, msg, code);
		}
	}

	/**
	 * 根据播放错误类型生成错误码
	 *
	 * @param what  播放错误类型
	 * @param extra 播放错误附加码
	 * @return 生成的错误码
	 */
	public final String getErrorCode(int what, int extra) {
		// Codes -1004 and -110 share group "0301" and 100 uses "0303", both suffixed with extra;
		// anything else gets "0399" suffixed with what, e.g. what 1, extra 5 gives
		// joinCode("0399", "MEDIA1").
		switch (what) {
			case -1004:
			case -110:
				return ErrorCode.joinCode("0301", "MEDIA" + extra);

			case 100:
				return ErrorCode.joinCode("0303", "MEDIA" + extra);

			default:
				return ErrorCode.joinCode("0399", "MEDIA" + what);
		}
	}

	public final void notifyInfo(int what, int extra) {
		if (listener != null) {
			listener.onInfo(this, what, extra);
		}
	}

	public PlayStat playStat;

	/**
	 * AudioManager focus-loss constants are negative; pause also sets targetStatus to 5, so a
	 * later prepare stays paused.
	 */
	private void handleAudioFocus(int focusChange) {
		if (focusChange < 0) {
			//audio focus lost, pause video
			pause();
		}
	}

	/**
	 * 释放播放器
	 */
	public final void releasePlayer(boolean stopPlayback) {
		// The finally block clears progress ticks, drops the player and returns to idle even if
		// release throws. With stopPlayback false, targetStatus survives so the next openVideo can
		// restore play or pause.
		if (mediaPlayer != null) {
			try {
				if (!screenOnDisabled) { // 如果保持此播放器时常播放（不休眠），则不需要释放此flag
					mediaPlayer.setScreenOnWhilePlaying(false);
				}
				mediaPlayer.release();
				audioManager.abandonAudioFocus(audioFocusListener);
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} finally {
				progressHandler.removeCallbacksAndMessages(null);
				mediaPlayer = null;
				setPlayerStatus(0);
				if (stopPlayback) {
					targetStatus = 0;

				}
			}
		}
	}

	/**
	 * 是否处于可操作的播放状态
	 */
	public final boolean isInPlaybackState() {
		// Only states 2 through 6 (prepared, buffering, playing, paused, completed) allow
		// position, duration, seek, start and pause calls.
		return (mediaPlayer != null && playerStatus != -1 && playerStatus != 0 && playerStatus != 1 && playerStatus != 7);
	}

	/**
	 * 获取当前缓冲百分比
	 */
	private int getBufferPercentage() {
		return mediaPlayer != null ? bufferPercentage : 0;
	}

	/**
	 * 初始化视频播放，需确保参数已经设置好！
	 */
	public final void openVideo() {
		// A target of 0 or -1 means no one asked to play, so surface callbacks alone never start a
		// player.
		if (playItem == null || surface == null || targetStatus == 0 || targetStatus == -1) {
			return;
		}

		WLog.debugWithTag("VideoView", "openVideo: " + playItem.mPlayUrl);
		final Context context = getContext();

		// 通过转换器处理播放源
		PlayItem playItemReady = playItem;
		// The transform only affects what is handed to the player; playItem keeps the
		// untransformed item, so every reopen and retry transforms again.
		IPlayItemTransform transform = (IPlayItemTransform) WSetting.getCached("player.url.transform");
		if (transform != null) {
			playItemReady = transform.urlTransform(getContext(), playItem);
		}

		// because we call openVideo() in several places
		// so we need release the last player before init the new one
		releasePlayer(false);

		// Focus is requested on every open; the releasePlayer call just above has already
		// abandoned the previous request.
		audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		try {
			mediaPlayer = playerFactory.newMediaPlayer(getContext(), playerType);
			// A null player is reported with extra 0, and playerStatus is left as it was.
			if (mediaPlayer == null) {
				notifyError(ErrorCode.joinCode("0399", "MEDIA0001"), 0);
				return;
			}

			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnSeekCompleteListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);

			// Reset so getBufferPercentage does not report the previous source.
			bufferPercentage = 0;

			// 设置播放媒体数据源
			mediaPlayer.setDataSource(context, playItemReady);

			// 绑定显示 Surface
			mediaPlayer.setSurface(surface);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (!screenOnDisabled) {    //如果不是保持此播放器时常播放，则保持屏幕不休眠
				mediaPlayer.setScreenOnWhilePlaying(true);
			}

			// 准备异步播放
			mediaPlayer.prepareAsync();
			// prepareAsync returns at once; onPrepared later moves the status to 2.
			setPlayerStatus(1);

		} catch (IOException ex) {
			ex.printStackTrace();
			WLog.warnWithTag("VideoView", "Unable to open content: " + playItemReady.mPlayUrl);
			setPlayerStatus(-1);
			targetStatus = -1;
			notifyError(ErrorCode.joinCode("0301", "MEDIA0006"), 1);

		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			WLog.warnWithTag("VideoView", "Unable to open content: " + playItemReady.mPlayUrl);
			setPlayerStatus(-1);
			targetStatus = -1;
			notifyError(ErrorCode.joinCode("0302", "MEDIA0006"), 2);
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
			WLog.warnWithTag("VideoView", "IllegalStateException: " + playItemReady.mPlayUrl);
			setPlayerStatus(-1);
			targetStatus = -1;
			notifyError(ErrorCode.joinCode("0304", "MEDIA0006"), 3);

		}
	}

	/**
	 * 执行扩展命令：201 切换播放源，202 设置是否不控制屏幕常亮
	 */
	@Override
	public int execCommand(int what, Object... value) {
		switch (what) {
		case 201:
			// If the player is not playable, the item is opened from scratch. Otherwise the
			// listener sees stopped, idle, then preparing, and the URL goes to a player method
			// named switchDataSource found reflectively; a player without it throws
			// UnsupportedOperationException.
			if (value[0] instanceof PlayItem) {
				PlayItem playItem = ((PlayItem) value[0]);
				if (!isInPlaybackState()) {
					setVideoPath(playItem);
				} else {
					setPlayerStatus(7);
					setPlayerStatus(0);
					setPlayerStatus(1);

					try {
						Reflector.with(mediaPlayer)
							.method("switchDataSource", String.class)
							.call(playItem.mPlayUrl);
					} catch (Exception e) {
						throw new UnsupportedOperationException("请添加HisensePlayer扩展！！", e);
					}
				}
			} else {
				WLog.errorWithTag("wasu", "无效的切流参数");
				// Only a bad 201 argument returns -1; a bad 202 argument is logged and still
				// returns 0, as are unknown commands.
				return -1;
			}
			break;
		case 202:
			if (value[0] instanceof Boolean) {
				screenOnDisabled = (boolean) value[0];
			} else {
				WLog.errorWithTag("wasu", "HISENSE_ABANDON_SCREEN 参数错误！！");
			}
			break;
		}
		return 0;
	}

	/**
	 * 获得当前播放位置
	 */
	@Override
	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return (int) mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public View getDisplayView() {
		// Returns the container, not displayView, so callers size and place the whole view.
		return this;
	}

	@Override
	public int getDuration() {
		if (isInPlaybackState()) {
			return (int) mediaPlayer.getDuration();
		}

		// -1 means unknown; onPrepared stores this value in progressHandler.duration.
		return -1;
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	/**
	 * 是否处于正在播放状态
	 */
	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	/***********************************************************************************************
	 * 								视频播放器相关API(MediaPlayer API)
	 * 								负责播放器状态的管理与调度
	 */
	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {
		bufferPercentage = percent;
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		// Stops the one-second progress loop, whose only message is what 0.
		progressHandler.removeMessages(0);

		//点播播放结束
		setPlayerStatus(6);
		// A target of 6 keeps onDisplayCreated from setting needsResume after completion.
		targetStatus = 6;

		if (listener != null) {
			listener.onCompleted(this);
		}

		audioManager.abandonAudioFocus(audioFocusListener);
	}

	/**
	 * 设置播放状态
	 *
	 * @param status 新的播放状态
	 */
	private void setPlayerStatus(int status) {
		// Repeats are ignored, so the listener gets exactly one onStatusChanged per real
		// transition.
		if (playerStatus != status) {
			playerStatus = status;

			if (listener != null) {
				listener.onStatusChanged(this, status);
			}

			WLog.infoWithTag("autotest", "Status:" + status);
		}
	}

	/**
	 * display 已可用
	 *
	 * @param surface 可用的 Surface
	 */
	@Override
	public void onDisplayCreated(@NonNull Surface surface) {
		WLog.debugWithTag("VideoView", "surfaceCreated:" + this);
		// -1000 and -1001 tell the listener that the display appeared or went away.
		notifyInfo(-1000, 0);

		// Surface came back after a destroy: if play or pause was wanted, 701 makes the listener
		// show buffering until onPrepared sends the matching 702.
		if (surfaceLost) {
			surfaceLost = false;
			if (playItem != null
				&& (targetStatus == 4 || targetStatus == 5)) {
				needsResume = true;
				notifyInfo(701, 0);
			}
		}

		this.surface = surface;
		// Reopens with any position saved in onDisplayDestroy left in pendingSeekPosition.
		openVideo();
	}

	@Override
	public void onDisplayInfo(@NonNull Surface surface, int key, Object value) {
		// Nothing
	}

	/**
	 * display size changed
	 */
	@Override
	public void onDisplaySizeChanged(@NonNull Surface surface, int width, int height) {
		WLog.debugWithTag("VideoView", "surfaceChanged:" + this);
		boolean isTarget = targetStatus == 4;
		// Requires the surface to match the video exactly and be non-empty, e.g. a 1280x720
		// surface for a 1280x720 video.
		boolean isValid = (videoWidth == width && videoHeight == height && videoWidth > 0 && videoHeight > 0);

		// Acts only after prepare has finished and while play is wanted.
		if ((mediaPlayer != null && isTarget && isValid)
			&& (playerStatus == 2)) {
			if (pendingSeekPosition != 0) {
				seekTo(pendingSeekPosition);
			}

			if (targetStatus == 4) {
				start();
			}
		}
	}

	@Override
	public void onDisplayDestroy(@NonNull Surface surface) {
		WLog.debugWithTag("VideoView", "surfaceDestroyed: " + this);

		// after we return from this we can't use the surface any more
		this.surface = null;
		notifyInfo(-1001, 0);

		if (mediaPlayer != null && (targetStatus == 4 || targetStatus == 5)) {
			long duration = mediaPlayer.getDuration();
			// Saves the position only for a duration up to 10 hours (36,000,000 ms); for zero,
			// negative or longer durations any earlier pendingSeekPosition stays as it was.
			if (duration > 0 && duration <= 10 * 60 * 60 * 1000) {
				pendingSeekPosition = (int) mediaPlayer.getCurrentPosition();
			}
		}

		// Surface 销毁时，需要释放播放器
		releasePlayer(false);
		// Set after release so the next onDisplayCreated knows it is a recovery.
		surfaceLost = true;
	}

	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		WLog.debugWithTag("VideoView", "Error: " + what + "," + extra);

		progressHandler.removeMessages(0);
		// The retry limit is read from settings on each error.
		int retryMax = WSetting.getInt("player.retry.max");

		switch (what) {
			case -1004:
			case -110:
			case 1:
			case 100:
				// Position and duration are read before setVideoPath resets them. The seek is
				// deferred to onPrepared because the new player is still preparing, and start only
				// records target 4. E.g. failing at 30000 ms of 120000 reopens and resumes at
				// 30000.
				if (playItem != null && retryCount < retryMax) {
					++retryCount;
					int position = progressHandler.position;
					int duration = progressHandler.duration;
					if (duration > 0) {
						setVideoPath(playItem);
						seekTo(position);
					} else {
						setVideoPath(playItem);
					}
					start();

					WLog.debugWithTag("VideoView", "retry count: " + retryCount);
					break;
				}

				// Limit reached: the counter is reset for the next source, and stopPlayback also
				// clears playItem.
				retryCount = 0;
				setPlayerStatus(-1);
				targetStatus = -1;
				notifyError(getErrorCode(what, extra), extra);
				stopPlayback();
				break;

			default:
				// 显示错误状态下，清除 Surface 显示
				if (surface != null && WSetting.getBoolean("player.error.blankscreen")) {
					MediaUtil.clearSurface(surface);
				}

				setPlayerStatus(-1);
				targetStatus = -1;
				notifyError(getErrorCode(what, extra), extra);
				stopPlayback();
				break;
		}

		// Returning false is passed back to the player.
		return false;
	}

	/**
	 * 信息回调
	 */
	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {

		switch (what) {
			case 701:
				// A user pause wins over buffering status; the position is saved for
				// ProgressHandler's stalled-702 check.
				if (targetStatus != 5) {
					setPlayerStatus(3);
				}
				progressHandler.bufferStartPosition = getCurrentPosition();
				break;

			case 702:
				if (targetStatus != 5) {
					setPlayerStatus(4);
				} else {
					// 用户主动触发的 Pause, 缓冲停止时不进入 START 状态，而是保持原来状态
					pause();
				}
				progressHandler.bufferStartPosition = -1;
				break;

			default:
				break;
		}

		// Every info code, including 701 and 702, reaches the listener after the status update.
		if (listener != null) {
			listener.onInfo(this, what, extra);
		}
		return false;
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		setPlayerStatus(2);
		// getDuration now works because the status is 2; a value of 0 or less marks unknown or
		// live, and position is then reset.
		progressHandler.duration = getDuration();
		if (progressHandler.duration <= 0) {
			progressHandler.position = 0;
		}

		WLog.infoWithTag("autotest", "TotalDuration:" + progressHandler.duration);

		videoWidth = getVideoWidth();
		videoHeight = getVideoHeight();

		// Uses a positive layout size, else the measured size; MATCH_PARENT (-1) falls back to
		// measured.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams == null) layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		int w = layoutParams.width;
		w = w > 0 ? w : getMeasuredWidth();
		int h = layoutParams.height;
		h = h > 0 ? h : getMeasuredHeight();
		adjustAspectRatio(w, h);

		if (pendingSeekPosition != 0) {
			seekTo(pendingSeekPosition);
		}

		// Remove first so a repeated prepare never runs two progress loops.
		progressHandler.removeMessages(0);
		progressHandler.sendEmptyMessage(0);

		if (listener != null) {
			listener.onPrepared(this);
		}

		// Pairs with the 701 sent in onDisplayCreated; extra -10000 marks it as surface recovery.
		if (needsResume) {
			notifyInfo(702, -10000);
		}

		// Target 5 reports paused without starting the player.
		if (targetStatus == 4) {
			start();

		} else if (targetStatus == 5) {
			setPlayerStatus(5);
		}

		// A successful prepare gives the next failure the full retry budget again.
		retryCount = 0;
	}

	@Override
	public void onSeekComplete(IMediaPlayer mp) {
		// Seeking may resume output, so a wanted pause is applied again.
		if (targetStatus == 5) {
			// resume pause state
			pause();
		}

		// -999 ends the seek reported with -998 in seekTo.
		notifyInfo(-999, 0);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		adjustAspectRatio(w, h);
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height) {
		videoWidth = width;
		videoHeight = height;
	}

	@Override
	public void pause() {
		// Outside a playable state only the target is recorded, and onPrepared applies it.
		if (isInPlaybackState()) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				setPlayerStatus(5);
			}

			if (!screenOnDisabled) {
				mediaPlayer.setScreenOnWhilePlaying(false);
			}
		}

		targetStatus = 5;
	}

	@Override
	public void seekTo(int ms) {
		if (isInPlaybackState()) {
			WLog.infoWithTag("autotest", "seek StartTime:" + getCurrentPosition());
			WLog.infoWithTag("autotest", "seek EndTime:" + ms);

			playStat.onSeeking(ms);

			mediaPlayer.seekTo(ms);
			// Clears the deferred seek so onPrepared or a surface resize does not repeat it.
			pendingSeekPosition = 0;

			notifyInfo(-998, 0);

		} else {
			pendingSeekPosition = ms;
		}
	}

	/**
	 * 调整视频播放容器的 LayoutParams，实现视频按比例显示。
	 * <p>
	 * 比例显示模式：
	 * 0 按比例适配容器，1 按比例裁剪铺满容器，其他值拉伸铺满容器
	 * </p>
	 *
	 * @param containerWidth  播放器容器宽
	 * @param containerHeight 播放器容器高
	 */
	public final void adjustAspectRatio(int containerWidth, int containerHeight) {

		// Nothing to fit until the display, container and video sizes are all known.
		if (displayView == null
			|| containerWidth <= 0
			|| containerHeight <= 0
			|| videoWidth == 0
			|| videoHeight == 0) {
			return;
		}

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) displayView.getLayoutParams();
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER;
		}

		int width;
		int height;

		/*
		 * 计算最终 width 和height.
		 */
		switch (scaleType) {
			// Any value but 0 or 1 stretches the video to the container.
			default:
				width = FrameLayout.LayoutParams.MATCH_PARENT;
				height = FrameLayout.LayoutParams.MATCH_PARENT;
				break;
			case 1:
				// Crops to fill. E.g. container 1920x1080, video 1440x1080: 2073600 >= 1555200, so
				// height = 1920*1080/1440 = 1440 and width = 1440*1440/1080 = 1920, and the
				// centered view overflows vertically.
				if (containerWidth * videoHeight >= containerHeight * videoWidth) {
					height = containerWidth * videoHeight / videoWidth;
					width = videoWidth * height / videoHeight;
				} else {
					width = containerHeight * videoWidth / videoHeight;
					height = videoHeight * width / videoWidth;
				}
				break;
			case 0: {
				// Fits inside. With the same sizes 1555200 < 2073600, so width = 1440*1080/1080 =
				// 1440 and height = 1080, centered with side bars.
				if (videoWidth * containerHeight < containerWidth * videoHeight) {
					width = videoWidth * containerHeight / videoHeight;
					height = containerHeight;
				} else if (videoWidth * containerHeight > containerWidth * videoHeight) {
					height = containerWidth * videoHeight / videoWidth;
					width = containerWidth;
				} else {
					width = containerWidth;
					height = containerHeight;
				}

				// 与容器相差不超过 8 像素时，直接铺满容器
				if (containerWidth - width <= 8) {
					width = containerWidth;
				}

				if (containerHeight - height <= 8) {
					height = containerHeight;
				}
			}
		}

		/*
		 * 若计算出的宽高不同于当前值，重置视图尺寸
		 */
		if (lp.width != width || lp.height != height) {
			lp.width = width;
			lp.height = height;
			displayView.setLayoutParams(lp);
			recomputeViewAttributes(displayView);
		}
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);

		final int w = params.width;
		// A positive width uses the requested size; otherwise measured size, which is 0 before the
		// first measure, so nothing happens.
		if(w > 0) {
			adjustAspectRatio(w, params.height);
		} else {
			adjustAspectRatio(getMeasuredWidth(), getMeasuredHeight());
		}
	}

	/**
	 * 设置播放速度
	 */
	@Override
	public void setPlaySpeed(Float speed) throws UnsupportedOperationException, IllegalStateException {
		// Delegates with no state check, so a player must exist.
		mediaPlayer.setPlaySpeed(speed);
	}

	@Override
	public void setPlayerListener(IMediaPlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void setPlayerType(int type) {
		playerType = type;
	}

	@Override
	public void setScaleType(int scaleType) {
		this.scaleType = scaleType;
		// Before the first measure the sizes are 0, and the new mode is applied in onSizeChanged.
		adjustAspectRatio(getMeasuredWidth(), getMeasuredHeight());
	}

	/**
	 * 设置视频播放源并打开播放器
	 *
	 * @param playItem 播放源信息
	 */
	@Override
	public void setVideoPath(@NonNull final PlayItem playItem) throws IllegalArgumentException {

		// An empty URL is rejected before any state changes.
		if (TextUtils.isEmpty(playItem.mPlayUrl)) {
			throw new IllegalArgumentException("video path is empty!");
		}

		if (listener != null) {
			listener.onStart(this);
		}

		setPlayerStatus(1);
		// A non-zero target lets openVideo go ahead; without a surface it waits for
		// onDisplayCreated.
		targetStatus = 1;

		pendingSeekPosition = 0;
		this.playItem = playItem;
		// Clears progress from the last source so retries and the stalled-buffer check start
		// fresh.
		progressHandler.duration = -1;
		progressHandler.position = 0;
		progressHandler.bufferStartPosition = -1;
		WLog.infoWithTag("autotest", "url:" + playItem.mPlayUrl);
		openVideo();
		requestLayout();
	}

	@Override
	public <T> T getProperty(String key) {
		// The key is matched ignoring case; any other key yields null.
		if (key.equalsIgnoreCase("player.stat")) {
			return (T) playStat;
		}
		return null;
	}

	@Override
	public void setVolume(float left, float right) {
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(left, right);
		}
	}

	@Override
	public void start() {
		// Status 4 is skipped to avoid restarting; when not playable only the target is recorded.
		if (isInPlaybackState()
			&& playerStatus != 4) {
			WLog.debugWithTag("VideoView", "mMediaPlayer.start()");
			mediaPlayer.start();

			if (!screenOnDisabled) { // 默认播放器播放保持屏幕常亮
				mediaPlayer.setScreenOnWhilePlaying(true);
			}

			setPlayerStatus(4);
		}

		targetStatus = 4;
	}

	/**
	 * Set by command 202; when true, the screen-on flag is never touched.
	 */
	public boolean screenOnDisabled = false;

	/**
	 * 停止播放并释放播放器
	 */
	@Override
	public void stopPlayback() {
		// Unlike releasePlayer this catches any exception and never clears the screen-on flag.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
				audioManager.abandonAudioFocus(audioFocusListener);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mediaPlayer = null;
			}
		}

		progressHandler.removeCallbacksAndMessages(null);
		// Status 7 is outside the playable states, and target 0 plus a null playItem stop surface
		// callbacks from reopening.
		setPlayerStatus(7);
		targetStatus = 0;

		playItem = null;
	}

	/**
	 * 每秒刷新一次播放进度
	 */
	@SuppressLint("HandlerLeak")
	public class ProgressHandler extends Handler {

		/**
		 * Duration -1 and bufferStartPosition -1 mean unknown or not buffering.
		 */
		public int duration = -1;
		public int position = 0;
		public int bufferStartPosition = -1;

		@Override
		public void handleMessage(Message msg) {
			// With no listener the loop ends without rescheduling until onPrepared sends a new
			// message.
			if (listener == null) return;

			try {
				// Rescheduling first keeps the one-second loop alive through the early return and
				// exceptions below.
				sendEmptyMessageDelayed(0, 1000);
				if (!isInPlaybackState()) return;

				position = getCurrentPosition();
				int percent = getBufferPercent(WasuVideoView.this);

				// Fires when playback has advanced more than 2000 ms past the point where buffering
				// began, e.g. start 50000 and position 60000 (60000 > 52000). Listeners then get a
				// 702 without any status change.
				if (bufferStartPosition > 0 && duration > 0 && position > (bufferStartPosition + 2000)) {
					// Playback has moved more than 2000 ms past where buffering began, so a 702
					// may have been missed. E.g. a start of 50000 and position 60000 sends one
					// synthetic 702.
					if (listener != null) {
						listener.onInfo(WasuVideoView.this, 702, 0);
					}

					bufferStartPosition = -1;
				}

				if (listener != null) {
					listener.onProgress(WasuVideoView.this, position, duration, percent);
				}

				// PlayStat gets the same figures even when the listener is missing at this point.
				playStat.onProgress(position, duration, percent);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
