/*
 * Overlay of playback controls for a video: it inflates a layout, routes taps and seek-bar drags
 * to an OnVideoControllerListener, and reflects player state (playing, paused, buffering, error,
 * end, cover) by toggling child views. The full progress container hides itself three seconds
 * after scheduleHide through a runnable posted on a main-looper Handler, and the thin bottom bar
 * then appears only when position is 0. Until setData supplies the article and position, position
 * stays -1, so paused, error, play and replay handling do nothing. Seek, replay and share actions
 * also send analytics events built from the article.
 */
package zjol.com.cn.player.manager.normal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.VideoSpeedType;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.im.tencent.tuigroup.ui.view.ListHelper;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.analytics.GsAnalytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;

import kotlin.Unit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.ui.widget.VideoSpeedPopupWindow;

public class NormalLiveVideoControllerView extends RelativeLayout implements IVideoControllerView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public RelativeLayout fullProgressContainer;
    public SeekBar seekBar;
    public TextView progressText;
    public TextView durationText;
    public TextView speedText;
    public ProgressBar bottomProgressBar;
    public ImageView spreadButton;
    public LinearLayout bufferingLayout;
    public ImageView playButton;
    public LinearLayout replayLayout;
    public LinearLayout shareLayout;
    public LinearLayout endLayout;
    public LinearLayout errorLayout;
    public TextView viewCountText;
    public ImageView watermarkView;

    /**
     * True while the user drags the seek bar; updateProgress returns early then so player progress
     * does not move the thumb under the finger.
     */
    public boolean seekTracking;
    /**
     * Set by setData when a view-count string exists; scheduleHide shows viewCountText only when
     * this is true.
     */
    public boolean hasViewCount;

    public ArticleBean article;
    public OnVideoControllerListener controllerListener;
    /**
     * Set by setData; -1 turns showPaused, showError, play and replay clicks into no-ops, and 0
     * alone shows the seek controls and lets the bottom bar appear when the controls hide.
     */
    public int position = -1;//默认为-1
    /**
     * Main-looper handler that owns the delayed hide; all its pending callbacks are dropped in
     * onDetachedFromWindow.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Collapses the controls: hides the full progress container and the view count, and shows the
     * thin bottom bar only at position 0.
     */
    public final Runnable hideControllerRunnable = new Runnable() {
        @Override
        public void run() {
            fullProgressContainer.setVisibility(View.GONE);
            if (position == 0) {
                bottomProgressBar.setVisibility(View.VISIBLE);
            }
            viewCountText.setVisibility(View.GONE);
        }
    };

    public NormalLiveVideoControllerView(Context context) {
        this(context, null);
    }

    public NormalLiveVideoControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here; views must be inflated before bindListeners, which
     * attaches listeners to those inflated children.
     */
    public NormalLiveVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
        bindListeners();
    }

    private void inflateViews(Context context) {
        // With attachToRoot true the layout is added under this view and the returned view is
        // this, so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_daily_layout_controller_view, this, true);
        fullProgressContainer = view.findViewById(R.id.player_progress_bar_full_container);
        seekBar = view.findViewById(R.id.player_seek_bar_full);
        progressText = view.findViewById(R.id.tv_progress);
        durationText = view.findViewById(R.id.tv_duration);
        speedText = view.findViewById(R.id.tv_speed);
        bottomProgressBar = view.findViewById(R.id.player_bottom_progress_bar);
        spreadButton = view.findViewById(R.id.iv_spread);
        bufferingLayout = view.findViewById(R.id.ll_buffering);
        playButton = view.findViewById(R.id.cb_play);
        ImageView loadingView = view.findViewById(R.id.loading_view);
        replayLayout = view.findViewById(R.id.ll_replay);
        shareLayout = view.findViewById(R.id.ll_share);
        endLayout = view.findViewById(R.id.ll_end);
        errorLayout = view.findViewById(R.id.ll_error);
        viewCountText = view.findViewById(R.id.module_player_tv_view_count);
        watermarkView = view.findViewById(R.id.module_player_iv_water_mark);

        // Starts with the full controls shown and the bottom bar hidden, the same state
        // scheduleHide sets.
        fullProgressContainer.setVisibility(View.VISIBLE);
        bottomProgressBar.setVisibility(View.GONE);
        GlideApp.with(loadingView).p().h(R.mipmap.module_player_vertical_footer_loadmore_loading).into(loadingView);
    }

    /**
     * Every control and this view itself send clicks to onClick, which tells them apart by
     * reference; seek-bar drags go to the three SeekBar callbacks.
     */
    private void bindListeners() {
        spreadButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        speedText.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickTracker reports as a double click are dropped before any branch runs.
        if(ClickTracker.isDoubleClick()){
           return;
        }
        if (v == spreadButton) {
            if (controllerListener != null) {
                controllerListener.onSpreadClick();
            }
            return;
        }
        if (v == speedText) {
            showSpeedPopup();
            return;
        }
        if (v == playButton) {
            onPlayClicked();
            return;
        }
        if (v == this) {
            // While the end layout is visible, taps on the body do not toggle the controls.
            if (isEndShown()) {
                return;
            }
            // Tapping the view toggles the controller
            if (fullProgressContainer.getVisibility() == View.VISIBLE) {
                // Removing the pending delayed hide and posting it immediately hides the controls
                // on the next loop turn without a second hide firing later.
                handler.removeCallbacks(hideControllerRunnable);
                handler.post(hideControllerRunnable);
            } else {
                // Hidden controls are shown again and the three-second timer restarts.
                scheduleHide();
            }
            return;
        }
        if (v == replayLayout) {
            onReplayClicked();
            return;
        }
        if (v == shareLayout) {
            onShareClicked();
            return;
        }
        if (v == errorLayout) {
            notifyErrorRetry();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping all pending callbacks keeps hideControllerRunnable from changing visibility
        // after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label here; programmatic changes come from
        // updateProgress, which sets the label itself.
        if (fromUser) {
            progressText.setText(FormatUtils.formatDuration(seekBar.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The auto-hide is cancelled so the controls stay visible while dragging;
        // onStopTrackingTouch schedules it again.
        seekTracking = true;
        handler.removeCallbacks(hideControllerRunnable);
        if (article == null) {
            return;
        }
        GsAnalytics.event("A0056")
                .pageType("新闻详情页")
                .eventName("拖动播放进度条")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C21.code)
                .onEvent();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekTracking = false;
        scheduleHide();
        // A max of 0 means updateProgress was last given a zero duration, so there is no range to
        // seek in and no seek is sent.
        if (seekBar.getMax() == 0) {
            return;
        }
        if (controllerListener != null) {
            // The progress is in the same units updateProgress received, so it is passed to the
            // listener unchanged.
            controllerListener.onSeekTo(seekBar.getProgress(), false);
        }
    }

    /**
     * Shows the full controls, plus the view count when one exists, and hides them 3000 ms later;
     * removing the old callback first restarts the timer so repeated calls never stack several
     * hides.
     */
    public void scheduleHide() {
        handler.removeCallbacks(hideControllerRunnable);
        fullProgressContainer.setVisibility(View.VISIBLE);
        bottomProgressBar.setVisibility(View.GONE);
        if (hasViewCount) {
            viewCountText.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(hideControllerRunnable, 3000);
    }

    @Override
    public void setData(ArticleBean article, int position) {
        this.article = article;
        this.position = position;
        String viewCount = null;
        // Only doc type 8 articles whose live status is not 2 get a view count; for all others
        // viewCount stays null, hasViewCount becomes false and the text is cleared.
        if ((article.getDoc_type() == 8) && (article.getLive_status() != 2)) {
            viewCount = NewsUtils.getSpreadOrReadCount(getContext(), article);
        }
        hasViewCount = !TextUtils.isEmpty(viewCount);
        viewCountText.setText(viewCount);
        if(article.isWith_watermark()){
            watermarkView.setVisibility(View.VISIBLE);
        }else{
            watermarkView.setVisibility(View.GONE);
        }
        // Sharing needs an article id, so the share entry is hidden when the id is null or empty.
        if(TextUtils.isEmpty(article.getId())){
            shareLayout.setVisibility(GONE);
        }else{
            shareLayout.setVisibility(VISIBLE);
        }
        // Only position 0 gets the seek bar, time labels and speed button, and its speed label is
        // refreshed from the listener.
        if(this.position == 0){
            progressText.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            seekBar.setVisibility(VISIBLE);
            speedText.setVisibility(VISIBLE);
            updateSpeedText();
        }else{
            progressText.setVisibility(GONE);
            durationText.setVisibility(GONE);
            seekBar.setVisibility(GONE);
            speedText.setVisibility(GONE);
        }
    }

    @Override
    public void setOnVideoControllerListener(OnVideoControllerListener listener) {
        this.controllerListener = listener;
    }

    @Override
    public void updateProgress(int currentPosition, int duration) {
        if (seekTracking) {
            return;
        }
        try {
            // Max is set before progress so the new position is not clamped to the old max: with
            // an old max of 100, a new duration of 60000 and a position of 30000, setting progress
            // first would pin it at 100. Any exception is logged, not rethrown.
            seekBar.setMax(duration);
            bottomProgressBar.setMax(duration);
            seekBar.setProgress(currentPosition);
            bottomProgressBar.setProgress(currentPosition);
            durationText.setText(FormatUtils.formatDuration(duration));
            progressText.setText(FormatUtils.formatDuration(currentPosition));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void showPlaying() {
        hideAllViews();
        playButton.setSelected(false);
        scheduleHide();
    }
    @Override
    public void showPaused() {
        // Ignored until setData supplies a position.
        if (position == -1) return;
        hideAllViews();
        scheduleHide();
        playButton.setSelected(true);
    }
    @Override
    public void showBuffering() {
        // The dimmed background is set without calling scheduleHide, so only the buffering
        // indicator shows.
        hideAllViews();
        bufferingLayout.setVisibility(View.VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_4f000000));
    }
    @Override
    public void showError() {
        if (position == -1) return;
        hideAllViews();
        errorLayout.setVisibility(View.VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_4f000000));
    }
    @Override
    public void showEnd() {
        // Making endLayout visible makes isEndShown true, which blocks tap toggling in onClick.
        hideAllViews();
        endLayout.setVisibility(View.VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_4f000000));
    }
    @Override
    public void showCover() {
        hideAllViews();
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_4f000000));
    }
    @Override
    public void reset() {
    }

    @Override
    public void hideAllViews() {
        fullProgressContainer.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        endLayout.setVisibility(View.GONE);
        bufferingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        viewCountText.setVisibility(View.GONE);
        setBackground(null);
    }

    @Override
    public boolean isEndShown() {
        // The null check lets this run before inflation has assigned endLayout.
        return endLayout != null && endLayout.getVisibility() == VISIBLE;
    }

    private void notifyErrorRetry() {
        if (controllerListener != null) {
            controllerListener.onRetryClick();
        }
    }

    private void onPlayClicked() {
        // Overlays are hidden, the listener handles the play action, and the controls reappear on
        // the hide timer.
        if (position == -1) return;
        hideAllViews();
        if (controllerListener != null) {
            controllerListener.onPlayClick();
        }
        scheduleHide();
    }

    private void onReplayClicked() {
        if (position == -1) return;
        hideAllViews();
        if (controllerListener != null) {
            // Replay is a seek to 0 with the flag set to true, unlike the false used after a drag.
            controllerListener.onSeekTo(0, true);
        }
        if (article != null) {
            GsAnalytics.event("A0053")
                    .pageType("新闻详情页")
                    .eventName("点击重新播放按钮")
                    .eventObjectId(article.getMlf_id())
                    .selfObjectId(article.getId())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .eventObjectType(EventObjectType.C21.code)
                    .onEvent();
        }
    }

    private void onShareClicked() {
        // Sharing is skipped without an article, since the share bean and the analytics are all
        // built from it.
        if (article == null) {
            return;
        }
        // This builder is not sent here; it is handed to the share bean through
        // setAnalyticaBuilder.
        GsAnalytics.BaseBuilder analyticaBuilder = GsAnalytics.event()
                .pageType("新闻详情页")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.code);
        UmengShareBean build = new UmengShareBuilder().setTitle(NewsUtils.getArticleShareTitle(article))
                .setContent(NewsUtils.getArticleShareContent(article))
                .setImageUrl(NewsUtils.getArticleShareImage(article))
                .setAnalyticaBuilder(analyticaBuilder)
                .setTargetUrl(article.getUrl())
                .setCustomShareMediaList(ListHelper.listOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .setArticle(article)
                .setCardList(article.getCard_list())
                .setCardContent(article.getCard_list() != null && !article.getCard_list().isEmpty() ? JsonUtils.toJsonString(article) : null)
                .setCardType(ShareCardType.ARTICLE)
                .build();
        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(getContext()), build, new OnShareCallback() {
            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA customShareMedia) {
                // Of the custom share options only COPY_LINK is offered, and picking it logs event
                // A0030 for the article.
                if (customShareMedia == CUSTOM_SHARE_MEDIA.COPY_LINK) {
                    PlayerAnalyUtils.analy("A0030", article);
                }
            }
        });
        // Logged as soon as the share sheet is started, whatever the user then picks.
        GsAnalytics.event("400013")
                .pageType("新闻详情页")
                .eventName("视频播放器分享按钮点击")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C21.code)
                .onEvent();
    }

    private void showSpeedPopup() {
        // Without a listener the popup opens with SPEED_1 as the current speed.
        float currentSpeed = controllerListener != null ? controllerListener.getSpeed() : VideoSpeedType.SPEED_1.getSpeed();
        new VideoSpeedPopupWindow(getContext(), currentSpeed, speed ->
                onSpeedSelected(speed)
        ).showAtAnchor(this);
    }

    /**
     * The popup callback is a Kotlin function type, so this returns Unit.INSTANCE.
     */
    private Unit onSpeedSelected(Float speed) {
        if (controllerListener != null) {
            controllerListener.onSpeedChanged(speed);
        }
        // The label is re-read from the listener's getSpeed rather than from the selected value,
        // so it shows the speed the listener actually holds.
        updateSpeedText();
        return Unit.INSTANCE;
    }

    private void updateSpeedText() {
        float speed = controllerListener != null ? controllerListener.getSpeed() : VideoSpeedType.SPEED_1.getSpeed();
        // An exact float match with SPEED_1 shows the default speed string; any other speed shows
        // its VideoSpeedType label followed by "x".
        if (speed == VideoSpeedType.SPEED_1.getSpeed()) {
            speedText.setText(R.string.module_player_speed);
        } else {
            speedText.setText(VideoSpeedType.fromSpeed(speed).getLabel() + "x");
        }
    }
}
