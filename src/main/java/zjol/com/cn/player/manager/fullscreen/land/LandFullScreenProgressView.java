/*
 * A landscape full-screen control overlay for a video player. The constructor inflates and binds
 * the layout, then picks live or on-demand widgets from the builder's full-screen type and picks
 * the top bar from whether the host is LandFullScreenActivity. Player state callbacks update the
 * play button and buffering indicator and call showController. showController shows the controls
 * and schedules hideControllerTask 3000 ms later, which swaps them for the thin bottom bar.
 * updateProgress copies duration, position and loaded progress into both bars and the time labels,
 * except while the user drags the seek bar.
 */
package zjol.com.cn.player.manager.fullscreen.land;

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

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.manager.normal.controller.PlayerController;
import zjol.com.cn.player.ui.widget.loading.LineLoadingView;
import zjol.com.cn.player.utils.TimeUtils;
import zjol.com.cn.player.utils.Analytics2;

public class LandFullScreenProgressView extends RelativeLayout implements PlayerController {
    @BindView(R.id.player_seek_bar_full)
    SeekBar seekBar;
    @BindView(R.id.tv_progress)
    TextView tvPosition;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.player_bottom_progress_bar)
    ProgressBar bottomProgressBar;
    @BindView(R.id.ll_buffering)
    LinearLayout llBuffering;
    @BindView(R.id.iv_rect)
    ImageView ivRect;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_shadow)
    FrameLayout flShadow;
    @BindView(R.id.cb_play)
    ImageView cbPlay;
    @BindView(R.id.fl_play)
    FrameLayout flPlay;
    @BindView(R.id.loading_view)
    LineLoadingView loadingView;
    /**
     * Not view-bound: it is assigned in setPlayer. updateProgress, showController and the
     * seek-stop handler check it for null.
     */
    VideoPlayer player;
    @BindView(R.id.player_progress_bar_full_container)
    LinearLayout playerProgressBarFullContainer;
    private Activity activity;
    /**
     * True from touch-down to release on the seek bar, so updateProgress does not pull the thumb
     * back while the user drags it.
     */
    private boolean isTracking;
    /**
     * Created on the constructing thread, so the hide task runs on that thread's looper, the same
     * one the views belong to.
     */
    private Handler handler = new Handler();
    private LandFullScreenPlayerManager.Builder builder;

    /**
     * Hides the controls, shadow and top bar, then shows the thin bottom bar. showController
     * delays it; a tap on visible controls posts it at once.
     */
    private final Runnable hideControllerTask = new Runnable() {
        public void run() {
            flShadow.setVisibility(View.GONE);
            playerProgressBarFullContainer.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
            showBottomProgressBar();
        }
    };

    public LandFullScreenProgressView(LandFullScreenPlayerManager.Builder builder, VideoPlayer player) {
        super(builder.getContext());
        this.builder = builder;
        activity = builder.getContext();
        // builder and activity must be assigned before this call, because initView reads both.
        initView(activity);
        // Must follow initView: setPlayer attaches listeners to bound views and sets the play
        // button state.
        setPlayer(player);
    }
    private void setupListeners() {
         // The rect and back icons both close the page through switchFullScreen; the flag only
         // changes the analytics action name.
         ivRect.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 switchFullScreen(false);
             }
         });
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFullScreen( true);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the position label here. The actual seek waits for
                // onStopTrackingTouch, so dragging does not seek on every step.
                if (fromUser) {
                    int newPosition = seekBar.getProgress();
                    String time = TimeUtils.formatTime(newPosition);
                    tvPosition.setText(time);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
                if (builder == null) {
                    return;
                }
                // Event A0056 is reported at the start of each drag, but only when both builder
                // and its data are non-null.
                ArticleBean data = builder.getData();
                if (data == null) {
                    return;
                }
                Analytics2.reportEvent(getContext(),
                        "A0056", data);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                if (player != null) {
                    // The progress is in getDuration units, because updateProgress sets the seek
                    // bar's max to the duration. For example, with a duration of 120000 and the
                    // thumb at half, the call is seekTo(60000).
                    player.seekTo(seekBar.getProgress());
                }
            }
        });

        cbPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means playing, as set by onPlaying. The click only asks the player to
                // change; the icon changes when the player calls onPlaying or onPaused.
                if (cbPlay.isSelected()) {
                    player.pause();
                } else {
                    player.play();
                }
            }
        });
        flPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the small play icon a larger touch area.
                cbPlay.performClick();

            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the overlay toggles it. If the controls are visible, the pending timer
                // is cancelled and the hide runs now. Otherwise showController shows them and
                // starts a new 3000 ms timer.
                if (playerProgressBarFullContainer.getVisibility() == VISIBLE) {
                    handler.removeCallbacks(hideControllerTask);
                    handler.post(hideControllerTask);
                }else{
                    showController();
                }
            }
        });
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.module_player_daily_layout_progress_land_full_screen, this, true);
        ButterKnife.bind(this, inflate);
        setTag("controller");
        // Type 0 is the live layout: it shows the live label and hides the seek bar and times.
        // INVISIBLE keeps their space in the layout; other types show them.
        if(builder.getFullScreenType() == 0){
            tvLive.setVisibility(View.VISIBLE);
            tvDuration.setVisibility(View.INVISIBLE);
            tvPosition.setVisibility(View.INVISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
        }else {
            tvLive.setVisibility(View.GONE);
            tvDuration.setVisibility(View.VISIBLE);
            tvPosition.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
        }
        // The rect icon and top bar show only inside LandFullScreenActivity.
        if(activity instanceof LandFullScreenActivity){
            ivRect.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.VISIBLE);
        }else{
            ivRect.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
        }
    }
 // 关闭横屏全屏页，并上报点击埋点
    private void switchFullScreen( boolean isBack) {
         // The page closes only when the host is LandFullScreenActivity. The analytics event below
         // is sent either way when data is present.
         if(builder.getContext() instanceof LandFullScreenActivity){
             LandFullScreenActivity activity =(LandFullScreenActivity)builder.getContext();
             activity.onBackPressed();
         }
         //埋点
        if (builder.getData() == null || !(builder.getData() instanceof ArticleBean)) return;
        ArticleBean data = builder.getData();
        // Event A0044 takes its action text from isBack: true comes from the back icon, false from
        // the rect icon.
        Analytics.create(getContext(), "A0044", "新闻详情页", false)
                .actionName(isBack?"点击关闭全屏按钮切换至竖屏全屏播放":"点击退出全屏播放按钮")
                .objectId(data.getId())
                .mlfId(data.getMlf_id())
                .title(data.getDoc_title())
                .url(data.getUrl())
                .channelId(data.getChannel_id())
                .channelName(data.getChannel_name())
                .classCode("C21")
                .accountNickName(data.getAccount_nick_name())
                .accountId(data.getAccount_id())
                .build()
                .send();
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public void updateProgress() {
        // Nothing is updated during a drag or without a player. Any exception from the player
        // queries is printed and the rest of the update is skipped.
        if (!isTracking && player != null) {
            try {
                // Both bars get the same max, so position and loaded progress use the same scale
                // in each. The duration is cast to int.
                seekBar.setMax((int) player.getDuration());
                bottomProgressBar.setMax((int) player.getDuration());
                seekBar.setProgress(player.getMediaPlayer().getCurrentPlaybackTime());
                bottomProgressBar.setProgress(player.getMediaPlayer().getCurrentPlaybackTime());
                seekBar.setSecondaryProgress(player.getMediaPlayer().getLoadedProgress());
                bottomProgressBar.setSecondaryProgress(player.getMediaPlayer().getLoadedProgress());
                String time = TimeUtils.formatTime(player.getDuration());
                tvDuration.setText(time);
                String time2 = TimeUtils.formatTime(player.getCurrentPlaybackTime());
                tvPosition.setText(time2);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBuffering() {
        // hideLoading resets the indicator first, so the animation starts fresh even if it was
        // already running.
        hideLoading();
        loadingView.startLoading();
        llBuffering.setVisibility(View.VISIBLE);
        showController();
    }

    @Override
    public void onPaused() {
        hideLoading();
        cbPlay.setSelected(false);
        showController();
    }

    @Override
    public void onPlaying() {
        hideLoading();
        cbPlay.setSelected(true);
        showController();
    }

    @Override
    public boolean isBuffering() {
        // Buffering state is read from the indicator's visibility, not stored in a separate field.
        return llBuffering.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideLoading() {
        loadingView.stopLoading();
        llBuffering.setVisibility(View.GONE);
    }

    @Override
    public void pausePlayback() {
        // The UI switches to paused before the player is asked to pause.
        onPaused();
        player.pause();
    }

    void showBottomProgressBar() {
        bottomProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending hide so it cannot run after the view leaves the window.
        handler.removeCallbacks(hideControllerTask);
        super.onDetachedFromWindow();
    }

    protected void showController() {
        if (player == null) {
            return;
        }
        // Cancelling first keeps only one hide scheduled, so each call restarts the full 3000 ms
        // window.
        handler.removeCallbacks(hideControllerTask);
        playerProgressBarFullContainer.setVisibility(View.VISIBLE);
        if(activity instanceof LandFullScreenActivity){
            llTop.setVisibility(View.VISIBLE);
        }else{
            // Outside LandFullScreenActivity the top bar still appears but without its back icon,
            // although initView hid this bar.
            ivBack.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
        }
        flShadow.setVisibility(View.VISIBLE);
        // The thin bottom bar is hidden while the full controls show; hideControllerTask brings it
        // back.
        bottomProgressBar.setVisibility(View.GONE);
        handler.postDelayed(hideControllerTask, 3000);
    }
    public void setPlayer(VideoPlayer player) {
        this.player = player;
        setupListeners();
        // Syncs the play icon and the controls with the player's current state at the time of
        // attachment.
        if (player.isPlaying()) {
            onPlaying();
        } else {
            onPaused();
        }
    }
}
