/*
 * Control bar for playback: a play/pause button, a seek bar with position and duration labels, a
 * thin bottom progress bar, a buffering indicator, and buttons to switch to landscape or portrait.
 * showControls shows the full bar and shadow and hides the thin bar, then posts
 * hideProgressRunnable through the handler after 3000 ms to reverse that. Tapping the view hides
 * the bar at once or shows it again. showPlaying, showPaused and showBuffering all show the
 * controls again. updateProgress copies duration, position and loaded amount from the player into
 * both bars unless the user is dragging.
 */
package zjol.com.cn.player.manager.normal.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.player.manager.normal.base.ControlListener;
import zjol.com.cn.player.manager.normal.base.PlayerController;
import zjol.com.cn.player.utils.TimeUtils;

/**
 * 控制栏：进度条 UI
 */
public class DailyLivePlaybackProgressControllerView extends RelativeLayout implements PlayerController {
    @BindView(4239)
    ImageView ivPlay;  // 播放&暂停按钮
    @BindView(4922)
    LinearLayout playerProgressBarFullContainer;  //  进度条所在容器，控制进度条的显隐
    @BindView(4924)
    SeekBar seekBar;           //   拖动进度条
    @BindView(5576)
    TextView tvPosition;    //  当前进度
    @BindView(5432)
    TextView tvDuration;    //   总时长
    @BindView(4905)
    ProgressBar bottomProgressBar;  //    底部进度条
    @BindView(4278)
    ImageView ivSpread;   //   横屏切换按钮
    @BindView(4512)
    ImageView loadingView; // 加载中的视图
    @BindView(4390)
    LinearLayout llBuffering; // 加载中的容器
    @BindView(4259)
    ImageView ivRect; // 竖屏切换按钮
    @BindView(3894)
    FrameLayout flShadow; // 阴影 控制竖屏和横屏阴影显示

    /**
     * Assigned in setPlayer; the listeners read this field at click time, so they follow whichever
     * player was set last.
     */
    VideoPlayer player;
    /**
     * The builder's context; its type decides which orientation button initView shows.
     */
    private Activity activity;

    private boolean isSeeking; // 是否正在拖动进度条
    private Handler handler = new Handler();   // 句柄，用来延时隐藏进度条
    private DailyPlayerManager.Builder playerBuilder;
    private ControlListener callback;

    public DailyLivePlaybackProgressControllerView(DailyPlayerManager.Builder playerBuilder, VideoPlayer player, ControlListener controlListener) {
        super(playerBuilder.getContext());
        this.playerBuilder = playerBuilder;
        this.callback = controlListener;
        // activity must be set before initView, which checks whether it is the full-screen
        // activity.
        this.activity = playerBuilder.getContext();
        initView(activity);
        // Must follow initView, because setPlayer binds listeners to the bound views and sets the
        // initial play/pause state.
        setPlayer(player);
    }

