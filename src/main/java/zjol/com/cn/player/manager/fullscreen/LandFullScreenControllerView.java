/*
 * Full-screen playback overlay that turns player state calls into visibility changes of its
 * inflated child views. It also turns taps and seek-bar drags into calls on the
 * OnVideoControllerListener plus analytics reports. setData must come first: until it stores a
 * position other than -1, the error, pause, play and replay paths return early. showPlayButton is
 * the shared reset that hides every overlay layout and clears the dim background, and most state
 * methods call it before showing their own layout. A Handler with hideRunnable hides the progress
 * row and top bar three seconds after showControls2, and an active drag pauses both that timer and
 * progress updates.
 */
package zjol.com.cn.player.manager.fullscreen;

import android.app.Activity;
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
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;

/**
 * 全屏播放器控制器
 */
public class LandFullScreenControllerView extends RelativeLayout implements IVideoControllerView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public RelativeLayout progressContainer;
    public SeekBar seekBar;
    public TextView progressText;
    public TextView durationText;
    public ProgressBar bottomProgressBar;
    public ImageView spreadButton;
    public LinearLayout bufferingLayout;
    public ImageView playButton;
    public ImageView loadingView;
    public LinearLayout replayLayout;
    public LinearLayout errorLayout;
    public ViewGroup topBar;
    public TextView liveStatusText;

    public OnVideoControllerListener listener;
    public ArticleBean article;
    /**
     * True between the start and end of a seek-bar drag; updateProgress ignores player updates
     * while it is set so the thumb does not jump back under the finger.
     */
    public boolean seeking;
    public ImageView backButton;
    public TextView titleText;
    public ImageView watermarkView;
    /**
     * Stays -1 until setData; several handlers treat -1 as not yet bound and do nothing, and only
     * 0 unlocks the time labels, the seek bar and the thin bottom bar on auto-hide.
     */
    public int position = -1;

    public LandFullScreenControllerView(Context context) {
        this(context, null);
    }

    public LandFullScreenControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandFullScreenControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);

        setupListeners();
    }

    private void setupListeners() {
        spreadButton.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(this);

        playButton.setOnClickListener(this);

        replayLayout.setOnClickListener(this);

        errorLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);

        setOnClickListener(this);
    }

    private void initViews(Context context) {
        // Inflating with attachToRoot true adds the layout to this view, so the lookups below find
        // children of the overlay itself.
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
        watermarkView = view.findViewById(R.id.module_player_iv_water_mark);
        replayLayout = view.findViewById(R.id.ll_replay);
        errorLayout = view.findViewById(R.id.ll_error);
        backButton = view.findViewById(R.id.iv_back);
        topBar = view.findViewById(R.id.rl_top);
        liveStatusText = view.findViewById(R.id.tv_live_status);
        titleText = view.findViewById(R.id.tv_title);

        // The view starts with the full progress row shown and the thin bottom bar hidden;
        // hideRunnable and showControls2 swap the two later.
        progressContainer.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);

        GlideApp.with(loadingView)
                .asGif()
                .load(R.mipmap.module_player_vertical_footer_loadmore_loading)
                .into(loadingView);
    }

    /**
     * Sends a back press to the hosting activity first, then reports the exit event only if an
     * article is bound; an empty page type falls back to the default page name, and isLandVideo
     * only picks the event name (true from the spread button, false from the back button).
     */
    public final void exitFullScreen(boolean isLandVideo) {
        Activity activity = ContextUtils.getActivity(getContext());
        if (activity != null) activity.onBackPressed();

        if (article == null) return;
        String pageType = article.getPageType();
        Analytics.createBuilderWithPageAndTrack("A0044", TextUtils.isEmpty(pageType) ? "新闻详情页" : pageType, false)
                .eventName(isLandVideo ? "点击关闭全屏按钮切换至竖屏全屏播放" : "点击退出全屏播放按钮")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectClassId(article.getAccount_id())
                .build()
                .report();
    }


    /**
     * 视频视图点击
     */
    @Override
    public void onClick(View view) {
        // Taps that come too fast are dropped for every child and for the overlay background
        // alike.
        if (ClickTracker.isFastClick()) return;

        if (view == spreadButton) {
            exitFullScreen(true);
        } else if (view == playButton) {
            onPlayClick();
        } else if (view == this) {
            // Background taps are ignored while the replay layout is up; otherwise they toggle,
            // hiding at once when the progress row is showing and else showing it and arming the
            // three-second hide.
            if (isControlsShowing()) return;
            if (progressContainer.getVisibility() == VISIBLE) {
                // Removing before posting stops a pending delayed hide from running a second time
                // after this immediate one.
                handler.removeCallbacks(hideRunnable);
                handler.post(hideRunnable);
            } else {
                showControls2();
            }
        } else if (view == replayLayout) {
            onReplayClick();
        } else if (view == backButton) {
            exitFullScreen(false);
        } else if (view == errorLayout) {
            onErrorRetry();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * hideRunnable runs on that thread.
     */
    public Handler handler = new Handler();

    public final Runnable hideRunnable = new Runnable() {
        public void run() {
            progressContainer.setVisibility(GONE);
            topBar.setVisibility(GONE);
            // The thin bottom bar replaces the hidden progress row only when position is 0; for
            // other positions nothing stays on screen.
            if (position == 0) {
                bottomProgressBar.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Removing any pending hide before posting means repeated calls extend the timer instead of
     * stacking it: bars shown at t=0 and again at t=2000 ms disappear at t=5000 ms.
     */
    public void showControls2() {
        handler.removeCallbacks(hideRunnable);
        progressContainer.setVisibility(VISIBLE);
        topBar.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);
        handler.postDelayed(hideRunnable, 3000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled here so the runnable does not touch the child views after the overlay leaves
        // the window.
        handler.removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * 播放器错误
     */
    @Override
    public void showError() {
        if (position == -1) return;
        showPlayButton();
        errorLayout.setVisibility(VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    @Override
    public void showControls() {
        // After the reset, shows the replay layout and top bar on a dim background; cancelling
        // hideRunnable keeps the top bar up, and isControlsShowing turns true, so background taps
        // are ignored.
        showPlayButton();
        replayLayout.setVisibility(VISIBLE);
        topBar.setVisibility(VISIBLE);
        handler.removeCallbacks(hideRunnable);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    @Override
    public void hideControls() {
        // Despite its name, this resets the overlay and then shows the top bar with the live
        // status label set to a not-started message over a dim background.
        showPlayButton();
        topBar.setVisibility(VISIBLE);
        liveStatusText.setVisibility(VISIBLE);
        liveStatusText.setText("暂未开始");
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    @Override
    public void hideLoading() {
        // Same as hideControls but the live status label carries an ended message.
        showPlayButton();
        topBar.setVisibility(VISIBLE);
        liveStatusText.setVisibility(VISIBLE);
        liveStatusText.setText("直播已结束");
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    @Override
    public void showPlayButton() {
        // Hides every overlay layout and clears the background; it leaves the play button's
        // selected state, the live status label and any pending hideRunnable untouched.
        progressContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        replayLayout.setVisibility(GONE);
        topBar.setVisibility(GONE);
        bufferingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        setBackground(null);
    }

    @Override
    public void showPauseButton() {
        if (position == -1) return;
        // Resets, shows the bars with the hide timer and marks the play button selected;
        // showLoading does the same but clears the selection.
        showPlayButton();
        showControls2();
        playButton.setSelected(true);
    }

    @Override
    public boolean isControlsShowing() {
        // True only while the replay layout is visible; onClick uses this to ignore background
        // taps.
        return replayLayout != null && replayLayout.getVisibility() == VISIBLE;
    }

    @Override
    public void resetState() {
        // Shows only the buffering layout on the dim background.
        showPlayButton();
        bufferingLayout.setVisibility(VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    /**
     * 更新当前播放进度
     *
     * @param position
     * @param duration
     */
    @Override
    public void updateProgress(long position, long duration) {
        // Both bars use the raw values as max and progress, so position 15000 with duration 60000
        // puts the thumb at a quarter; the same numbers go to FormatUtils for the labels, and an
        // exception prints and skips the rest of the update.
        if (seeking) return;
        try {
            seekBar.setMax((int) duration);
            bottomProgressBar.setMax((int) duration);
            seekBar.setProgress((int) position);
            bottomProgressBar.setProgress((int) position);
            durationText.setText(FormatUtils.formatDuration(duration));
            progressText.setText(FormatUtils.formatDuration(position));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 拖动播放进度
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags rewrite the elapsed label here; updateProgress sets it for player-driven
        // changes.
        if (fromUser) {
            String time = FormatUtils.formatDuration(seekBar.getProgress());
            progressText.setText(time);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancelling the hide keeps the bars up for the whole drag; the report below is sent only
        // if an article is bound.
        seeking = true;
        handler.removeCallbacks(hideRunnable);

        if (article == null) return;
        Analytics.createBuilderWithPageAndTrack("A0056", "新闻详情页", false)
                .eventName("拖动播放进度条")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .build()
                .report();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clears the drag flag so progress updates resume, and re-arms the three-second hide.
        seeking = false;
        showControls2();

        // A max of 0 means updateProgress last received a zero duration, and no seek is sent;
        // otherwise the listener gets the dropped position with false, while replay sends 0 with
        // true.
        if (seekBar.getMax() == 0) return;
        if (listener != null) {
            listener.onSeekChanged(seekBar.getProgress(), false);
        }
    }

    @Override
    public void showLoading() {
        showPlayButton();
        playButton.setSelected(false);
        showControls2();
    }

    /**
     * 视频重播点击
     */
    private void onReplayClick() {
        // Ignored before setData; resets the overlay and asks the listener to seek to 0, then
        // reports the replay event if an article is bound.
        if (position == -1) return;
        showPlayButton();

        if (listener != null) {
            listener.onSeekChanged(0, true);
        }

        if (article == null) return;
        Analytics.createBuilderWithPageAndTrack("A0053", "新闻详情页", false)
                .eventName("点击重新播放按钮")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .build()
                .report();
    }

    /**
     * 视频播放点击
     */
    private void onPlayClick() {
        // Ignored before setData; the play button's selected state is not changed here but by the
        // later showPauseButton or showLoading calls.
        if (position == -1) return;
        showPlayButton();

        if (listener != null) {
            listener.onPlayClick();
        }

        showControls2();
    }

    /**
     * 错误异常重试
     */
    private void onErrorRetry() {
        // Forwards to the listener's onReplayClick rather than onPlayClick, and has no position
        // guard, unlike the other click handlers.
        if (listener != null) {
            listener.onReplayClick();
        }
    }

    @Override
    public void setData(ArticleBean article, int position) {
        // The article must not be null since its getters run directly; the title shows only for
        // doc type 8 with a non-empty title, and a position other than 0 leaves the time labels
        // and seek bar as the layout set them.
        this.article = article;
        this.position = position;
        if (article.getDoc_type() == 8 && !TextUtils.isEmpty(article.getDoc_title())) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(article.getDoc_title());
        } else {
            titleText.setVisibility(GONE);
        }

        if (this.article.isWith_watermark()) {
            watermarkView.setVisibility(VISIBLE);
        } else {
            watermarkView.setVisibility(GONE);
        }

        if (this.position == 0) {
            progressText.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            seekBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setOnVideoControllerListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }
}
