/*
 * Drives a vertical live-stream overlay. It switches which of the buffering, error, background,
 * live-status and play-state views are visible as the player calls the IVideoControllerView
 * methods, and turns taps into listener callbacks. showPlayButton hides every overlay; each other
 * state method calls it first and then shows only its own views. Taps on the whole view are
 * registered only when setData gets position 0. A single tap waits 250 ms in tapRunnable, so a
 * second tap within 200 ms can be handled as a like instead. The playing flag is set by resetState
 * and cleared by showPauseButton and showLoading, and it decides whether a tap reaches the
 * listener.
 */
package zjol.com.cn.player.manager.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnUpdateProgressListener;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.ui.widget.GiftRelativeLayout;
import zjol.com.cn.player.ui.widget.LiveStatusContainer;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;

public class VerticalLiveControllerView extends RelativeLayout
        implements View.OnClickListener, IVideoControllerView {

    public ImageView loadingView;
    public LinearLayout bufferingLayout;
    public LinearLayout errorLayout;
    public View bgView;
    public ShortVideoProgressView progressView;
    public LiveStatusContainer liveStatusContainer;
    public ImageView playStateView;
    public GiftRelativeLayout giftLayout;
    /**
     * Set by setData: 0 registers whole-view taps and shows the progress bar, 1 makes resetState
     * show buffering, and -1 (the default) hides progress.
     */
    public int position = -1;
    public boolean playing;
    public OnVideoControllerListener listener;

    /**
     * Time of the previous tap on this view, compared against the next tap to detect a double tap.
     */
    public long lastClickTime;
    public ArticleBean article;

    public VerticalLiveControllerView(Context context) {
        this(context, null);
    }

    public VerticalLiveControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLiveControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setupListeners();
    }

    /**
     * Runs on a double tap and dereferences article before any null check, so setData must have
     * run first. With likes enabled and the article audited, it adds a like animation and cancels
     * the pending single tap, then calls onBackClick if the article isn't liked yet. Otherwise it
     * only cancels the single tap, so the double tap does nothing.
     */
    private void handleLikeTap() {
        if (article.isLike_enabled() && article.isAudited()) {
            giftLayout.addLikeView();
            removeCallbacks(tapRunnable);
            if (article != null && !article.isLiked()) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        } else {
            removeCallbacks(tapRunnable);
        }
    }


    /**
     * Calls onFullScreenClick when position is 0 or playback isn't playing; for example, position
     * 1 while playing gives no callback.
     */
    private void dispatchPlayClick() {
        if (position == 0 || !playing) {
            if (listener != null) {
                listener.onFullScreenClick();
            }
        }
    }

    private void dispatchErrorClick() {
        if (listener != null) {
            listener.onReplayClick();
        }
    }

    /**
     * Only errorLayout is wired here; the view itself is registered in setData, and only for
     * position 0.
     */
    private void setupListeners() {
        errorLayout.setOnClickListener(this);
    }

    private void initViews(Context context) {
        // Inflated with attachToRoot true, so the found views are children of this layout; every
        // state method below relies on these lookups.
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_vertical_live_controller_view, this, true);
        loadingView = view.findViewById(R.id.loading_view);
        bufferingLayout = view.findViewById(R.id.ll_buffering);
        errorLayout = view.findViewById(R.id.ll_error);
        bgView = view.findViewById(R.id.view_bg);
        liveStatusContainer = view.findViewById(R.id.live_status_container);
        playStateView = view.findViewById(R.id.iv_state_play);
        progressView = view.findViewById(R.id.module_player_live_progress);
        giftLayout = view.findViewById(R.id.gift_layout);

        GlideApp.with(context).asGif()
                .load(R.mipmap.module_player_vertical_footer_loadmore_loading)
                .into(loadingView);
    }

    @Override
    public void showControls() {

    }

    /**
     * Clears all overlays, then shows the background and the live status container in its
     * preview/notice mode.
     */
    @Override
    public void hideControls() {
        showPlayButton();
        bgView.setVisibility(VISIBLE);
        liveStatusContainer.setVisibility(VISIBLE);
        liveStatusContainer.showPreviewOrNotice();
    }

    /**
     * Despite its name, this only hides overlays and acts as the shared reset for the other state
     * methods.
     */
    @Override
    public void showPlayButton() {
        playStateView.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        bgView.setVisibility(GONE);
        bufferingLayout.setVisibility(GONE);
        liveStatusContainer.setVisibility(GONE);
    }

    @Override
    public void showPauseButton() {
        playing = false;
        showPlayButton();
        playStateView.setVisibility(VISIBLE);
        bgView.setVisibility(VISIBLE);
    }

    @Override
    public boolean isControlsShowing() {
        return false;
    }

    /**
     * Marks playback as playing. Position 1 shows buffering over the background; any other
     * position just resets the progress bar.
     */
    @Override
    public void resetState() {
        playing = true;
        showPlayButton();
        if (position == 1) {
            bufferingLayout.setVisibility(VISIBLE);
            bgView.setVisibility(VISIBLE);
        } else {
            progressView.reset();
        }
    }

    @Override
    public void updateProgress(long progress, long duration) {
        progressView.updateProgress(progress, duration);
    }

    @Override
    public void showLoading() {
        playing = false;
        showPlayButton();
        progressView.hide();
    }

    /**
     * Same as hideControls except that the status container switches to playback mode.
     */
    @Override
    public void hideLoading() {
        showPlayButton();
        bgView.setVisibility(VISIBLE);
        liveStatusContainer.setVisibility(VISIBLE);
        liveStatusContainer.showPlayback();
    }

    /**
     * Runs from tapRunnable after the delay; the attachment check skips the callback once the view
     * has left the window.
     */
    public final void onSingleTap() {
        if (isAttachedToWindow()) {
            dispatchPlayClick();
        }
    }

    // Delayed single-tap action, cancelled when a second tap arrives in time
    public Runnable tapRunnable = () -> onSingleTap();

    /**
     * Example: a tap at t=1000 schedules tapRunnable for 1250, and a tap at 1150 is 150 ms later
     * (<200), so handleLikeTap cancels it. A tap at 1300 instead reschedules the single tap.
     * lastClickTime updates on every tap, so rapid third taps also count as likes.
     */
    @Override
    public void onClick(View v) {
        if (v == playStateView) {
            dispatchPlayClick();
        } else if (v == this) {
            if (System.currentTimeMillis() - lastClickTime < 200) {
                handleLikeTap();
            } else {
                removeCallbacks(tapRunnable);
                postDelayed(tapRunnable, 250);
            }
            lastClickTime = System.currentTimeMillis();
        } else if (v == errorLayout) {
            dispatchErrorClick();
        }
    }

    /**
     * The gift layout appears only when likes are enabled and the article is audited, and it takes
     * the article's like type. Position 0 shows progress and makes the whole view clickable; every
     * other position hides progress.
     */
    @Override
    public void setData(ArticleBean article, int position) {
        this.article = article;
        this.position = position;

        if (article.isLike_enabled() && article.isAudited()) {
            giftLayout.setVisibility(VISIBLE);
            giftLayout.setLikeType(article.getLike_type());
        } else {
            giftLayout.setVisibility(GONE);
        }
        liveStatusContainer.setData(article);
        if (this.position == -1) {
            progressView.setVisibility(GONE);
        } else if (this.position == 0) {
            progressView.setVisibility(VISIBLE);
            setOnClickListener(this);
        } else {
            progressView.setVisibility(GONE);
        }
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        // Lifts the progress bar above the navigation bar by setting its bottom margin.
        UIExtKt.setMarginBottom(progressView, navigationBarHeight);
    }

    public void setOnUpdateProgressListener(OnUpdateProgressListener listener) {
        progressView.setProgressListener(listener);
    }

    @Override
    public void setOnVideoControllerListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void showError() {
        // Clears the other overlays, then shows the error layout, whose tap asks the listener to
        // replay.
        showPlayButton();
        errorLayout.setVisibility(VISIBLE);
        bgView.setVisibility(VISIBLE);
    }
}
