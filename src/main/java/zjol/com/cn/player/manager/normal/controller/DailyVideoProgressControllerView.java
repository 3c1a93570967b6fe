/*
 * Turns a VideoPlayer into an on-screen control overlay by inflating a layout into itself, binding
 * its child views and keeping the seek bar, time labels, buffering indicator and play button in
 * step with the player. The constructor runs initView, which picks list mode (only a volume
 * checkbox, no control panel) or full mode (shadow and control panel shown), and then setPlayer,
 * which wires the listeners and shows the playing or paused state. Each updateProgress call copies
 * duration, position and loaded progress into both the seek bar and a thin bottom bar, except
 * while the user is dragging. In full mode the panel stays up for three seconds before a Handler
 * task swaps it for the bottom bar, and a tap on the view toggles it.
 */
package zjol.com.cn.player.manager.normal.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;
import zjol.com.cn.player.R;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.player.manager.normal.listener.ControlListener;
import zjol.com.cn.player.manager.normal.listener.PlayerController;
import zjol.com.cn.player.utils.TimeUtils;

public class DailyVideoProgressControllerView extends RelativeLayout implements PlayerController {
    @BindView(R.id.player_progress_bar_full_container)
    //播放器控制面板，包含：播放进度条，播放按钮，播放时间，全屏按钮等
    LinearLayout playerProgressBarFullContainer;
    @BindView(R.id.player_seek_bar_full)
        //播放进度条
    SeekBar seekBar;
    @BindView(R.id.tv_progress)
        //正在播放时间
    TextView tvPosition;
    @BindView(R.id.tv_duration)
        //总时长
    TextView tvDuration;
    @BindView(R.id.player_bottom_progress_bar)
        //底部进度条
    ProgressBar bottomProgressBar;
    @BindView(R.id.iv_spread)
        //全屏播放按钮
    ImageView ivSpread;
    @BindView(R.id.ll_buffering)
        //视频缓冲容器
    LinearLayout llBuffering;
    @BindView(R.id.fl_shadow)
        //视频阴影
    FrameLayout flShadow;
    @BindView(R.id.cb_play)
    ImageView cbPlay;
    @BindView(R.id.fl_play)
    FrameLayout flPlay;
    @BindView(R.id.loading_view)
    ImageView loadingView;
    @BindView(R.id.module_player_cb_volume)
    CheckBox cbVolume;
    VideoPlayer player;
    private ControlListener controlListener;
    private DailyPlayerManager.Builder builder;
    /**
     * True from the start of a seek-bar drag until release; updateProgress does nothing while it
     * is set, so the thumb is not pulled away from the user's finger.
     */
    private boolean seeking;

    /**
     * Created with the looper of the thread that builds the view, and used only to post or cancel
     * hideControlsTask.
     */
    private Handler handler = new Handler();
    private Activity activity;
    //定时隐藏控制面板
    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            // This does the reverse of showControlsTemporarily: the shadow and panel go away and
            // the bottom progress bar takes their place.
            flShadow.setVisibility(GONE);

