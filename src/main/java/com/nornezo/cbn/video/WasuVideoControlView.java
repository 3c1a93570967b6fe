/*
 * Provides an abstract FrameLayout base for a video player control that wraps a WasuVideoView
 * taken from a subclass-supplied view binding, keeps a numeric player state, and turns swipes on
 * the video surface into seek, brightness and volume changes. Player callbacks arrive through
 * IMediaPlayerListener, move mPlayerState between numbered states, report each change as an (old,
 * new) pair to an optional IPlayerStateListener, and are then passed on to an optional outer
 * listener. Touches on the surface go through onTouch into a GestureDetector, whose scroll handler
 * picks one gesture kind per touch, shows a lazily built overlay dialog while dragging, and leaves
 * a seek target for onTouch to apply when the finger lifts. A static mCurrentWasuvd holds the one
 * active instance: startVideo resets the previous one, and the static pause, resume and release
 * helpers act on it. Callers load an item with setUp and then call startVideo or
 * startVideoAfterPreloading; onPrepared is what actually starts playback.
 */
package com.nornezo.cbn.video;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.ScreenUtils;
import com.nornezo.cshd.R;
import com.nornezo.player.IMediaPlayerListener;
import com.nornezo.player.IPlayerView;
import com.nornezo.player.PlayItem;
import com.nornezo.player.WasuVideoView;

/**
 * Subclasses supply the binding, title display, progress display and double-tap reaction. Playback
 * and gestures need the binding's root to contain a WasuVideoView with id fl_surface_container,
 * because init looks it up there and most methods use wasuVideoView without a null check. The
 * screen-style constants are single bits: SCREEN_LIVE is 8, SCREEN_SMALL_PLAY 16 and
 * SCREEN_FLOAT_PLAY 32, so several can be combined in mScreen and tested with hasScreenStyle.
 */
public abstract class WasuVideoControlView<T extends ViewBinding> extends FrameLayout implements View.OnClickListener, View.OnTouchListener, IMediaPlayerListener {
                   /**非全屏 */
                   public static final int SCREEN_NONE = 1;
                   /**一般全屏 */
                   public static final int SCREEN_NORMAL = 2;
                   /**形式播放全屏 */
                   public static final int SCREEN_FULLSCREEN = 4;
                   /**直播模式 */
                   public static final int SCREEN_LIVE = SCREEN_FULLSCREEN << 1;
                   /**小窗播放 */
                   public static final int SCREEN_SMALL_PLAY = SCREEN_LIVE << 1;
                   /**悬浮播放 */
                   public static final int SCREEN_FLOAT_PLAY = SCREEN_SMALL_PLAY << 1;
                   
                   /**移动的距离临界大小  */
                   public static final int THRESHOLD = 80;
                   
                   //界面没有任何动作
                   public static final int GESTURE_CHANGE_NONE = 0;
                   //界面上下滑动 改变音量
                   public static final int GESTURE_CHANGE_VOLUME = 1;
                   //界面上下滑动 改变亮度
                   public static final int GESTURE_CHANGE_BRIGHTNESS = 2;
                   //界面上左右滑动 改变播放进度
                   public static final int GESTURE_CHANGE_POSITION = 3;
                   
                   //  同一时间只能有一个视频实例
                   public static WasuVideoControlView mCurrentWasuvd;
                   
                   //  小屏时候的默认方向
                   public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                   
                   //  全屏时候指定旋转方向
                   public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                   
                   //是否已确认过非WiFi播放提示
                   public static boolean WIFI_TIP_DIALOG_SHOWED = false;
                   
                   /**
                    * Holds the binding returned by getViewBinding during init; its root is
                    * searched for the video surface.
                    */
                   protected T mViewBinding;
                   
                   /**
                    * Holds the item from the last setUp that passed its guards. Its mPlayUrl is
                    * the key under which progress is saved, and onCompleted and onError reload it,
                    * so those paths expect setUp to have run first.
                    */
                   public PlayItem mPlayItem;
                   
                   /**
                    * Fetched by startVideo, or lazily when a vertical swipe on the right half
                    * picks the volume gesture. changeVolume relies on it being set, which holds
                    * because the volume state is only entered after that lazy fetch.
                    */
                   protected AudioManager mAudioManager;
                   
                   /**
                    * Created on the first showBrightnessDialog and then reused. It is dismissed on
                    * a confirmed single tap, on finger-up, on completion and in reset.
                    */
                   protected Dialog mBrightnessDialog;
                   
                   /**
                    * Cached from the inflated brightness layout so later updates skip the view
                    * lookup.
                    */
                   protected ProgressBar mDialogBrightnessProgressBar;
                   
                   protected TextView mDialogBrightnessTextView;
                   
                   /**
                    * Seek overlay, built once by showProgressDialog and dismissed by the same
                    * events as the brightness dialog.
                    */
                   protected Dialog mProgressDialog;
                   
                   protected ProgressBar mDialogProgressBar;
                   
                   protected TextView mDialogSeekTime;
                   
                   protected TextView mDialogTotalTime;
                   
                   /**
                    * Swaps between the forward and backward drawables depending on the drag
                    * direction.
                    */
                   protected ImageView mDialogIcon;
                   
                   protected ProgressBar mDialogVolumeProgressBar;
                   
                   protected TextView mDialogVolumeTextView;
                   
                   protected ImageView mDialogVolumeImageView;
                   
                   protected ImageView mDialogBrightnessImageView;
                   
                   /**
                    * Volume overlay, built once by showVolumeDialog; it is dismissed together with
                    * the other two dialogs.
                    */
                   protected Dialog mVolumeDialog;
                   
                   /**
                    * Starts at 0, so the first scroll always reads the display metrics. It divides
                    * the horizontal drag in changePosition and marks the left/right split that
                    * picks brightness or volume.
                    */
                   protected int mScreenWidth;
                   
                   /**
                    * Divisor for the vertical gestures: a drag of one third of this height moves
                    * brightness or volume across its full range.
                    */
                   protected int mScreenHeight;
                   
                   /**
                    * Brightness on the 0–255 scale, captured when the brightness gesture is
                    * chosen; each later scroll adds to it, not to the brightness left by the
                    * previous scroll.
                    */
                   protected float mGestureDownBrightness;
                   
                   /**
                    * Playback position at the moment the seek gesture is chosen; it is 0 when the
                    * player was not in state 4 or 5.
                    */
                   protected long mGestureDownPosition;
                   
                   /**
                    * Stream volume in the stream's own steps (not a percentage), captured when the
                    * volume gesture is chosen.
                    */
                   protected int mGestureDownVolume;
                   
                   /**
                    * Seek target computed during a horizontal drag; onTouch hands it to the player
                    * on ACTION_UP.
                    */
                   protected int mSeekTimePosition;
                   
                   /**
                    * Pending start position: -1 means none. onPrepared seeks here once and then
                    * sets it back to -1.
                    */
                   public int currentPosition = -1;

                   /**
                    * Numeric player state. The code sets 0 in setUp, 3 while preparing or
                    * buffering, 2 when prepared, 4 while playing, 5 when paused, 6 on completion
                    * and -1 on error, and many branches compare against these values.
                    */
                   public int mPlayerState = 0;
                   
                   /**
                    * Bit set of the SCREEN_* styles. setUp stores the requested style and reset
                    * sets it to 0, after which hasScreenStyle reports false for every style.
                    */
                   public int mScreen = SCREEN_NONE;
                   
                   /**
                    * Found by id in init; the player callbacks, click and touch listeners are all
                    * attached to it there.
                    */
                   public WasuVideoView wasuVideoView;
                   