    private void bindListeners() {
        // 播放&暂停按钮
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means paused (showPaused sets it, showPlaying clears it), so a click on
                // a selected button plays and otherwise pauses.
                if (v.isSelected()) {
                    player.play();
                } else {
                    player.pause();
                }

                // The selected flag, read again after the play or pause call, picks which
                // analytics callback fires.
                if (!v.isSelected()) {
                    if (playerBuilder.getPlayAnalyCallBack() != null) {
                        playerBuilder.getPlayAnalyCallBack().onPauseClick(v);
                    }
                } else {
                    if (playerBuilder.getPlayAnalyCallBack() != null) {
                        playerBuilder.getPlayAnalyCallBack().onPlayClick(v);
                    }
                }
            }
        });

        // 竖屏模式下点击进行全屏显示
        ivSpread.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.switchToLandscape(1);
                }
            }
        });

        ivRect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRectClicked();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; updateProgress sets it itself for
                // programmatic changes.
                if (fromUser) {
                    String timeStr = TimeUtils.formatTime(seekBar.getProgress());
                    tvPosition.setText(timeStr);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While true, updateProgress leaves both bars and labels alone, so the thumb does
                // not jump back under the finger.
                isSeeking = true;
                if (playerBuilder.getPlayAnalyCallBack() != null) {
                    playerBuilder.getPlayAnalyCallBack().onSeekStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                if (null != player) {
                    // Seeking happens once, on release, to the thumb position, in the same units
                    // as the max that updateProgress takes from getDuration.
                    player.seekTo(seekBar.getProgress());
                }
            }
        });

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If visible, any pending hide is dropped and the hide is posted to run at once.
                // Otherwise showControls shows the bar and starts a new 3-second timer.
                if (playerProgressBarFullContainer.getVisibility() == VISIBLE) {
                    handler.removeCallbacks(hideProgressRunnable);
                    handler.post(hideProgressRunnable);
                } else {
                    showControls();
                }
            }
        });

    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_daily_layout_live_playback, this, true);
        ButterKnife.bind(this, view);
        this.setTag("controller");

        // Inside the full-screen activity only the portrait button shows; elsewhere only the
        // landscape button shows.
        if (activity instanceof LandFullScreenActivity) {
            ivSpread.setVisibility(GONE);
            ivRect.setVisibility(VISIBLE);
        } else {
            ivSpread.setVisibility(VISIBLE);
            ivRect.setVisibility(GONE);
        }

        GlideApp.with(loadingView)
                .asGif()
                .load(R.mipmap.module_player_vertical_footer_loadmore_loading)
                .into(loadingView);
    }

    //竖屏切换
    private void onRectClicked() {
        if (callback != null) {
            callback.switchToPortrait(1);
        }
    }

    /**
     * 更新进度条UI
     */
    @Override
    public void updateProgress() {
        if (!isSeeking && player != null) {
            try {
                // Duration is cast to int for both maxima. A failing player call is caught and
                // printed, and any setters that already ran keep their values.
                seekBar.setMax((int) player.getDuration());
                bottomProgressBar.setMax((int) player.getDuration());
                seekBar.setProgress(player.getMediaPlayer().getCurrentPlaybackTime());
                bottomProgressBar.setProgress(player.getMediaPlayer().getCurrentPlaybackTime());
                seekBar.setSecondaryProgress(player.getMediaPlayer().getLoadedProgress());
                bottomProgressBar.setSecondaryProgress(player.getMediaPlayer().getLoadedProgress());

                String duration = TimeUtils.formatTime(player.getDuration());
                tvDuration.setText(duration);

                String currentPlaybackTime = TimeUtils.formatTime(player.getMediaPlayer().getCurrentPlaybackTime());
                tvPosition.setText(currentPlaybackTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进入loading状态
     */
    @Override
    public void showBuffering() {
        hideBuffering();
        llBuffering.setVisibility(VISIBLE);
        showControls();
    }

    @Override
    public void showPlaying() {
        hideBuffering();
        // Cleared selection marks the button as showing the playing state, which the click handler
        // reads to decide whether to pause.
        ivPlay.setSelected(false);
        showControls();
    }

    @Override
    public void showPaused() {
        hideBuffering();
        ivPlay.setSelected(true);
        showControls();
    }

    /**
     * 是否正在缓冲
     */
    @Override
    public boolean isBuffering() {
        return llBuffering.getVisibility() == VISIBLE;
    }

    /**
     * 隐藏缓冲图标
     */
    @Override
    public void hideBuffering() {
        llBuffering.setVisibility(GONE);
    }

    @Override
    public void requestHide() {
        // Delegates to the player, which is dereferenced without a null check here.
        player.hideController();
    }


    /**
     * 立即隐藏进度条
     */
    public void scheduleHide() {
        // A zero delay still queues the runnable, so it runs after the current message; earlier
        // pending posts are not removed.
        int timeout = 0;
        handler.postDelayed(hideProgressRunnable, timeout);
    }

    /**
     * 隐藏进度条的Runnable
     */
    private final Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            flShadow.setVisibility(GONE); // 隐藏背景阴影图
            playerProgressBarFullContainer.setVisibility(GONE); // 隐藏进度条所在容器
            // The thin bottom bar takes the place of the full control bar while the controls are
            // hidden.
            showBottomProgressBar();
        }
    };

    void showBottomProgressBar() {
        bottomProgressBar.setVisibility(VISIBLE);
    }

    /**
     * 展示进度条，3s 后隐藏
     */
    protected void showControls() {
        if (player == null) {
            return;
        }
        // Dropping the pending hide restarts the 3-second countdown from now; otherwise an earlier
        // post could hide the bar early.
        handler.removeCallbacks(hideProgressRunnable);
        playerProgressBarFullContainer.setVisibility(VISIBLE);
        flShadow.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);
        handler.postDelayed(hideProgressRunnable, 3000);
    }

    @Override
    public View getItemView() {
        return this;
    }

    /**
     * Each call binds all listeners again, replacing the previous ones. player must be non-null,
     * because isPlaying is called on it.
     */
    public void setPlayer(VideoPlayer player) {
        this.player = player;
        bindListeners();
        if (player.isPlaying()) {
            showPlaying();
        } else {
            showPaused();
        }
    }

}