            playerProgressBarFullContainer.setVisibility(GONE);
            bottomProgressBar.setVisibility(VISIBLE);
        }
    };


    public DailyVideoProgressControllerView(DailyPlayerManager.Builder builder, VideoPlayer player, ControlListener controlListener) {
        super(builder.getContext());
        this.builder = builder;
        this.controlListener = controlListener;
        activity = builder.getContext();
        // The order matters: builder must be assigned before initView reads it, and views must be
        // bound before setPlayer attaches listeners and sets the play-button state.
        initView(activity);
        setPlayer(player);
    }

    /**
     * Sends one analytics event built from the article in builder.getData(); numeric ids are
     * turned into strings by concatenating them with an empty string.
     */
    private void reportClick(String evenId, String des) {
        ArticleBean bean = builder.getData();
        Analytics.create(
                        AppUtils.getContext(),
                        evenId,
                        "频道模块页面",
                        false)
                .setObjectId(bean.getId() + "")
                .setMlfId(bean.getMlf_id() + "")
                .setTitle(bean.getDoc_title())
                .setUrl(bean.getUrl())
                .setChannelId(bean.getChannel_id())
                .setChannelName(bean.getChannel_name())
                .setPageType("C21")
                .setAccountNickName(bean.getAccount_nick_name())
                .setAccountId(bean.getAccount_id())
                .setActionDescription(des)
                .build()
                .send();
    }

    /**
     * 绑定控件监听
     */
    private void bindListeners() {
        ivSpread.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onAction(2);
                }
                if (builder.getPlayAnalyCallBack() != null) {
                    builder.getPlayAnalyCallBack().onSpreadClick(v);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // During a drag only the position label follows the thumb; the player itself
                    // is not moved until the touch ends.
                    String positionStr = TimeUtils.formatTime(seekBar.getProgress());
                    tvPosition.setText(positionStr);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                if (builder.getPlayAnalyCallBack() != null) {
                    builder.getPlayAnalyCallBack().onSeekStart(seekBar);
                }


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (player != null) {
                    // The seek happens once, on release, using the progress value, which shares
                    // its unit with getCurrentPlaybackTime because updateProgress sets max from
                    // the duration.
                    player.seekTo((seekBar.getProgress()));
                }
            }
        });
        cbPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected button means the paused state (showPaused selects it), so a click on
                // a selected button plays and otherwise pauses; the handler never flips the flag,
                // so the analytics branch below sees the same state as this one.
                if (v.isSelected()) {
                    player.play();
                } else {
                    player.pause();
                }

                if (!v.isSelected()) {
                    if (builder.getPlayAnalyCallBack() != null) {
                        builder.getPlayAnalyCallBack().onPauseClick(v);
                    }
                } else {
                    if (builder.getPlayAnalyCallBack() != null) {
                        builder.getPlayAnalyCallBack().onPlayClick(v);
                    }
                }
            }
        });

        flPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The larger frame forwards its clicks so that it behaves exactly like the play
                // button.
                cbPlay.performClick();
            }
        });

        //点击播放器中心区域的监听
        if (!builder.getFromList()) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the panel is visible, any pending delayed hide is cancelled and the
                    // hide is posted to run right away; when it is hidden, it is shown for another
                    // three seconds.
                    if (playerProgressBarFullContainer.getVisibility() == VISIBLE) {
                        handler.removeCallbacks(hideControlsTask);
                        handler.post(hideControlsTask);
                    } else {
                        showControlsTemporarily();
                    }
                    if (builder.getPlayAnalyCallBack() != null) {
                        builder.getPlayAnalyCallBack().onControllerClick(view);
                    }
                }
            });
        } else {
            // In list mode the checkbox is checked when sound is on, so the fragment's muted flag
            // and the player's mute are both set to the inverse of isChecked.
            cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (builder.getFragment() instanceof AbsAutoPlayVideoFragment) {
                        ((AbsAutoPlayVideoFragment) builder.getFragment()).muted = !isChecked;
                    }
                    if (isChecked) {
                        player.getMediaPlayer().setIsMute(false);
                        reportClick("A0046", "点击关闭静音按钮");
                    } else {
                        player.getMediaPlayer().setIsMute(true);
                        reportClick("A0045", "点击开启静音按钮");
                    }
                }
            });
        }

    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.module_player_daily_layout_hint, this, true);
        ButterKnife.bind(this, view);
        this.setTag("controller");

        if (builder.getFromList()) {
            flShadow.setVisibility(GONE);
            cbVolume.setVisibility(VISIBLE);
            playerProgressBarFullContainer.setVisibility(GONE);
            // Checked means audible, so isSilent is inverted. Listeners are attached only later,
            // in setPlayer, so this initial setChecked sends no analytics event.
            cbVolume.setChecked(!builder.isSilent());
        } else {
            flShadow.setVisibility(VISIBLE);
            cbVolume.setVisibility(GONE);
            playerProgressBarFullContainer.setVisibility(VISIBLE);
        }
        // The bottom bar starts hidden in both modes and only hideControlsTask shows it; that task
        // is posted only in full mode, so in list mode the bar stays hidden.
        bottomProgressBar.setVisibility(GONE);
        GlideApp.with(loadingView).asGif().load(R.mipmap.module_player_vertical_footer_loadmore_loading).into(loadingView);

    }

    @Override
    public void updateProgress() {
        if (!seeking) {
            if (player != null) {
                try {
                    // Max is reset on every call in case the duration was not yet known earlier;
                    // any exception from the player queries is printed and leaves the bars at
                    // their last values.
                    seekBar.setMax((int) player.getDuration());
                    bottomProgressBar.setMax((int) player.getDuration());
                    seekBar.setProgress(player.getMediaPlayer().getCurrentPlaybackTime());
                    bottomProgressBar.setProgress(player.getMediaPlayer().getCurrentPlaybackTime());
                    seekBar.setSecondaryProgress(player.getMediaPlayer().getLoadedProgress());
                    bottomProgressBar.setSecondaryProgress(player.getMediaPlayer().getLoadedProgress());
                    String durationStr = TimeUtils.formatTime(player.getDuration());
                    tvDuration.setText(durationStr);
                    String positionStr = TimeUtils.formatTime(player.getMediaPlayer().getCurrentPlaybackTime());
                    tvPosition.setText(positionStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void showBuffering() {
        llBuffering.setVisibility(VISIBLE);
        // Buffering also brings the panel back and restarts the hide timer.
        showControlsTemporarily();
    }

    @Override
    public void showPlaying() {
        hideBuffering();
        cbPlay.setSelected(false);
        showControlsTemporarily();
    }

    @Override
    public void showPaused() {
        hideBuffering();
        cbPlay.setSelected(true);
        showControlsTemporarily();
    }

    @Override
    public boolean isBuffering() {
        // Buffering state is read from the indicator's visibility rather than kept in a separate
        // flag.
        return llBuffering.getVisibility() == VISIBLE;
    }

    @Override
    public void hideBuffering() {
        llBuffering.setVisibility(GONE);
    }

    @Override
    public void pause() {
        player.pause();
    }


    protected void showControlsTemporarily() {
        // Does nothing before a player is set or in list mode. The pending hide is cancelled first
        // so that only one is ever queued: a call at 0 ms and another at 2000 ms hide the panel at
        // 5000 ms.
        if (player == null || builder.getFromList()) {
            return;
        }

        handler.removeCallbacks(hideControlsTask);
        playerProgressBarFullContainer.setVisibility(VISIBLE);
        flShadow.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);
        handler.postDelayed(hideControlsTask, 3000);
    }

    public void setPlayer(VideoPlayer player) {
        this.player = player;
        // Listeners are set again on every call and replace the earlier ones. The player must not
        // be null, because isPlaying is called on it right away.
        bindListeners();
        if (player.isPlaying()) {
            showPlaying();
        } else {
            showPaused();
        }
    }

    @Override
    public View getItemView() {
        // The overlay is itself the view handed back to callers.
        return this;
    }
}
