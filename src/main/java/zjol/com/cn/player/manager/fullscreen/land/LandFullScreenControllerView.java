/*
 * Overlay of controls for landscape full-screen playback. It inflates its layout, receives every
 * click and seek-bar event itself, drives the Player given to setPlayer and sends an analytics
 * event for each user action. Each player-state callback first calls hideAll and then shows the
 * single layout for that state, dimming the background for buffering, ended, live-status and
 * error. The top bar and progress container appear through showControlsAutoHide and are hidden
 * 3000 ms later by hideControlsRunnable on the shared handler; for non-live video the thin bottom
 * progress bar then takes their place. togglePlayPause and handleBack read playerBuilder, so
 * setBuilder is expected to run before the user interacts.
 */
package zjol.com.cn.player.manager.fullscreen.land;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.callback.PlayerControlView;
import zjol.com.cn.player.callback.PlayerErrorClickListener;
import zjol.com.cn.player.engine.api.Player;
import zjol.com.cn.player.impl.LivePlayerBuilder;
import zjol.com.cn.player.utils.NetworkUtils;

/**
 * 横屏
 */
public class LandFullScreenControllerView extends RelativeLayout implements PlayerControlView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    RelativeLayout progressContainer;
    SeekBar seekBar;
    TextView progressText;
    TextView durationText;
    ProgressBar bottomProgressBar;
    ImageView spreadButton;
    LinearLayout bufferingLayout;
    ImageView playButton;
    ImageView loadingView;
    LinearLayout replayLayout;
    LinearLayout errorLayout;
    ViewGroup topBar;
    TextView liveStatusText;
    ImageView backButton;
    TextView titleText;
    Player player;
    /**
     * Bound to the looper of the thread that constructs the view; every auto-hide posting and
     * cancellation goes through this one handler.
     */
    private Handler handler = new Handler();
    /**
     * True while the user drags the seek bar, so player progress updates do not move the thumb
     * under the finger.
     */
    private boolean isSeeking;
    private LivePlayerBuilder playerBuilder;
    private PlayerErrorClickListener errorClickListener;

    // 自动隐藏控制栏
    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            progressContainer.setVisibility(GONE);
            topBar.setVisibility(GONE);
            if (playerBuilder != null && !playerBuilder.isLive()) { // 直播没有进度条
                bottomProgressBar.setVisibility(VISIBLE);
            }
        }
    };

    @Override
    public void setZanView(ZanView zanView) {

    }

    @Override
    public void setBuilder(LivePlayerBuilder playerBuilder) {
        this.playerBuilder = playerBuilder;
        // Time labels and the seek bar are made visible only for non-live video; for live video
        // they keep their layout visibility.
        if (!this.playerBuilder.isLive()) {
            progressText.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            seekBar.setVisibility(VISIBLE);
        }
        if (this.playerBuilder.getArticle() != null) {
            ArticleBean articleBean = this.playerBuilder.getArticle();
            // The title is shown only for doc_type 8 with a non-empty title, and hidden otherwise;
            // with no article the title view is left unchanged.
            if (articleBean.getDoc_type() == 8 && !TextUtils.isEmpty(articleBean.getDoc_title())) {
                titleText.setVisibility(VISIBLE);
                titleText.setText(articleBean.getDoc_title());
            } else {
                titleText.setVisibility(GONE);
            }
        }
    }

    @Override
    public void showPlaying(boolean fromStart) {
        // Does nothing until a player is set. fromStart is not used.
        if (player == null) return;
        hideAll();
        showControlsAutoHide();
        playButton.setSelected(true);
    }

    @Override
    public void showPaused() {
        hideAll();
        playButton.setSelected(false);
        showControlsAutoHide();
    }

    @Override
    public void showBuffering() {
        // Unlike the playing and paused states, buffering does not schedule an auto-hide, so the
        // indicator stays until another state callback runs.
        hideAll();
        bufferingLayout.setVisibility(VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    /**
     * 更新进度
     */
    @Override
    public void updateProgress(long currentPosition, long totalDuration) {
        // While dragging, the whole update is skipped, leaving the thumb and progress label where
        // the user put them.
        if (!isSeeking) {
            if (player == null) {
                return;
            }
            try {
                // Both bars share the same scale; e.g. totalDuration 90000 and currentPosition
                // 45000 put each at its midpoint. The long values are narrowed to int.
                seekBar.setMax((int) totalDuration);
                bottomProgressBar.setMax((int) totalDuration);

                seekBar.setProgress((int) currentPosition);
                bottomProgressBar.setProgress((int) currentPosition);

                durationText.setText(FormatUtils.formatDuration(totalDuration));
                progressText.setText(FormatUtils.formatDuration(currentPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showEnded() {
        if (playerBuilder == null || playerBuilder.getArticle() == null) return;
        hideAll();
        // Live content, or content with no video URL, never shows replay; only the doc_type 8 case
        // with no URL shows the top bar and live status, and every other such case leaves the
        // overlay empty after hideAll.
        if (playerBuilder.isLive() || TextUtils.isEmpty(playerBuilder.getVideoUrl())) {
            if (playerBuilder.getArticle().getDoc_type() == 8 && TextUtils.isEmpty(playerBuilder.getVideoUrl())) {
                topBar.setVisibility(VISIBLE);
                liveStatusText.setVisibility(VISIBLE);
                liveStatusText.setText("");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
            }
        } else {
            replayLayout.setVisibility(VISIBLE);
            topBar.setVisibility(VISIBLE);
            // Cancels a pending auto-hide so the replay layout and top bar stay up.
            handler.removeCallbacks(hideControlsRunnable);
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
        }
    }

    @Override
    public void showLiveStatus() {
        hideAll();
        topBar.setVisibility(VISIBLE);
        liveStatusText.setVisibility(VISIBLE);
        liveStatusText.setText("");
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    @Override
    public void hideBuffering() {

    }

    @Override
    public void hideAll() {
        progressContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        replayLayout.setVisibility(GONE);
        topBar.setVisibility(GONE);
        bufferingLayout.setVisibility(GONE);
        errorLayout.setVisibility(View.GONE);
        // Clears the dim background that the buffering, ended, live-status and error states set.
        setBackground(null);
    }

    @Override
    public void showError() {
        // An error is ignored unless a player with a non-empty data source exists, leaving the
        // current overlay as it is.
        if (player == null || TextUtils.isEmpty(player.getDataSource())) return;
        hideAll();
        errorLayout.setVisibility(VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    @Override
    public boolean isReplayShowing() {
        return replayLayout != null && replayLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside the ClickUtils interval are dropped, for every clickable child and
        // the overlay itself.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v == spreadButton) {
            handleBack(true);
        } else if (v == playButton) {
            togglePlayPause();
        } else if (v == this) {
            // While replay is offered, tapping the overlay neither shows nor hides controls.
            if (isReplayShowing()) return;
            if (progressContainer.getVisibility() == VISIBLE) {
                // Hides at once by cancelling the timed run and posting the same runnable without
                // a delay.
                handler.removeCallbacks(hideControlsRunnable);
                handler.post(hideControlsRunnable);
            } else {
                showControlsAutoHide();
            }
        } else if (v == replayLayout) {
            replay();
        } else if (v == backButton) {
            handleBack(false);
        } else if (v == errorLayout) {
            retryPlay();
        }
    }

    /**
     * 重试
     */
    private void retryPlay() {
        // The retry path depends on network state: with a connection the error listener is called,
        // and without one a toast is shown. In both cases an analytics event follows once the
        // builder and article are present.
        if (player != null && !TextUtils.isEmpty(player.getDataSource())) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                if (errorClickListener != null) {
                    errorClickListener.onErrorClick();
                }
            } else {
                ZBToast.showByType(getContext(), "", 3);
            }
            if (playerBuilder == null) return;
            ArticleBean articleBean = playerBuilder.getArticle();
            if (articleBean == null) return;
            Analytics.create("", "", false)
                    .addMlfId(articleBean.getMlf_id())
                    .addArticleId(articleBean.getId())
                    .addTitle(articleBean.getDoc_title())
                    .addUrl(articleBean.getUrl())
                    .addId(articleBean.getChannel_id())
                    .addName(articleBean.getChannel_name())
                    .setModuleId("")
                    .setAccountId(articleBean.getAccount_id())
                    .setAccountName(articleBean.getAccount_nick_name())
                    .build().send();
        }
    }

    /**
     * 开始播放和暂停
     */
    private void togglePlayPause() {
        if (player == null) return;
        hideAll();
        ArticleBean articleBean = playerBuilder.getArticle();
        // Branches on the player's current state, sends a separate analytics event for each
        // branch, and then shows the controls again with a fresh auto-hide timer.
        if (player.isPlaying()) {
            playButton.setSelected(true);
            player.pause();
            Analytics.create("", "", false)
                    .addPageId("")
                    .addMlfId(articleBean.getMlf_id())
                    .addArticleId(articleBean.getId())
                    .addTitle(articleBean.getDoc_title())
                    .addUrl(articleBean.getUrl())
                    .addId(articleBean.getChannel_id())
                    .addName(articleBean.getChannel_name())
                    .setAccountId(articleBean.getAccount_id())
                    .setAccountName(articleBean.getAccount_nick_name())
                    .setModuleId("")
                    .build().send();
        } else {
            playButton.setSelected(false);
            player.play();
            Analytics.create("", "", false)
                    .addPageId("")
                    .addMlfId(articleBean.getMlf_id())
                    .addArticleId(articleBean.getId())
                    .addTitle(articleBean.getDoc_title())
                    .addUrl(articleBean.getUrl())
                    .addId(articleBean.getChannel_id())
                    .addName(articleBean.getChannel_name())
                    .setModuleId("")
                    .setAccountId(articleBean.getAccount_id())
                    .setAccountName(articleBean.getAccount_nick_name())
                    .build().send();
        }
        showControlsAutoHide();
    }

    /**
     * 缩小或返回
     */
    private void handleBack(boolean isClickSpreadButton) {
        // When the builder's context is the landscape activity, that activity is closed. The
        // analytics event that follows is still sent, with its page id chosen by which button was
        // pressed.
        if (playerBuilder.getContext() instanceof LandFullScreenActivity) {
            ((LandFullScreenActivity) playerBuilder.getContext()).onBackPressed();
        }
        if (playerBuilder.getArticle() == null) return;
        ArticleBean bean = playerBuilder.getArticle();
        String source = bean.getPageType();
        // Replaces an empty or null page type so the analytics source is never null.
        if (TextUtils.isEmpty(source)) {
            source = "";
        }
        Analytics.create("", source, false)
                .addPageId(isClickSpreadButton ? "" : "")
                .addArticleId(bean.getId())
                .addMlfId(bean.getMlf_id())
                .addTitle(bean.getDoc_title())
                .addUrl(bean.getUrl())
                .addId(bean.getChannel_id())
                .addName(bean.getChannel_name())
                .setModuleId("")
                .setAccountName(bean.getAccount_nick_name())
                .setAccountId(bean.getAccount_id())
                .build().send();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the label; the player itself is sought when the touch
        // ends.
        if (fromUser) {
            progressText.setText(FormatUtils.formatDuration(seekBar.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the auto-hide while dragging so the controls cannot vanish under the finger.
        isSeeking = true;
        handler.removeCallbacks(hideControlsRunnable);
        if (null != playerBuilder && playerBuilder.getArticle() != null) {
            ArticleBean articleBean = playerBuilder.getArticle();
            Analytics.create("", "", false)
                    .addPageId("")
                    .addMlfId(articleBean.getMlf_id())
                    .addArticleId(articleBean.getId())
                    .addTitle(articleBean.getDoc_title())
                    .addUrl(articleBean.getUrl())
                    .addId(articleBean.getChannel_id())
                    .addName(articleBean.getChannel_name())
                    .setAccountId(articleBean.getAccount_id())
                    .setAccountName(articleBean.getAccount_nick_name())
                    .setModuleId("")
                    .build().send();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clears the flag before seeking so updates resume, restarts the 3000 ms timer and seeks
        // the player to the thumb's final value.
        isSeeking = false;
        showControlsAutoHide();
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
    }

    /**
     * 显示控制条，3秒后自动隐藏
     */
    protected void showControlsAutoHide() {
        // Cancelling first makes each call restart the timer; e.g. a call 2 s after the last one
        // keeps the controls up for 3 s more rather than 1 s.
        handler.removeCallbacks(hideControlsRunnable);
        progressContainer.setVisibility(VISIBLE);
        topBar.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);
        handler.postDelayed(hideControlsRunnable, 3000);
    }

    /**
     * 重新播放
     */
    private void replay() {
        if (player == null) return;
        hideAll();
        // Seeks to the start before playing, so playback restarts from the beginning instead of
        // staying at the end.
        player.seekTo(0);
        player.play();
        if (playerBuilder != null && playerBuilder.getArticle() != null) {
            ArticleBean articleBean = playerBuilder.getArticle();
            Analytics.create("", "", false)
                    .addPageId("")
                    .addMlfId(articleBean.getMlf_id())
                    .addArticleId(articleBean.getId())
                    .addTitle(articleBean.getDoc_title())
                    .addUrl(articleBean.getUrl())
                    .addId(articleBean.getChannel_id())
                    .addName(articleBean.getChannel_name())
                    .setAccountId(articleBean.getAccount_id())
                    .setAccountName(articleBean.getAccount_nick_name())
                    .setModuleId("")
                    .build().send();
        }
    }

    @Override
    public void setOnErrorClickListener(PlayerErrorClickListener clickListener) {
        this.errorClickListener = clickListener;
    }

    public LandFullScreenControllerView(Context context) {
        this(context, null);
    }

    public LandFullScreenControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here. Views must be found before listeners are
     * bound to them.
     */
    public LandFullScreenControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_daily_layout_progress_land_full_screen, this, true);
        progressContainer = view.findViewById(R.id.player_progress_bar_full_container);
        seekBar = view.findViewById(R.id.player_seek_bar_full);
        progressText = view.findViewById(R.id.tv_progress);
        durationText = view.findViewById(R.id.tv_duration);
        bottomProgressBar = view.findViewById(R.id.player_bottom_progress_bar);
        spreadButton = view.findViewById(R.id.iv_spread);
        bufferingLayout = view.findViewById(R.id.ll_buffering);
        playButton = view.findViewById(R.id.cb_play);
        loadingView = view.findViewById(R.id.loading_view);
        replayLayout = view.findViewById(R.id.ll_replay);
        errorLayout = view.findViewById(R.id.ll_error);
        backButton = view.findViewById(R.id.iv_back);
        topBar = view.findViewById(R.id.rl_top);
        liveStatusText = view.findViewById(R.id.tv_live_status);
        titleText = view.findViewById(R.id.tv_title);
        // Starts with the full controls visible and the thin bar hidden, although no auto-hide is
        // scheduled until a state callback arrives.
        progressContainer.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);
        // Loads the animated loading image into the buffering indicator.
        GlideApp.with(loadingView).asGif().load(R.mipmap.module_player_vertical_footer_loadmore_loading).into(loadingView);
    }

    private void bindListeners() {
        spreadButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The overlay itself is clickable, which is how a tap anywhere toggles the controls in
        // onClick.
        setOnClickListener(this);
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }
}
