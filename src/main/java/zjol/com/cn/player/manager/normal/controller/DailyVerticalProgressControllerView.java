/*
 * Video player overlay with play and pause icons, a seek bar with time labels, a mute toggle, and
 * a thin bottom progress bar that replaces the full control bar when the controls hide
 * automatically. The player drives it through onBuffering, onPaused, onPlaying and updateProgress.
 * The seeking flag, set while the user drags, stops updateProgress from overwriting the thumb. The
 * mute state is read from and written to PlaySettings. initView must run before setPlayer, which
 * binds listeners onto the bound views.
 */
package zjol.com.cn.player.manager.normal.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import zjol.com.cn.player.R;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.player.manager.normal.callback.ControlListener;
import zjol.com.cn.player.manager.normal.callback.PlayerController;
import zjol.com.cn.player.utils.PlaySettings;
import zjol.com.cn.player.utils.TimeUtils;

/**
 * 播放器的控制器
 */

public class DailyVerticalProgressControllerView extends RelativeLayout implements PlayerController {
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.player_progress_bar_full_container)
    LinearLayout playerProgressBarFullContainer;
    @BindView(R.id.player_seek_bar_full)
    SeekBar seekBar;
    @BindView(R.id.tv_progress)
    TextView tvPosition;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.player_bottom_progress_bar)
    ProgressBar bottomProgressBar;
    @BindView(R.id.player_ic_volume)
    CheckBox cbMute;
    @BindView(R.id.iv_buffering)
    ImageView ivBuffering;
    @BindView(R.id.ll_buffering)
    LinearLayout llBuffering;
    @BindView(R.id.fl_volumn)
    FrameLayout flVolumn;
    @BindView(R.id.fl_shadow)
    FrameLayout flShadow;
    VideoPlayer player;
    private Activity activity;
    private DailyPlayerManager.Builder builder;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean seeking;
    private Handler handler = new Handler();
    /**
     * Hiding swaps the full bar for bottomProgressBar, so some progress stays visible. The
     * buffering row is not touched.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            flShadow.setVisibility(GONE);
            playerProgressBarFullContainer.setVisibility(GONE);
            bottomProgressBar.setVisibility(VISIBLE);
            ivPause.setVisibility(GONE);
            ivPlay.setVisibility(GONE);
        }
    };
    private ControlListener fullScreenCallback;

    public DailyVerticalProgressControllerView(DailyPlayerManager.Builder builder, VideoPlayer player, ControlListener fullScreenCallback) {
        super(builder.getContext());

        this.builder = builder;
        this.fullScreenCallback = fullScreenCallback;

        activity = builder.getContext();

        initView(activity);
        setPlayer(player);
    }

    private void bindListeners() {
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.play();
            }
        });

        ivPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
            }
        });

        // Checked means muted here. The choice is applied to the media player and saved through
        // PlaySettings, which setPlayer reads back.
        cbMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (isChecked) {
                    player.getMediaPlayer().setIsMute(true);
                } else {
                    player.getMediaPlayer().setIsMute(false);
                }

                PlaySettings.setMute(isChecked);
            }
        });




        // The larger frame forwards taps to the checkbox. performClick toggles the checkbox and so
        // runs the listener above.
        flVolumn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cbMute.performClick();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here. Progress set in code by updateProgress
                // writes the label itself.
                if (fromUser) {
                    String s = TimeUtils.formatTime(seekBar.getProgress());
                    tvPosition.setText(s);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;

                if(builder.getPlayAnalyCallBack() != null){
                    builder.getPlayAnalyCallBack().onSeekStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (player != null) {
                    // The seek target is the seek bar's progress, which uses the same unit as the
                    // max that updateProgress takes from player.getDuration().
                    player.seekTo(seekBar.getProgress());
                }
            }
        });


        // A tap while the bar is visible hides everything at once. Otherwise showControls shows
        // the bar and starts the 3-second hide timer.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (playerProgressBarFullContainer.getVisibility() == VISIBLE) {
                    handler.removeCallbacks(hideRunnable);
                    handler.post(hideRunnable);
                } else {
                    showControls();
                }

            }
        });
    }

    private void initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.module_player_daily_vertical_progress_controller_view, this, true);
        ButterKnife.bind(this, itemView);

        setTag("controller");


        // Rotates 3600 degrees, which is ten full turns, every 9000 ms around the view's centre.
        // That is 400 degrees a second at constant speed, repeating forever, and it starts at
        // creation even while the buffering row is hidden.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(9000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        ivBuffering.startAnimation(rotateAnimation);
    }

    /**
     * 更新播放进度UI
     */
    @Override
    public void updateProgress() {
        // 拖动进度的时候 就不动进度条
        if (seeking) return;

        // Nothing to draw before setPlayer has stored a player.
        if (player == null) {
            return;
        }
        // Both bars share the same max, progress and secondary (loaded) progress, so they stay
        // aligned when one replaces the other. The duration is cast to int for setMax. If a media
        // player query throws, the exception is printed and the rest of this update is skipped.
        try {
            seekBar.setMax((int) player.getDuration());
            bottomProgressBar.setMax((int) player.getDuration());

            seekBar.setProgress(player.getMediaPlayer().getCurrentPlaybackTime());
            bottomProgressBar.setProgress(player.getMediaPlayer().getCurrentPlaybackTime());

            seekBar.setSecondaryProgress(player.getMediaPlayer().getLoadedProgress());
            bottomProgressBar.setSecondaryProgress(player.getMediaPlayer().getLoadedProgress());

            String duration = TimeUtils.formatTime(player.getDuration());
            tvDuration.setText(duration);

            String position = TimeUtils.formatTime(player.getMediaPlayer().getCurrentPlaybackTime());
            tvPosition.setText(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBuffering() {
        // hideStateViews runs first so no play or pause icon shows beside the buffering row.
        // showControls then leaves the icons alone because isBuffering() is true.
        hideStateViews();
        llBuffering.setVisibility(VISIBLE);
        showControls();
    }



    @Override
    public void onPaused() {
        hideStateViews();

        // showControls then sets the icons again from player.isPlaying(), so the icon finally
        // shown follows the player's reported state.
        ivPlay.setVisibility(VISIBLE);
        showControls();
    }

    @Override
    public void onPlaying() {
        hideStateViews();

        ivPause.setVisibility(VISIBLE);
        showControls();
    }

    @Override
    public boolean isBuffering() {
        return llBuffering.getVisibility() == VISIBLE;
    }

    @Override
    public void hideStateViews() {
        ivPause.setVisibility(GONE);
        ivPlay.setVisibility(GONE);
        llBuffering.setVisibility(GONE);
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public void pause() {
        player.pause();
    }

    protected void showControls() {
        // Cancels any pending hide before scheduling a new one, so each call restarts the 3-second
        // countdown.
        if (player == null) return;
        handler.removeCallbacks(hideRunnable);

        playerProgressBarFullContainer.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);

        // While buffering, icon visibility is left as onBuffering set it.
        if (!isBuffering()) {
            if (player.isPlaying()) {
                ivPause.setVisibility(VISIBLE);
                ivPlay.setVisibility(GONE);
            } else {
                ivPause.setVisibility(GONE);
                ivPlay.setVisibility(VISIBLE);
            }
        }

        flShadow.setVisibility(VISIBLE);

        handler.postDelayed(hideRunnable, 3000);
    }


    public void setPlayer(VideoPlayer player) {
        this.player = player;

        bindListeners();

        //获取静音状态
        boolean isMute = PlaySettings.isMute();
        // If the saved value differs from the checkbox, setChecked fires the listener, which
        // applies the value and saves it. The direct setIsMute call covers the case where the
        // checkbox already matches and no listener fires.
        cbMute.setChecked(isMute);
        player.getMediaPlayer().setIsMute(isMute);

        // Both branches end in showControls, so the controls start visible and hide after 3
        // seconds.
        if (player.isPlaying()) {
            onPaused();
        } else {
            onPlaying();
        }
    }


}
