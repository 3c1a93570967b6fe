/*
 * Overlay controls for a live video shown horizontally, turning player states into visible layers
 * and user taps into OnVideoControllerListener calls. Each state method first calls
 * showPlayButton(), which hides every overlay layer, and then shows its own layer, such as the
 * buffering, error, replay, or a status text with the dim background. setData() fixes the
 * position, which decides whether the view itself toggles the controller bar (position 0) and
 * whether the multi-stream button appears (position 1); until it is called, position -1 makes the
 * play, replay and pause paths do nothing. The controller bar auto-hides through hideRunnable
 * posted on handler, and dragging the seek bar suspends both the auto-hide and progress updates.
 */
package zjol.com.cn.player.manager.live;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.ui.widget.LiveProgressView;

/*

 * 正文页  横版直播控制器
 */
public class HorizontalLiveControllerView extends RelativeLayout implements View.OnClickListener, IVideoControllerView {
    /**
     * -1 means setData() has not run yet; several handlers return early on it.
     */
    public int position = -1;
    public ImageView loadingView;
    public LinearLayout bufferingLayout, errorLayout;
    public View background;
    public ArticleBean article;
    public ImageView spreadButton;
    public ImageView playButton, multiStreamButton;
    public RelativeLayout controllerLayout;
    public LiveProgressView progressBar;
    /**
     * Tied to the looper of the thread that constructs the view, normally the main thread, so
     * hideRunnable runs there.
     */
    public Handler handler = new Handler();
    public OnVideoControllerListener listener;
    /**
     * True while the user drags the seek bar; updateProgress() skips updates so the thumb is not
     * pulled back mid-drag.
     */
    public boolean isSeeking;
    public LinearLayout replayLayout;
    public TextView progressText, durationText, liveStatusText;
    public final Runnable hideRunnable = () -> {
        controllerLayout.setVisibility(GONE);
    };

    public HorizontalLiveControllerView(Context context) {
        this(context, null);
    }