                   /**
                    * Assigned only in gotoScreenFullscreen, which reads it to decide whether to
                    * enter or leave full screen.
                    */
                   public boolean isFullScreen = false; //  是否处在全屏状态
                   /**
                    * When true, onTouch skips gesture handling and onScroll returns at once, so no
                    * dialog or seek can start.
                    */
                   public boolean isLockScreen = false; //  是否处在锁屏状态
                   
                   /**
                    * Receives (old, new) state pairs from the onState methods, onPrepared and
                    * onInfo before mPlayerState is overwritten.
                    */
                   private IPlayerStateListener mPlayerStateListener;
                   
                   /**
                    * 真实的播放时长
                    */
                   public int mRealPlayTime = 0;
                   /**
                    * 是否正在预加载
                    */
                   public boolean preloading = false;
                   /**
                    * Outer listener; each player callback is handled here first and then forwarded
                    * to it, if one is set.
                    */
                   private IMediaPlayerListener onMediaPlayerListener;
                   /**
                    * 是否开启变更播放位置手势
                    */
                   private boolean gestureChangePositionEnable;
                   /**
                    * 是否开启变更音量手势
                    */
                   private boolean gestureChangeVolumeEnable;
                   /**
                    * 是否开启变更亮度手势
                    */
                   private boolean gestureChangeLightEnable;
                   
                   /**
                    * Last clamped volume percentage, converted back to stream steps in
                    * changeVolume.
                    */
                   private int mVolumePercent;
                   
                   /**
                    * Coordinates of the last ACTION_DOWN; onTouch compares them with the ACTION_UP
                    * position to decide whether the touch is consumed.
                    */
                   private float touchDwnX;
                   private float touchDwnY;
                   /**
                    * Built in init; field initializers of this class run before the constructor
                    * body, so mSimpleOnGestureListener already exists when init uses it.
                    */
                   private GestureDetector mGestureDetector = null;
                   //  退出全屏的时间，此后200毫秒内不处理 setUp
                   protected long gobakFullscreenTime = 0;
                   public int seekToInAdvance = 0;  
                   
                   public String videoTitle = "";   
                   
                   private boolean flag = false;
                   
                   /**
                    * Every constructor calls init right after super. That means the abstract
                    * getViewBinding runs while this object is still being constructed, before any
                    * subclass field initializers have run.
                    */
                   public WasuVideoControlView(@NonNull Context context) {
                                   super(context);
                                   init(context);
                   }
                   
