/*
 * Drives a video controller overlay with a seek bar, time labels, a thin bottom progress bar, an
 * end screen with replay and share, an error layout, a view count and a watermark. showPlayButton
 * clears the overlays and background; showControls3 shows the progress container and uses the
 * shared Handler to hide it again after 3 seconds. For position 0 the hidden container is replaced
 * by the bottom bar. While the seek bar is dragged, isTracking makes updateProgress skip updates,
 * and the chosen position is sent to the listener on release. Position -1 turns play, replay,
 * pause and error handling into no-ops, and replay, share and seek drags report analytics events.
 */
package zjol.com.cn.player.manager.normal;

import android.content.Context;
import android.os.Handler;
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
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;

public class DailyLiveVideoControllerView extends RelativeLayout implements IVideoControllerView,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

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
    public LinearLayout shareLayout;
    public LinearLayout endLayout;
    public LinearLayout errorLayout;
    public TextView viewCountText;
    public ImageView watermarkView;

    public ArticleBean article;
    public OnVideoControllerListener listener;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so player updates don't move the
     * thumb under the user's finger.
     */
    public boolean isTracking;
    /**
     * Set by setData; -1 disables several actions, and 0 shows the seek bar and time labels and
     * collapses hidden controls to the bottom bar.
     */
    public int position = -1;
    /**
     * The no-argument Handler binds to the constructing thread's Looper; it is used only to
     * schedule and cancel hideControlsRunnable.
     */
    public Handler handler = new Handler();
    /**
     * Set in setData when a view count string exists; showControls3 reveals the count only when
     * this is true.
     */
    public boolean showViewCount;


    public DailyLiveVideoControllerView(Context context) {
        this(context, null);
    }

    public DailyLiveVideoControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyLiveVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setupClickListeners();
    }

    /**
     * Reached from taps on errorLayout and asks the listener to replay.
     */
    private void onSpreadClick() {
        if (listener != null) {
            listener.onReplayClick();
        }
    }

    /**
     * Clears overlays, notifies the listener through onFullScreenClick, then shows the auto-hiding
     * progress controls.
     */
    private void onPlayButtonClick() {
        if (position == -1) {
            return;
        }
        showPlayButton();
        if (listener != null) {
            listener.onFullScreenClick();
        }
        showControls3();
    }

    private void setupClickListeners() {
        spreadButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        // The view itself is registered too, so taps on empty space toggle the progress controls
        // in onClick.
        setOnClickListener(this);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_daily_layout_controller_view, this, true);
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
        shareLayout = view.findViewById(R.id.ll_share);
        endLayout = view.findViewById(R.id.ll_end);
        errorLayout = view.findViewById(R.id.ll_error);
        viewCountText = view.findViewById(R.id.module_player_tv_view_count);
        watermarkView = view.findViewById(R.id.module_player_iv_water_mark);

        // The progress container starts visible and the bottom bar hidden, until the first
        // auto-hide or state change.
        progressContainer.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);

        GlideApp.with(loadingView).asGif()
                .load(R.mipmap.module_player_vertical_footer_loadmore_loading)
                .into(loadingView);
    }

    /**
     * Seeks the listener to 0 with the flag true, which onStopTrackingTouch passes as false. The
     * seek still happens without an article; only the analytics event needs one.
     */
    private void onReplayClick() {
        if (position == -1) {
            return;
        }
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
     * The analytics builder goes into the share bean, so the share flow can report with the same
     * article fields. Card content is the article serialized to JSON only when the card list is
     * non-empty, otherwise null. Choosing the copy-link custom entry reports a separate event, and
     * the share-button event is reported right after sharing starts, without waiting for its
     * result.
     */
    private void onShareClick() {
        if (article == null) return;
        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack()
                .pageType("新闻详情页")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.getCode());
        UmengShareBean build = new UmengShareBuilder()
                .setTitle(NewsUtils.getArticleShareTitle(article))
                .setContent(NewsUtils.getArticleShareContent(article))
                .setImageUrl(NewsUtils.getArticleShareImage(article))
                .setAnalyticaBuilder(analyticsBuilder)
                .setTargetUrl(article.getUrl())
                .setCustomShareMediaList(PlayerListHelper.getList(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .setArticle(article)
                .setCardList(article.getCard_list())
                .setCardContent(article.getCard_list() == null || article.getCard_list().isEmpty() ?
                        null : JsonUtils.toJson(article))
                .setCardType(ShareCardType.ARTICLE)
                .build();
        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(getContext()), build, new OnShareCallback() {
            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA media) {
                if (media == CUSTOM_SHARE_MEDIA.COPY_LINK) {
                    PlayerAnalyUtils.analy("A0030", article);
                }
            }
        });
        //视频播放器分享按钮点击
        Analytics.createBuilderWithPageAndTrack("400013", "新闻详情页", false)
                .eventName("视频播放器分享按钮点击")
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
     * Shows the end screen over a dimmed background; isControlsShowing checks the end layout, so
     * background taps are ignored from here on.
     */
    @Override
    public void showControls() {
        showPlayButton();
        endLayout.setVisibility(VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    @Override
    public void hideControls() {

    }

    @Override
    public void showPlayButton() {
        progressContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        endLayout.setVisibility(GONE);
        bufferingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        viewCountText.setVisibility(GONE);
        setBackground(null);
    }

    /**
     * The selected state on playButton is paired with showLoading, which clears it; the controls
     * show and start their 3-second timer.
     */
    @Override
    public void showPauseButton() {
        if (position == -1) {
            return;
        }
        showPlayButton();
        showControls3();
        playButton.setSelected(true);
    }

    /**
     * True only while the end screen is visible, not the auto-hiding progress controls.
     */
    @Override
    public boolean isControlsShowing() {
        return endLayout != null && endLayout.getVisibility() == VISIBLE;
    }

    /**
     * Shows the buffering layout over the dimmed background after clearing the other overlays.
     */
    @Override
    public void resetState() {
        showPlayButton();
        bufferingLayout.setVisibility(VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    /**
     * While no drag is in progress, the long values are cast to int for both bars, and both labels
     * are formatted with FormatUtils. Any exception thrown here is printed and the update is
     * dropped.
     */
    @Override
    public void updateProgress(long progress, long duration) {
        if (!isTracking) {
            try {
                seekBar.setMax((int) duration);
                bottomProgressBar.setMax((int) duration);
                seekBar.setProgress((int) progress);
                bottomProgressBar.setProgress((int) progress);
                durationText.setText(FormatUtils.formatDuration(duration));
                progressText.setText(FormatUtils.formatDuration(progress));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the play button's selected state and shows the progress controls on their 3-second
     * timer.
     */
    @Override
    public void showLoading() {
        showPlayButton();
        playButton.setSelected(false);
        showControls3();
    }

    @Override
    public void hideLoading() {
        showPlayButton();
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

    /**
     * Removing the pending hide first restarts the timer rather than stacking hides; for example,
     * calls at t=0 and t=2000 hide at 5000. The bottom bar is always hidden while the container
     * shows.
     */
    public void showControls3() {
        handler.removeCallbacks(hideControlsRunnable);
        progressContainer.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);
        if(showViewCount){
            viewCountText.setVisibility(VISIBLE);
        }
        handler.postDelayed(hideControlsRunnable, 3000);
    }

    /**
     * When the timer fires, it hides the container and view count; only position 0 switches to the
     * thin bottom bar.
     */
    public final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            progressContainer.setVisibility(GONE);
            if (position == 0) {
                bottomProgressBar.setVisibility(VISIBLE);
            }
            viewCountText.setVisibility(GONE);
        }
    };

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for every target, seek bar drags excepted since they go
        // through the seek bar listener.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == spreadButton) {
            if (listener != null) {
                listener.onPlayClick();
            }
        } else if (v == playButton) {
            onPlayButtonClick();
        } else if (v == this) {
            // Background taps do nothing on the end screen. Otherwise visible controls are hidden
            // at once by posting the runnable after cancelling the timed one, and hidden controls
            // are shown.
            if (isControlsShowing()) {
                return;
            }
            if (progressContainer.getVisibility() == VISIBLE) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.post(hideControlsRunnable);
            } else {
                showControls3();
            }
        } else if (v == replayLayout) {
            onReplayClick();
        } else if (v == shareLayout) {
            onShareClick();
        } else if (v == errorLayout) {
            onSpreadClick();
        }
    }

    /**
     * Only user drags (b true) update the time label; the seek itself waits until
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        if (b) {
            String text = FormatUtils.formatDuration(seekBar.getProgress());
            progressText.setText(text);
        }
    }

    /**
     * Cancels the auto-hide so the controls stay up during the drag; the analytics event is
     * skipped when no article is set.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
        handler.removeCallbacks(hideControlsRunnable);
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

    /**
     * Clears tracking and restarts the 3-second timer. A max of 0 means updateProgress hasn't
     * supplied a duration yet, so no seek is sent.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTracking = false;
        showControls3();
        if (seekBar.getMax() == 0) {
            return;
        }
        if (listener != null) {
            listener.onSeekChanged(seekBar.getProgress(), false);
        }
    }

    /**
     * A view count is computed only when doc type is 8 and live status is not 2; a null or empty
     * result keeps the count hidden. The watermark follows the article flag, and share is hidden
     * for an empty id. Position 0 shows the seek bar and both time labels.
     */
    @Override
    public void setData(ArticleBean article, int position) {
        this.article = article;
        this.position = position;
        String viewCount = null;
        if (article.getDoc_type() == 8 && article.getLive_status() != 2) {
            viewCount = NewsUtils.getSpreadOrReadCount(getContext(), article);
        }
        showViewCount = !TextUtils.isEmpty(viewCount);
        viewCountText.setText(viewCount);
        if (article.isWith_watermark()) {
            watermarkView.setVisibility(VISIBLE);
        } else {
            watermarkView.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(article.getId())) {
            shareLayout.setVisibility(GONE);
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

    /**
     * Ignored at position -1; otherwise it shows the error layout over the dimmed background, and
     * tapping it asks the listener to replay.
     */
    @Override
    public void showError() {
        if (position == -1) {
            return;
        }
        showPlayButton();
        errorLayout.setVisibility(VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_p31000000));
    }

}