    public HorizontalLiveControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLiveControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views must be found before bindListeners() attaches listeners to them.
        initView(context);
        bindListeners();
    }

    private void onErrorClicked() {
        if (listener != null) {
            // A tap on the error layer is reported as a replay request.
            listener.onReplayClick();
        }
    }

    private void onPlayClicked() {
        if (position == -1) {
            return;
        }
        // Clears every overlay before the bar is shown again by scheduleAutoHide().
        this.showPlayButton();
        if (listener != null) {
            listener.onFullScreenClick();
        }
        scheduleAutoHide();
    }

    private void onSpreadClicked() {
        if (listener != null) {
            // The spread and multi-stream buttons both report onPlayClick.
            listener.onPlayClick();
        }
    }

    private void bindListeners() {
        errorLayout.setOnClickListener(this);
        spreadButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        liveStatusText.setOnClickListener(this);
        multiStreamButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only drags by the user update the time label; programmatic progress from
                    // updateProgress() sets the label itself.
                    String currentDuration = FormatUtils.formatDuration(seekBar.getProgress());
                    progressText.setText(currentDuration);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                // The drag is reported once, on release, with false, while the replay path reports
                // true.
                scheduleAutoHide();
                if (listener != null) {
                    listener.onSeekChanged(seekBar.getProgress(), false);
                }
            }
        });
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_horizontal_live_controller_view, this, true);
        loadingView = view.findViewById(R.id.loading_view);
        bufferingLayout = view.findViewById(R.id.ll_buffering);
        errorLayout = view.findViewById(R.id.ll_error);
        background = view.findViewById(R.id.view_bg);
        spreadButton = view.findViewById(R.id.iv_spread);
        controllerLayout = view.findViewById(R.id.module_player_rl_live_controller);
        liveStatusText = view.findViewById(R.id.module_player_tv_live_status);
        multiStreamButton = view.findViewById(R.id.module_player_iv_multiple_stream_spread);
        playButton = view.findViewById(R.id.module_player_iv_video_play);
        progressBar = view.findViewById(R.id.module_player_seek_bar_video);
        progressText = view.findViewById(R.id.module_player_tv_video_progress);//当前时间
        durationText = view.findViewById(R.id.module_player_tv_video_duration);
        //再直播   按钮
        replayLayout = view.findViewById(R.id.module_im_ll_live_replay);
        GlideApp.with(loadingView)
                .asGif()
                .load(R.mipmap.module_player_vertical_footer_loadmore_loading)
                .into(loadingView);
    }

    private void onReplayClicked() {
        if (position == -1) {
            return;
        }
        this.showPlayButton();
        if (listener != null) {
            // Seeking to 0 restarts playback. The analytics report below is sent only when an
            // article is bound.
            listener.onSeekChanged(0, true);
        }
        if (article == null) {
            return;
        }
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

    private void scheduleAutoHide() {
        // Only position 0 shows the bar; for other positions this just resets the pending hide.
        controllerLayout.setVisibility(position == 0 ? VISIBLE : GONE);
        // Removing first means repeated calls restart the 3000 ms countdown instead of stacking
        // several hides.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000);
    }

    @Override
    public void showControls() {
        this.showPlayButton();
        replayLayout.setVisibility(VISIBLE);
        background.setVisibility(VISIBLE);
    }

    @Override
    public void hideControls() {
        // Shows the not-started status text over the background.
        this.showPlayButton();
        liveStatusText.setVisibility(VISIBLE);
        liveStatusText.setText(getContext().getString(R.string.module_player_live_not_start));
        background.setVisibility(VISIBLE);
    }

    @Override
    public void showPlayButton() {
        // Hides every overlay layer at once, whatever its name says; the other state methods build
        // on it.
        errorLayout.setVisibility(GONE);
        background.setVisibility(GONE);
        bufferingLayout.setVisibility(GONE);
        controllerLayout.setVisibility(GONE);
        liveStatusText.setVisibility(GONE);
        replayLayout.setVisibility(GONE);
    }

    @Override
    public void showPauseButton() {
        if (position == -1) {
            return;
        }
        this.showPlayButton();
        scheduleAutoHide();
        // The selected state is set after the reset, and showLoading() clears it again.
        playButton.setSelected(true);
    }

    @Override
    public boolean isControlsShowing() {
        // Always reports false, whatever the bar's visibility.
        return false;
    }

    @Override
    public void resetState() {
        this.showPlayButton();
        bufferingLayout.setVisibility(VISIBLE);
        background.setVisibility(VISIBLE);
    }

    @Override
    public void updateProgress(long currentPosition, long duration) {
        if (!isSeeking) {
            try {
                // The maximum is set before the progress, so the new position is not clamped by an
                // old, smaller maximum.
                progressBar.setMax((int) duration);
                progressBar.setProgress((int) currentPosition);
                durationText.setText(FormatUtils.formatDuration(duration));
                progressText.setText(FormatUtils.formatDuration(currentPosition));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void showLoading() {
        this.showPlayButton();
        playButton.setSelected(false);
        scheduleAutoHide();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTracker counts as too fast are dropped before any branch runs.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == errorLayout) {
            onErrorClicked();
        } else if (v == spreadButton || v == multiStreamButton) {
            onSpreadClicked();
        } else if (v == this) {
            if (controllerLayout.getVisibility() == VISIBLE) {
                handler.removeCallbacks(hideRunnable);
                handler.post(hideRunnable);
            } else {
                scheduleAutoHide();
            }
        } else if (v == playButton) {
            onPlayClicked();
        } else if (v == replayLayout) {
            onReplayClicked();
        }
    }

    public boolean isErrorShown() {
        return errorLayout.getVisibility() == VISIBLE;
    }

    @Override
    public void setData(ArticleBean article, int position) {
        this.article = article;
        this.position = position;
        // Only position 0 makes the whole view a tap target; other positions clear the listener.
        this.setOnClickListener(position == 0 ? this : null);
        controllerLayout.setVisibility(this.position == 0 ? VISIBLE : GONE);
        // The multi-stream button needs position 1, multi_stream equal to 1, and more than one
        // stream info; for example, two streams with multi_stream 1 at position 1 show it. This
        // reads article without a null check, so article must not be null here.
        multiStreamButton.setVisibility((this.position == 1 && this.article.getNative_live_info() != null && this.article.getNative_live_info().getMulti_stream() == 1
                && this.article.getNative_live_info().getStream_infos() != null && this.article.getNative_live_info().getStream_infos().size() > 1) ? VISIBLE : GONE);
    }

    @Override
    public void setOnVideoControllerListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void showError() {
        this.showPlayButton();
        errorLayout.setVisibility(VISIBLE);
        background.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        this.showPlayButton();
        // Shows the live-finished status text over the background.
        liveStatusText.setVisibility(VISIBLE);
        liveStatusText.setText(getContext().getString(R.string.module_player_live_finished));
        background.setVisibility(VISIBLE);
    }
}