                   public WasuVideoControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
                                   super(context, attrs);
                                   init(context);
                   }
                   
                   public WasuVideoControlView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
                                   super(context, attrs, defStyleAttr);
                                   init(context);
                   }
                   
                   /**
                    * Reset to NONE on every touch-down and set at most once per touch by the first
                    * scroll that passes THRESHOLD; later scrolls in the same touch only apply the
                    * chosen gesture.
                    */
                   public int mGestureChangeState = GESTURE_CHANGE_NONE;
                   /**
                    * Turns detector callbacks into player actions. Only onScroll changes media
                    * state; the tap callbacks call the hooks and onDown clears the chosen gesture.
                    */
                   private final GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
                    	
                                   //  双击
                                   @Override
                                   public boolean onDoubleTap(MotionEvent e) {
                                                   // Subclasses define what a double tap does; the
                                                   // super result is returned unchanged.
                                                   onDoubleClick();
                                                   return super.onDoubleTap(e);
                                   }
                                   
                                   @Override
                                   public boolean onDown(MotionEvent e) {
                                                   // Clearing here makes each new touch choose its
                                                   // gesture from scratch, no matter what the previous
                                                   // touch did.
                                                   mGestureChangeState = GESTURE_CHANGE_NONE;
                                                   return true;
                                   }
                                   
                                   @Override
                                   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                                                   // Only logs; fling velocity plays no part in
                                                   // seeking, brightness or volume.
                                                   Logger.d("onTouch GestureDetector onFling 滑动 x=" + velocityX + " y=" + velocityY + "  e1x=" + e1.getX() + " e1y=" + e1.getY() + "  e2x=" + e2.getX() + " e2y=" + e2.getY());
                                                   return super.onFling(e1, e2, velocityX, velocityY);
                                   }
                                   
                                   @Override
                                   public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                                                   // Every branch runs inside this try so that a
                                                   // failure in one scroll step cannot escape the touch
                                                   // dispatch.
                                                   try {
                                                                   Logger.d("onTouch GestureDetector onScroll 滚动 x=" + distanceX + " y=" + distanceY + "  e1x=" + e1.getX() + " e1y=" + e1.getY() + "  e2x=" + e2.getX() + " e2y=" + e2.getY());
                                                                   // While locked, the scroll is reported as handled so
                                                                   // nothing else reacts, but no gesture is chosen.
                                                                   if (isLockScreen) {
																	   return true;
                                                                   }
                                                                   // Dispatches on the gesture chosen earlier in this
                                                                   // touch; NONE means no choice has been made yet.
                                                                   switch (mGestureChangeState) {
                                                                   case GESTURE_CHANGE_NONE: {
                                                                                   // Screen size is read again whenever the width has
                                                                                   // changed, so a rotation (e.g. into full screen) is
                                                                                   // followed.
                                                                                   if (mScreenWidth != getContext().getResources().getDisplayMetrics().widthPixels) {
                                                                                                   mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                                                                                                   mScreenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
                                                                                   }
                                                                                   // e1 is the touch-down event, so these distances add
                                                                                   // up from the start of the touch rather than from
                                                                                   // the previous scroll step.
                                                                                   float deltaX = Math.abs(e2.getX() - e1.getX());
                                                                                   float deltaY = Math.abs(e2.getY() - e1.getY());
                                                                                   // Horizontal is tested first. For example, deltaX 90
                                                                                   // and deltaY 200 both pass the threshold of 80, but
                                                                                   // the seek branch wins because deltaX ≥ 80. Vertical
                                                                                   // gestures are chosen only when deltaX stays below
                                                                                   // 80.
                                                                                   if (deltaX > THRESHOLD || deltaY > THRESHOLD) {
                                                                                                   if (deltaX >= THRESHOLD) {
                                                                                                                   // In the error state or a live style the state stays
                                                                                                                   // NONE, so every later scroll of this touch enters
                                                                                                                   // this case again. A mostly horizontal drag then
                                                                                                                   // changes nothing.
                                                                                                                   if (mPlayerState != -1 && !hasScreenStyle(SCREEN_LIVE)) {
                                                                                                                                   mGestureChangeState = GESTURE_CHANGE_POSITION;
                                                                                                                                   // getCurrentPositionWhenPlaying returns 0 outside
                                                                                                                                   // states 4 and 5, so a seek started before playback
                                                                                                                                   // counts from the beginning.
                                                                                                                                   mGestureDownPosition = getCurrentPositionWhenPlaying();
                                                                                                                   }
                                                                                                   } else {
                                                                                                                   // A touch that starts in the left half of the screen
                                                                                                                   // picks brightness. With no window from PlayerUtil
                                                                                                                   // the else branch runs, so such a swipe picks volume
                                                                                                                   // instead.
                                                                                                                   if (e1.getX() < mScreenWidth * 0.5f && PlayerUtil.getWindow(getContext()) != null) {
                                                                                                                                   mGestureChangeState = GESTURE_CHANGE_BRIGHTNESS;
                                                                                                                                   float activityBrightnessPercent = PlayerUtil.getWindow(getContext()).getAttributes().screenBrightness;
                                                                                                                                   // A negative window brightness means the window
                                                                                                                                   // follows the system setting, so the system value
                                                                                                                                   // (0–255) is read as the starting point instead.
                                                                                                                                   if (activityBrightnessPercent < 0) {
                                                                                                                                                   try {
                                                                                                                                                                   //  获取系统亮度（0-255）
                                                                                                                                                                   mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                                                                                                                                                   Logger.i("current system brightness: " + mGestureDownBrightness);
                                                                                                                                                   } catch (Settings.SettingNotFoundException e) {
                                                                                                                                                                   // If the setting is missing, mGestureDownBrightness
                                                                                                                                                                   // keeps whatever value the previous gesture left in
                                                                                                                                                                   // it.
                                                                                                                                                                   e.printStackTrace();
                                                                                                                                                   }
                                                                                                                                   } else {
                                                                                                                                                   //  0.00-1.00 之间的值乘以255得到对应的值
                                                                                                                                                   mGestureDownBrightness = activityBrightnessPercent * 255;
                                                                                                                                                   // Window brightness is 0–1, so scaling by 255 puts
                                                                                                                                                   // both sources on the same 0–255 base that
                                                                                                                                                   // changeBrightness expects.
                                                                                                                                                   Logger.i("current activity brightness: " + mGestureDownBrightness);
                                                                                                                                   }
                                                                                                                   } else {
                                                                                                                                   // The right half, or a missing window, picks volume.
                                                                                                                                   // The audio manager is fetched here if startVideo
                                                                                                                                   // has not set it yet.
                                                                                                                                   mGestureChangeState = GESTURE_CHANGE_VOLUME;
                                                                                                                                   if (mAudioManager == null) {
                                                                                                                                                   mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                                                                                                                                   }
                                                                                                                                   // Captures the music stream in steps, the unit
                                                                                                                                   // changeVolume divides by the stream maximum.
                                                                                                                                   mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                                                                                                   }
                                                                                                   }
                                                                                   }
                                                                                   break;
                                                                   }
                                                                                   // The enable flags are checked only here, when
                                                                                   // applying. A disabled gesture still gets chosen and
                                                                                   // holds the touch, so a different gesture cannot
                                                                                   // take over until the next touch-down.
                                                                                   case GESTURE_CHANGE_VOLUME:
                                                                                   	   //  滑动改变音量
                                                                                           if (gestureChangeVolumeEnable) {
                                                                                                   // Screen y grows downward, so dragging up gives a
                                                                                                   // positive delta and raises volume.
                                                                                                   float deltaY = e1.getY() - e2.getY();
                                                                                                   changeVolume(deltaY);
                                                                                           }
                                                                                                   break;
                                                                                   case GESTURE_CHANGE_BRIGHTNESS:
                                                                                   	   //  调节亮度
                                                                                           if (gestureChangeLightEnable) {
                                                                                                   // Same sign as volume: dragging up brightens,
                                                                                                   // dragging down dims.
                                                                                                   float deltaY = e1.getY() - e2.getY();
                                                                                                   changeBrightness(deltaY);
                                                                                           }
                                                                                                   break;
                                                                                   case GESTURE_CHANGE_POSITION:
                                                                                   	   //  调节播放进度
                                                                                           if (gestureChangePositionEnable) {
                                                                                                   // Dragging right gives a positive delta and moves
                                                                                                   // the seek target forward.
                                                                                                   float deltaX = e2.getX() - e1.getX();
                                                                                                   changePosition(deltaX);
                                                                                           }
                                                                                                   break;
                                                                                   }
                                                   } catch (Exception e) {
                                                                   // Exceptions from any branch, such as a division by
                                                                   // a zero stream maximum, are printed here, and the
                                                                   // scroll still counts as handled.
                                                                   e.printStackTrace();
                                                   }
                                                   return true;
                                   }
                                   
                                   @Override
                                   public void onShowPress(MotionEvent e) {
                                                   Logger.d("onTouch GestureDetector onShowPress");
                                   }
                                   
                                   //  单击
                                   @Override
                                   public boolean onSingleTapConfirmed(MotionEvent e) {
                                                   Logger.d("onTouch GestureDetector onSingleTapConfirmed 单击");
                                                   // The detector confirms a single tap only once no
                                                   // double tap has followed, so the dialogs are closed
                                                   // before the subclass hook sees the tap.
                                                   dismissProgressDialog();
                                                   dismissVolumeDialog();
                                                   dismissBrightnessDialog();
                                                   onSingleClick();
                                                   return super.onSingleTapConfirmed(e);
                                   }
                   };        
                   
                   //  变更播放位置
                   private void changePosition(float deltaX) {
                                   // The full screen width stands for the whole duration. Example:
                                   // duration 600000, start position 120000, drag 270 px on a 1080
                                   // px screen gives 120000 + 600000·270/1080 = 270000.
                                   int totalDuration = getDuration();
                                   mSeekTimePosition = (int) (mGestureDownPosition + totalDuration * deltaX / mScreenWidth);
                                   // Caps the target at the duration; the same clamped value is
                                   // shown in the dialog and later applied on finger-up.
                                   if (mSeekTimePosition > totalDuration)
                                                   mSeekTimePosition = totalDuration;
                                   String seekTime = PlayerUtil.stringForTime(mSeekTimePosition);
                                   String totalTime = PlayerUtil.stringForTime(totalDuration);
                                   
                                   // The sign of deltaX selects the forward or backward icon; the
                                   // two formatted strings fill the time labels.
                                   showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalDuration);
                   }
                   
                   //  变更亮度
                   private void changeBrightness(float deltaY) {
                                   // One third of the screen height spans the full 0–255 range.
                                   // Example: a 640 px drag up on a 1920 px screen gives
                                   // 640·255·3/1920 = 255 steps.
                                   int newBrightnessPercent = (int) (deltaY * 255 * 3 / mScreenHeight);
                                   WindowManager.LayoutParams params = PlayerUtil.getWindow(getContext()).getAttributes();
                                   // Adds the step to the starting brightness and rescales to 0–1.
                                   // Example: start 128 plus 255 gives 383/255 ≈ 1.5, which the
                                   // next branch caps at 1.
                                   float value = (mGestureDownBrightness + newBrightnessPercent) / 255;
                                   // Values at or above 1 become full brightness. Values at or
                                   // below 0 become 0.01, so the window keeps its own override and
                                   // never goes fully dark.
                                   if (value >= 1) {
                                                   params.screenBrightness = 1;
                                   } else if (value <= 0) {
                                                   //这里限定滑动屏幕不能设置屏幕为黑屏
                                                   params.screenBrightness = 0.01f;
                                   } else {
                                                   params.screenBrightness = value;
                                   }
                                   // The attributes are applied by setting them back on the
                                   // window; changing the params object alone would not affect the
                                   // screen.
                                   PlayerUtil.getWindow(getContext()).setAttributes(params);
                                   
                                   // The same drag expressed as a percentage for the dialog.
                                   // Example: start 128 and a 640 px drag on 1920 px give 50.2 +
                                   // 100, so 150, which showBrightnessDialog caps at 100. A 640 px
                                   // drag down gives -49, which selects the icon and shows 0.
                                   int progress = (int) (mGestureDownBrightness * 100 / 255 + (deltaY * 3 * 100 / mScreenHeight));
                                   showBrightnessDialog(progress);
                   }
                   
                   //  变更音量
                   private void changeVolume(float deltaY) {
                                   // The start volume becomes a percentage with integer division,
                                   // then the drag adds one full range per third of the screen
                                   // height. Example: volume 6 of 15 gives 40; a 320 px drag on
                                   // 1920 px adds 50, so 90.
                                   int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                   int volumePercent = (int) (mGestureDownVolume * 100 / maxVolume + deltaY * 3 * 100 / mScreenHeight);
                                   // Clamps to 0–100 before the value is stored and converted back
                                   // to stream steps.
                                   if (volumePercent > 100) {
                                                   volumePercent = 100;
                                   } else if (volumePercent < 0) {
                                                   volumePercent = 0;
                                   }
                                   
                                   mVolumePercent = volumePercent;
                                   // The sign is flipped before the volume dialog gets the
                                   // vertical delta.
                                   showVolumeDialog(-deltaY, volumePercent);
                                   // Converts the percentage back to steps with integer division:
                                   // 90·15/100 = 13. Flag 0 keeps the system volume panel from
                                   // showing.
                                   mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolumePercent * maxVolume / 100, 0);
                   }
                   
                   /**
                    * 暂停视频播放
                    */
                   public static void goOnPlayOnPause() {
                                   // Static hook for the host's pause event, acting on the single
                                   // active instance, if there is one.
                                   if (mCurrentWasuvd == null)
                                                   return;
                                   // States 6, 0, 1 and -1 release the instance entirely; any
                                   // other state is paused so it can be resumed later.
                                   switch (mCurrentWasuvd.mPlayerState) {
                                   case 6:
                                   case 0:
                                   case 1:
                                   case -1:
                                                   releaseAllVideos();
                                                   break;
                                   default:
                                                   // The state is set to 5 before the player pauses,
                                                   // and goOnPlayOnResume relies on that 5.
                                                   mCurrentWasuvd.onStatePause();
                                                   mCurrentWasuvd.wasuVideoView.pause();
                                                   break;
                                   }
                   }
                   
                   /**
                    * 继续播放
                    */
                   public static void goOnPlayOnResume() {
                                   if (mCurrentWasuvd == null)
                                                   return;
                                   // Resumes only an instance paused by goOnPlayOnPause (state 5);
                                   // states left by a release or an error are ignored.
                                   if (mCurrentWasuvd.mPlayerState == 5) {
                                                   mCurrentWasuvd.onStatePlaying();
                                                   mCurrentWasuvd.wasuVideoView.start();
                                   }
                   }
                   
                   /**
                    * 释放所有视频
                    */
                   public static void releaseAllVideos() {
                                   Logger.i("releaseAllVideos");
                                   if (mCurrentWasuvd != null) {
                                                   // reset saves progress for states 4 and 5 and stops
                                                   // the player; clearing the static lets the next
                                                   // startVideo begin without resetting it again.
                                                   mCurrentWasuvd.reset();
                                                   mCurrentWasuvd = null;
                                   }
                   }
                   
                   /**
                    * 释放悬浮窗
                    */
                   public void clearFloatScreen() {
                                   // Brings back the status bar, the normal orientation and the
                                   // system UI before the view detaches itself.
                                   PlayerUtil.showStatusBar(getContext());
                                   
                                   PlayerUtil.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
                                   
                                   PlayerUtil.showSystemUI(getContext());
                                   
                                   // Removes this view from the activity's decor view. This
                                   // changes the layout only if the view was added there;
                                   // scanForActivity has to find an activity here.
                                   ViewGroup viewGroup = (ViewGroup) PlayerUtil.scanForActivity(getContext()).getWindow().getDecorView();
                                   viewGroup.removeView(this);
                                   if (wasuVideoView != null)
                                                   wasuVideoView.stopPlayback();
                                   // Clears the static active instance without calling reset, so
                                   // no progress is saved on this path.
                                   mCurrentWasuvd = null;
                   }
                   
                   /**
                    * 创建一个dialog
                    */
                   public Dialog createDialogWithView(View contentView) {
                                   // Builds one of the drag overlay dialogs around the given
                                   // content view.
                                   Dialog dialog = new Dialog(getContext(), R.style.lib_video_style_dialog_progress);
                                   dialog.setContentView(contentView);
                                   Window window = dialog.getWindow();
                                   // Not focusable, not touch modal and not touchable: touch
                                   // events go to the window behind, so the drag keeps reaching
                                   // the video surface while the overlay is visible.
                                   window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                   window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                                   window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                   window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                   // Places the overlay at the top centre of the screen with its
                                   // content's own size.
                                   window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                   WindowManager.LayoutParams lp = window.getAttributes();
                                   window.setAttributes(lp);
                                   return dialog;
                   }
                   
                   /**
                    * 消失亮度提示框
                    */
                   public void dismissBrightnessDialog() {
                                   if (mBrightnessDialog != null) {
                                                   mBrightnessDialog.dismiss();
                                   }
                   }
                   
                   /**
                    * 消失progress提示框
                    */
                   public void dismissProgressDialog() {
                                   if (mProgressDialog != null) {
                                                   mProgressDialog.dismiss();
                                   }
                   }
                   
                   /**
                    * 消失音量提示框
                    */
                   public void dismissVolumeDialog() {
                                   if (mVolumeDialog != null) {
                                                   mVolumeDialog.dismiss();
                                   }
                   }
                   
                   /**
                    * Looks through the player view's direct children and grabs a frame from the
                    * first TextureView. Returns null when there is no player view or no
                    * TextureView child.
                    */
                   public Bitmap getBitMap() {
                                   if (wasuVideoView != null) {
                                                   for (int i = 0; i < wasuVideoView.getChildCount(); i++) {
                                                                   if (wasuVideoView.getChildAt(i) instanceof TextureView) {
                                                                                   TextureView textureView = (TextureView) wasuVideoView.getChildAt(i);
                                                                                   return textureView.getBitmap();
                                                                   }
                                                   }
                                   }
                                   return null;
                   }
                   
                   /**
                    * 获取当前播放的位置
                    */
                   public int getCurrentPosition() {
                                   // Returns 0 when the player throws IllegalStateException, so
                                   // callers see 0 rather than an exception.
                                   int position = 0;
                                   try {
                                                   position = wasuVideoView.getCurrentPosition();
                                   } catch (IllegalStateException e) {
                                                   e.printStackTrace();
                                   }
                                   return position;
                   }
                   
                   /**
                    * 只有正在播放才获取进度，预缓冲不能返回正确值
                    */
                   public int getCurrentPositionWhenPlaying() {
                                   int position = 0;
                                   // Positions are read only while playing (4) or paused (5); in
                                   // every other state, and when the read fails, the result is 0.
                                   if (mPlayerState == 4 ||
                                                                   mPlayerState == 5) {
                                                   try {
                                                                   position = wasuVideoView.getCurrentPosition();
                                                   } catch (IllegalStateException e) {
                                                                   e.printStackTrace();
                                                                   return position;
                                                   }
                                   }
                                   return position;
                   }
                   
                   /**
                    * 获取总时长
                    */
                   public int getDuration() {
                                   // Returns 0 if the player throws IllegalStateException; other
                                   // values are passed through unchanged, including negative ones.
                                   int duration = 0;
                                   try {
                                                   duration = wasuVideoView.getDuration();
                                   } catch (IllegalStateException e) {
                                                   e.printStackTrace();
                                   }
                                   return duration;
                   }
                   
                   /**
                    * 真实的播放时长
                    */
                   public int getRealPlayTime() {
                                   // A negative counter is first reset to 0. With a negative
                                   // duration the counter is returned as is; otherwise it is
                                   // capped by the duration. Example: counter 65000 with duration
                                   // 60000 returns 60000.
                                   if (mRealPlayTime < 0) {
                                                   mRealPlayTime = 0;
                                   }
                                   if (getDuration() < 0) {
                                                   return mRealPlayTime;
                                   }
                                   int duration = 0;
                                   try {
                                                   duration = Math.min(mRealPlayTime, getDuration());
                                   } catch (IllegalStateException e) {
                                                   e.printStackTrace();
                                   }
                                   return duration;
                   }
                   
                   /**
                    * Called from init during construction; the returned binding's root has to
                    * contain the fl_surface_container WasuVideoView.
                    */
                   public abstract T getViewBinding(Context context);
                   
                   public WasuVideoView getWasuVideoView() {
                                   return wasuVideoView;
                   }
                   
                   /**
                    * 切换全屏
                    */
                   public void gotoScreenFullscreen() {
                                   // Toggles on isFullScreen: each call either leaves or enters
                                   // full screen, depending on the current value. getLayoutParams
                                   // must not be null, so the view has to be attached to a parent.
                                   if (isFullScreen) {
                                                   //退出全屏显示小屏
                                                   isFullScreen = false;
                                                   ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                                   // Restores the height recorded in init. If that
                                                   // height equals the screen height (the view was
                                                   // measured while full screen), 202 dp is used
                                                   // instead. Example: mHeight 1920 on a 1920 px screen
                                                   // restores 202 dp.
                                                   layoutParams.height = (mHeight == ScreenUtils.getScreenHeight() ? ConvertUtils.dp2px(getContext(), 202) : mHeight);
                                                   // The surface gets the same height so that it
                                                   // shrinks together with this view.
                                                   wasuVideoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height));
                                                   setLayoutParams(layoutParams);
                                                   PlayerUtil.showStatusBar(getContext());    //显示状态栏
                                                   PlayerUtil.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
                                                   
                                                   PlayerUtil.showSystemUI(getContext());
                                   } else {
                                                   //点击全屏, 隐藏状态栏  横屏
                                                   PlayerUtil.hideStatusBar(getContext());
                                                   // Full-screen orientation comes from the static
                                                   // FULLSCREEN_ORIENTATION, so changing it affects
                                                   // every instance.
                                                   PlayerUtil.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
                                                   PlayerUtil.hideSystemUI(getContext());
                                                   isFullScreen = true;
                                                   
                                                   ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                                   // Both this view and the surface are set to fill
                                                   // their parent.
                                                   layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                                   wasuVideoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                                   setLayoutParams(layoutParams);
                                   }
                   }
                   
                   /**
                    * 判断播放类型
                    */
                   public boolean hasScreenStyle(int screenStyle) {
                                   // True only when every bit of screenStyle is set. Example:
                                   // mScreen = SCREEN_FULLSCREEN | SCREEN_LIVE = 12, so
                                   // hasScreenStyle(4) is true and hasScreenStyle(16) is false.
                                   return (mScreen & screenStyle) == screenStyle;
                   }
                   
                   /**
                    * Height recorded once after the first layout; 0 until then.
                    * gotoScreenFullscreen uses it to restore the non-full-screen size.
                    */
                   public int mHeight=0;
                   public void init(Context context) {
                                   // The subclass binding is created first because the surface
                                   // lookup below searches its root.
                                   T itemView = getViewBinding(context);
                                   mViewBinding = itemView;
                                   View root = itemView.getRoot();
                                   // getHeight is 0 during construction, so the reading is posted
                                   // to run after layout. The check keeps the first non-zero
                                   // height.
                                   post(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                                   if (mHeight==0){
                                                                                   mHeight= getHeight();
                                                                   }
                                                   }
                                   });
                                   // Everything tied to playback hooks onto this view: player
                                   // callbacks, clicks and touches, the last of which feed the
                                   // gesture detector.
                                   wasuVideoView = (WasuVideoView) root.findViewById(R.id.fl_surface_container);
                                   if (wasuVideoView != null) {
                                                   wasuVideoView.setPlayerListener(this);
                                                   wasuVideoView.setOnClickListener(this);
                                                   wasuVideoView.setOnTouchListener(this);
                                                   // Player type 1 and scale type 0 are the starting
                                                   // settings; setPlayerType can change the player type
                                                   // later.
                                                   setPlayerType(1);
                                                   wasuVideoView.setScaleType(0);
                                   }
                                   // Created after the surface listeners are attached; onTouch
                                   // feeds it every touch on the surface.
                                   mGestureDetector = new GestureDetector(getContext(), mSimpleOnGestureListener);
                                   mPlayerState = 0;
                   }
                   
                   /**
                    * 判断是否正在播放
                    */
                   public boolean isPlaying() {
                                   // False when there is no surface view; otherwise the player
                                   // decides.
                                   return wasuVideoView != null && wasuVideoView.isPlaying();
                   }
                   
                   @Override
                   public void onClick(View v) {
                                   v.getId();
                   }
                   
                   /**
                    * 播放是否完成
                    */
                   @Override
                   public void onCompleted(IPlayerView mp) {
                                   // Completion reported after an error (state -1) is ignored.
                                   if (-1 == mPlayerState) {
                                                   return;
                                   }
                                   Runtime.getRuntime().gc();
                                   // A duration of 0 or less at completion leads to a reload of
                                   // the same URL, title and screen style via setUp, and the outer
                                   // listener is not told about the completion.
                                   if (getDuration() <= 0) {
                                                   setUp(mPlayItem.mPlayUrl, videoTitle, mScreen);
                                   } else {
                                                   Logger.i("onAutoCompletion " + " [" + hashCode() + "] ");
                                                   dismissBrightnessDialog();
                                                   dismissProgressDialog();
                                                   dismissVolumeDialog();
                                                   // Moves to state 6 and notifies the state listener
                                                   // before the outer listener is called.
                                                   onStateAutoComplete();
                                                   mPlayerState = 6;
                                                   // Saves progress 0 under the URL, so the next
                                                   // playback of this item starts from the beginning.
                                                   PlayerUtil.saveProgress(getContext(), mPlayItem.mPlayUrl, 0);//清空进度
                                                   if (onMediaPlayerListener != null) {
                                                                   onMediaPlayerListener.onCompleted(mp);
                                                   }
                                   }
                   }
                   
                   /**
                    * 双击事件
                    */
                   public abstract void onDoubleClick();
                   
                   /**
                    * 播放发生异常
                    */
                   @Override
                   public void onError(IPlayerView mp, String what, int extra) {
                                   // Errors always end in reset. The state is set to -1 first, so
                                   // reset's save step for states 4 and 5 is skipped and the
                                   // failed position is not stored.
                                   Logger.i("onError " + what + " - " + extra + " [" + hashCode() + "] ");
                                   mPlayerState = -1;
                                   reset();
                                   // Only this error code triggers a reload of the current item
                                   // through setUp; every other code is reported through
                                   // onStateError with the code and extra in the message.
                                   if ("0399.MEDIA-38".equals(what)) { //视频加载出错，目前尝试 重新加载一次
                                                   Runtime.getRuntime().gc();
                                                   setUp(mPlayItem.mPlayUrl, videoTitle, mScreen);
                                   } else {
                                                   onStateError("加载失败了,请重试\n errorCode-" + what + "  extra-" + extra);
                                   }
                                   // The outer listener hears about the error in both cases, after
                                   // the reload or the error state.
                                   if (onMediaPlayerListener != null) {
                                                   onMediaPlayerListener.onError(mp, what, extra);
                                   }
                   }
                   
                   /**
                    * 视频信息
                    */
                   @Override
                   public void onInfo(IPlayerView mp, int what, int extra) {
                                   // Info codes drive the state: 3 moves a prepared player (state
                                   // 2) to playing, 701 marks buffering and 702 returns to
                                   // playing, as the inline comments mark.
                                   Logger.i("onInfo what - " + what + " extra - " + extra);
                                   if (what == 3) {
                                                   // The 2-to-4 change is reported to the state
                                                   // listener here, because onStatePlaying itself does
                                                   // not notify it.
                                                   if (mPlayerState == 2) {                //当前状态为准备完成
                                                                   if (mPlayerStateListener != null) {
                                                                                   mPlayerStateListener.onPlayerStateChange(mPlayerState, 4);
                                                                   }
                                                                   //首帧加载完成后修改状态为播放中
                                                                   onStatePlaying();
                                                   }
                                   }
                                   
                                   if (what == 701) {  //视频缓冲中
                                                   onStateBuffering();
                                   } else if (what == 702) {    //视频结束缓冲
                                                   // Any 702 sets state 4, even if the player was
                                                   // paused before buffering began.
                                                   onStatePlaying();
                                   }
                                   if (onMediaPlayerListener != null) {
                                                   onMediaPlayerListener.onInfo(mp, what, extra);
                                   }
                   }
                   
                   @Override
                   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                                   super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                   }
                   
                   /**
                    * 准备完成
                    */
                   @Override
                   public void onPrepared(IPlayerView mp) {
                                   // flag is cleared whenever a new preparation completes.
                                   Logger.i("onPrepared " + " [" + hashCode() + "] ");
                                   flag=false;
                                   // Applies a pending start position once and clears it, so a
                                   // later prepare of another item does not reuse it.
                                   if (currentPosition != -1) {
                                                   wasuVideoView.seekTo(currentPosition);
                                                   currentPosition = -1;
                                   }
                                   // When preloading, playback is not started here;
                                   // startVideoAfterPreloading starts it later. A view already
                                   // paused (state 5) is also not started.
                                   if (!preloading) {
                                                   if (mPlayerState != 5) {
                                                                   wasuVideoView.start();
                                                   }
                                                   preloading = false;
                                   }
                                   

                                   // State 2 is set after start has been called, so the later info
                                   // code 3 finds state 2 and moves it to playing.
                                   if (mPlayerStateListener != null) {
                                                   mPlayerStateListener.onPlayerStateChange(mPlayerState, 2);
                                   }
                                   mPlayerState = 2;
                                   if (onMediaPlayerListener != null) {
                                                   onMediaPlayerListener.onPrepared(mp);
                                   }
                   }
                   
                   @Override
                   public void onProgress(IPlayerView mp, int currentPosition, int bufferPosition, int percent) {
                                   // Progress is handled only while playing or paused; in other
                                   // states the callback is dropped and the outer listener never
                                   // sees it.
                                   if (mPlayerState == 4 ||
                                                                   mPlayerState == 5) { //处于播放中或暂停状态
                                                   // Posted to the view's thread so setProgress, and
                                                   // the outer listener, run there.
                                                   post(() -> {
                                                                   setProgress(currentPosition, getDuration(), percent);
                                                                   if (onMediaPlayerListener != null) {
                                                                                   // The outer listener receives the total duration as
                                                                                   // its second argument.
                                                                                   onMediaPlayerListener.onProgress(mp, currentPosition, getDuration(), percent);
                                                                   }
                                                                   // Each callback that finds state 4 when it runs adds
                                                                   // 1000, so the counter counts callbacks during
                                                                   // playback, not measured time.
                                                                   if (mPlayerState == 4) {
                                                                                   mRealPlayTime += 1000;
                                                                   }
                                                   });
                                   }
                   }
                   
                   /**
                    * 屏幕单击事件
                    */
                   public void onSingleClick() {
                   }
                   
                   @Override
                   public void onStart(IPlayerView mp) {
                                   // Start events need no internal handling and go straight to the
                                   // outer listener.
                                   if (onMediaPlayerListener != null) {
                                                   onMediaPlayerListener.onStart(mp);
                                   }
                   }
                   
                   /**
                    * 播放结束状态
                    */
                   public void onStateAutoComplete() {
                                   // All the onState methods follow one pattern: report (old, new)
                                   // to the state listener, then overwrite mPlayerState.
                                   if (mPlayerStateListener != null) {
                                                   mPlayerStateListener.onPlayerStateChange(mPlayerState, 6);
                                   }
                                   mPlayerState = 6;
                   }
                   
                   /**
                    * 正在缓冲
                    */
                   public void onStateBuffering() {
                                   // Buffering uses state 3, the same value as preparing.
                                   if (mPlayerStateListener != null) {
                                                   mPlayerStateListener.onPlayerStateChange(mPlayerState, 3);
                                   }
                                   mPlayerState = 3;
                   }
                   
                   /**
                    * 错误状态
                    */
                   public void onStateError() {
                                   // Sets the error state, which blocks the resume helper,
                                   // completion handling and the seek gesture.
                                   if (mPlayerStateListener != null) {
                                                   mPlayerStateListener.onPlayerStateChange(mPlayerState, -1);
                                   }
                                   mPlayerState = -1;
                   }
                   
                   /**
                    * 错误状态
                    */
                   public void onStateError(String message) {
                                   // Same transition to -1 as the variant without a message.
                                   if (mPlayerStateListener != null) {
                                                   mPlayerStateListener.onPlayerStateChange(mPlayerState, -1);
                                   }
                                   mPlayerState = -1;
                   }
                   
                   /**
                    * 正常状态
                    */
                   public void onStateNormal() {
                                   // State 0 is set by setUp after loading; goOnPlayOnPause
                                   // releases an instance that is still in this state.
                                   if (mPlayerStateListener != null) {
                                                   mPlayerStateListener.onPlayerStateChange(mPlayerState, 0);
                                   }
                                   mPlayerState = 0;
                   }
                   
                   /**
                    * 暂停状态
                    */
                   public void onStatePause() {
                                   // State 5 is the only state that goOnPlayOnResume acts on.
                                   if (mPlayerStateListener != null) {
                                                   mPlayerStateListener.onPlayerStateChange(mPlayerState, 5);
                                   }
                                   mPlayerState = 5;
                   }
                   
                   /**
                    * 改变 UI
                    */
                   public void onStatePlaying() {
                                   // Sets state 4 without reporting to the state listener.
                                   mPlayerState = 4;
                   }
                   
                   /**
                    * 准备开始播放
                    */
                   public void onStatePreparing() {
                                   // Called from startVideo; state 3 here means waiting for
                                   // onPrepared.
                                   if (mPlayerStateListener != null) {
                                                   mPlayerStateListener.onPlayerStateChange(mPlayerState, 3);
                                   }
                                   mPlayerState = 3;
                   }
                   
                   @Override
                   public void onStatusChanged(IPlayerView mp, int status) {
                                   if (onMediaPlayerListener != null) {
                                                   onMediaPlayerListener.onStatusChanged(mp, status);
                                   }
                   }
                   
                   @SuppressLint("ClickableViewAccessibility")
                   @Override
                   public boolean onTouch(View v, MotionEvent event) {
                                   // Handles touches only for the surface view, and only while the
                                   // screen is not locked; otherwise the event is not consumed.
                                   int i = v.getId();
                                   if (i == R.id.fl_surface_container && !isLockScreen) {
                                                   // The detector sees the event first, so a scroll
                                                   // that chooses or applies a gesture has already
                                                   // happened when the ACTION_UP branch below runs.
                                                   mGestureDetector.onTouchEvent(event);
                                                   int action = event.getAction();
                                                   switch (action) {
                                                                   case MotionEvent.ACTION_DOWN:
                                                                                   // Stores the down point for the 10 px test on
                                                                                   // finger-up. Moves fall through to the final return
                                                                                   // false and are not consumed.
                                                                                   touchDwnX = event.getX();
                                                                                   touchDwnY = event.getY();
                                                                                   break;
                                                                   case MotionEvent.ACTION_UP:
                                                                                   // Finger-up closes all three overlays, whatever
                                                                                   // gesture ran.
                                                                                   dismissProgressDialog();
                                                                                   dismissVolumeDialog();
                                                                                   dismissBrightnessDialog();
                                                                                   // The seek is applied only once, when the finger
                                                                                   // lifts, using the last target computed in
                                                                                   // changePosition. Then the event is consumed if the
                                                                                   // finger moved 10 px or more on either axis.
                                                                                   // Example: down (500,300), up (505,330) is consumed;
                                                                                   // up (505,304) is not, so the surface's own click
                                                                                   // handling can run.
                                                                                   if (mGestureChangeState == GESTURE_CHANGE_POSITION && gestureChangePositionEnable) {
                                                                                                   wasuVideoView.seekTo(mSeekTimePosition);
                                                                                   }
                                                                                   //移动距离较大时消费事件
                                                                                   return !(Math.abs(touchDwnX - event.getX()) < 10) || !(Math.abs(touchDwnY - event.getY()) < 10);
                                                   }
                                   }
                                   return false;
                   }
                   
                   /**
                    * Used by setUp, onError, startVideo and releaseAllVideos. It needs a non-null
                    * surface view and an activity reachable from the context.
                    */
                   public void reset() {
                                   Logger.i("reset " + " [" + this.hashCode() + "] ");
                                   // Progress is saved only while playing or paused, keyed by the
                                   // current URL.
                                   if (mPlayerState == 4 || mPlayerState == 5) {
                                                   long position = getCurrentPositionWhenPlaying();
                                                   if (mPlayItem != null) {
                                                                   PlayerUtil.saveProgress(getContext(), mPlayItem.mPlayUrl, position);
                                                   }
                                   }
                                   // Clears every screen style; setUp sets a new style afterwards
                                   // unless it is given SCREEN_NONE.
                                   mScreen = 0;
                                   
                                   dismissBrightnessDialog();
                                   dismissProgressDialog();
                                   dismissVolumeDialog();
                                   wasuVideoView.stopPlayback();
                                   // Stops keeping the screen on; setUp and startVideo set this
                                   // flag again.
                                   PlayerUtil.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                   }
                   
                   /**
                    * 是否开启改变亮度手势
                    *
                    * @param gestureChangeLightEnable
                    */
                   public void setGestureChangeLightEnable(boolean gestureChangeLightEnable) {
                                   // Takes effect on the next scroll: onScroll checks the flag
                                   // each time before changing brightness.
                                   this.gestureChangeLightEnable = gestureChangeLightEnable;
                   }
                   
                   /**
                    * 是否开启调整播放位置手势
                    *
                    * @param gestureChangePositionEnable
                    */
                   public void setGestureChangePositionEnable(boolean gestureChangePositionEnable) {
                                   // Also controls whether onTouch seeks on finger-up.
                                   this.gestureChangePositionEnable = gestureChangePositionEnable;
                   }
                   
                   /**
                    * 是否开启改变音量手势
                    *
                    * @param gestureChangeVolumeEnable
                    */
                   public void setGestureChangeVolumeEnable(boolean gestureChangeVolumeEnable) {
                                   // Checked on each scroll before the stream volume is changed.
                                   this.gestureChangeVolumeEnable = gestureChangeVolumeEnable;
                   }
                   
                   /**
                    * 播放监听器
                    *
                    * @param l
                    */
                   public void setOnMediaPlayerListener(IMediaPlayerListener l) {
                                   // Replaces any previous outer listener; a null value turns off
                                   // forwarding.
                                   onMediaPlayerListener = l;
                   }
                   
                   public void setPlayerStateListener(IPlayerStateListener listener) {
                                   mPlayerStateListener = listener;
                   }
                   
                   /**
                    * 切换播放内核类型
                    *
                    * @param type
                    */
                   public void setPlayerType(int type) {
                                   // Passed to the surface view; init sets type 1.
                                   wasuVideoView.setPlayerType(type);
                   }
                   
                   /**
                    * Called on the view's thread from onProgress with the position, the duration
                    * and the percentage from the player.
                    */
                   public abstract void setProgress(int progress, int max, int percent);
                   
                   public void setRealPlayTime(int realPlayTime) {
                                   // Lets a caller carry the counter across items; use it together
                                   // with setUp(..., keepProgress = true), because otherwise setUp
                                   // resets it to 0.
                                   mRealPlayTime = realPlayTime;
                   }
                   
                   /**
                    * The String overloads build a PlayItem from the URL and then store the title.
                    * onCompleted and onError reuse that title when they reload. The PlayItem
                    * overloads leave videoTitle unchanged.
                    */
                   public void setUp(String url) {
                                   setUp(PlayItem.fromUrl(url), "", SCREEN_NORMAL);
                                   videoTitle = "";   
                   }
                   
                   public void setUp(String url, String title) {
                                   setUp(PlayItem.fromUrl(url), title, SCREEN_NORMAL);
                                   videoTitle = title;
                   }
                   
                   public void setUp(String url, String title, boolean keepProgress) {
                                   // keepProgress = true keeps mRealPlayTime across the reload.
                                   setUp(PlayItem.fromUrl(url), title, SCREEN_NORMAL, keepProgress);
                                   videoTitle = title;
                   }
                   
                   public void setUp(String url, int screen) {
                                   // The title is stored as an empty string for this overload.
                                   setUp(PlayItem.fromUrl(url), "", screen);
                                   videoTitle = "";
                   }
                   
                   public void setUp(String url, String title, int screen) {
                                   setUp(PlayItem.fromUrl(url), title, screen);
                                   videoTitle = title;
                   }
                   
                   public void setUp(PlayItem item, String title, int screen) {
                                   // Delegates with keepProgress false, so the play-time counter
                                   // starts again at 0.
                                   setUp(item, title, screen, false);
                   }

                   
                   /**
                    *
                    * @param item         视频对象
                    */
                   public void setUp(PlayItem item, String title, int screen, boolean keepProgress) {
                                   // Calls within 200 ms of gobakFullscreenTime return without
                                   // doing anything, so the current playback is left as it is.
                                   if (System.currentTimeMillis() - gobakFullscreenTime < 200) {
                                                   //退出全屏后200毫秒内不处理
                                                   return;
                                   }
                                   // An item whose URL ObjectUtils reports as empty is ignored,
                                   // before reset, so the current playback keeps going.
                                   if (ObjectUtils.isEmpty(item.mPlayUrl)) {
                                                   //播放地址为空的时候不做处理
                                                   return;
                                   }
                                   //播放器视频时候界面禁止黑屏
                                   reset();
                                   // reset runs first, saving the old item's progress and stopping
                                   // it. Then the screen is kept on for the new item.
                                   if (PlayerUtil.scanForActivity(getContext()) != null) {
                                                   PlayerUtil.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                   }
                                   mPlayItem = item;
                                   // Gives the item to the player; playback starts later through
                                   // startVideo and onPrepared.
                                   wasuVideoView.setVideoPath(item);
                                   // reset has just set mScreen to 0, so passing SCREEN_NONE
                                   // leaves it at 0.
                                   if (screen == SCREEN_NONE) {
                                                   //SCREEN_NONE 时保留当前播放模式
                                   } else {
                                                   mScreen = screen;
                                   }
                                   // gotoScreenFullscreen toggles on isFullScreen, so what this
                                   // call does depends on whether the view is already full screen.
                                   if (hasScreenStyle(SCREEN_FULLSCREEN))
                                                   gotoScreenFullscreen();
   
                                   setTitle(title);
                                   // Ends in state 0; a call to startVideo or
                                   // startVideoAfterPreloading is needed to move on.
                                   onStateNormal();
                                   if (!keepProgress) {
                                                   mRealPlayTime = 0;
                                   }
                   }
                   
                   public abstract void setTitle(String title);
                   
                   
                   /**
                    * 显示亮度提示框
                    *
                    * @param percent
                    */
                   public void showBrightnessDialog(int percent) {
                                   // The layout is inflated once and its views are cached; later
                                   // calls only update them.
                                   if (mBrightnessDialog == null) {
                                                   View localView = LayoutInflater.from(getContext()).inflate(R.layout.lib_video_dialog_brightness, null);
                                                   mDialogBrightnessImageView = localView.findViewById(R.id.iv_brightness);
                                                   mDialogBrightnessTextView = localView.findViewById(R.id.tv_brightness);
                                                   mDialogBrightnessProgressBar = localView.findViewById(R.id.brightness_progressbar);
   
                                                   mBrightnessDialog = createDialogWithView(localView);
                                   }
                                   if (!mBrightnessDialog.isShowing()) {
                                                   mBrightnessDialog.show();
                                   }
                                   // The icon's selected look is chosen from the value before
                                   // clamping, so 0 or less shows it.
                                   if (percent <= 0) {
                                                   mDialogBrightnessImageView.setSelected(true);
                                   } else {
                                                   mDialogBrightnessImageView.setSelected(false);
                                   }
                                   // Clamps to 0–100 for the text and the bar; changeBrightness
                                   // may pass values outside that range.
                                   if (percent > 100) {
                                                   percent = 100;
                                   } else if (percent < 0) {
                                                   percent = 0;
                                   }
                                   mDialogBrightnessTextView.setText(PlayerUtil.parsePercent(percent));
                                   mDialogBrightnessProgressBar.setProgress(percent);
                   }
                   
                   //  水平居中，偏上显示 进度
                   public void showProgressDialog(float deltaX,
                                                                  String seekTime, long seekTimePosition,
                                                                  String totalTime, long totalTimeDuration) {
                                   // Inflated on first use, like the other overlays, and reused
                                   // for the rest of the view's life.
                                   if (mProgressDialog == null) {
                                                   View localView = LayoutInflater.from(getContext()).inflate(R.layout.lib_video_dialog_progress, null);
                                                   mDialogProgressBar = (ProgressBar) localView.findViewById(R.id.duration_progressbar);
                                                   mDialogSeekTime = (TextView) localView.findViewById(R.id.tv_current);
                                                   mDialogTotalTime = (TextView) localView.findViewById(R.id.tv_duration);
                                                   mDialogIcon = (ImageView) localView.findViewById(R.id.duration_image_tip);
                                                   mProgressDialog = createDialogWithView(localView);
                                   }
                                   if (!mProgressDialog.isShowing()) {
                                                   mProgressDialog.show();
                                   }
                                   mDialogSeekTime.setText(seekTime);
                                   mDialogTotalTime.setText(" / " + "" + totalTime);
                                   int progress = 0;
                                   // A duration of 0 or less shows 0% and avoids dividing by zero;
                                   // otherwise the bar shows the target as a share of the
                                   // duration, e.g. 270000 of 600000 is 45.
                                   if (totalTimeDuration <= 0) {
                                                   progress = 0;
                                   } else {
                                                   progress = (int) (seekTimePosition * 100 / totalTimeDuration);
                                   }
                                   mDialogProgressBar.setProgress(progress);
                                   // A positive drag shows the forward icon; zero or negative
                                   // shows the backward icon.
                                   if (deltaX > 0) {
                                                   mDialogIcon.setBackgroundResource(R.drawable.ws_forward_icon);
                                   } else {
                                                   mDialogIcon.setBackgroundResource(R.drawable.ws_backward_icon);
                                   }
                   }
                   
                   /**
                    * 显示音量提示框
                    *
                    * @param percent
                    */
                   public void showVolumeDialog(float deltaY, int percent) {
                                   // Built once; only the icon and the bar are kept, since the
                                   // percentage is shown just as bar progress.
                                   if (mVolumeDialog == null) {
                                                   View localView = LayoutInflater.from(getContext()).inflate(R.layout.lib_video_dialog_volume, null);
                                                   mDialogVolumeImageView = localView.findViewById(R.id.volume_image_tip);
                                                   mDialogVolumeProgressBar = localView.findViewById(R.id.volume_progressbar);
                                                   mVolumeDialog = createDialogWithView(localView);
                                   }
                                   if (!mVolumeDialog.isShowing()) {
                                                   mVolumeDialog.show();
                                   }
                                   // Zero or less selects the icon; the value is clamped
                                   // afterwards for the bar.
                                   if (percent <= 0) {
                                                   mDialogVolumeImageView.setSelected(true);
                                   } else {
                                                   mDialogVolumeImageView.setSelected(false);
                                   }
                                   if (percent > 100) {
                                                   percent = 100;
                                   } else if (percent < 0) {
                                                   percent = 0;
                                   }
                                   mDialogVolumeProgressBar.setProgress(percent);
                   }
                   
                   /**
                    * 显示wifi确定对话框
                    */
                   public void showWifiDialog() {
                                   // Asks for confirmation before playing on a non-WiFi network,
                                   // using strings from the app resources.
                                   AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                   builder.setMessage(getResources().getString(R.string.lib_video_tips_not_wifi));
                                   // Confirming starts the video and sets the static flag, which
                                   // is shared by all instances.
                                   builder.setPositiveButton(getResources().getString(R.string.lib_video_tips_not_wifi_confirm), (dialog, which) -> {
                                                   dialog.dismiss();
                                                   startVideo();// 继续播放
                                                   WIFI_TIP_DIALOG_SHOWED = true;
                                   });
                                   // Declining runs clearFloatScreen, which restores the system
                                   // UI, detaches this view from the decor view and stops
                                   // playback.
                                   builder.setNegativeButton(getResources().getString(R.string.lib_video_tips_not_wifi_cancel), (dialog,
                                                                   which) -> {
                                                                   dialog.dismiss();
                                                                   clearFloatScreen();
                                   });
                                   builder.setOnCancelListener(dialog -> dialog.dismiss());
                                   builder.create().show();
                   }
                   
                   /**
                    * Makes this view the single active instance. Any previous one is reset first,
                    * including this view itself when it is already current.
                    */
                   public void startVideo() {
                                   if (mCurrentWasuvd != null) {
                                                   mCurrentWasuvd.reset();
                                                   mCurrentWasuvd = null;
                                   }
                                   mCurrentWasuvd = this;
                                   // Fetches the audio manager up front so the volume gesture
                                   // finds it already set.
                                   mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                                   if (PlayerUtil.scanForActivity(getContext()) != null) {
                                                   PlayerUtil.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                   }
                                   // Only moves to state 3; the player start happens in onPrepared
                                   // once preparation finishes.
                                   onStatePreparing();
                   }
                   
                   public void startVideoAfterPreloading() {
                                   // If preparation already finished (state 2), starts playback
                                   // directly. Otherwise it clears preloading and goes through
                                   // startVideo, so that onPrepared starts playback when it
                                   // arrives.
                                   if (mPlayerState == 2) {
                                                   wasuVideoView.start();
                                   } else {
                                                   preloading = false;
                                                   startVideo();
                                   }
                   }
                   
                   public void stopPlayback() {
                                   // Unlike reset, this saves no progress, leaves the screen
                                   // styles and dialogs as they are, and does not touch the
                                   // keep-screen-on flag.
                                   if (wasuVideoView != null) {
                                                   wasuVideoView.stopPlayback();
                                   }
                   }
   }
