/*
 * Overlay for one short-video list item: shows play, error and background views, tells taps from
 * double taps, and forwards actions to an OnVideoControllerListener. A tap schedules
 * singleTapRunnable after 250 ms. A second tap within 200 ms runs onDoubleTap instead, which
 * cancels the pending runnable and may add a like animation. setData must be called before taps
 * arrive, since the tap handling reads the stored article. isStarted, set by showLoading and
 * resetState, decides whether a single tap is passed on.
 */
package zjol.com.cn.player.manager.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.ui.widget.GiftRelativeLayout;

/**
 * 短视频列表项控制器
 */
public class ShortVideoControllerView extends RelativeLayout implements View.OnClickListener, IVideoControllerView,
        View.OnLongClickListener {

    public ImageView playIcon;
    public LinearLayout errorLayout;
    public GiftRelativeLayout giftLayout;
    public OnVideoControllerListener controllerListener;
    public View.OnLongClickListener shareLongClickListener;
    public boolean isStarted;
    public ArticleBean article;
    public int position = -1;
    public long lastClickTime;
    public View backgroundView;
    public ImageView watermarkView;
    /**
     * Kept as a field so the same instance can be posted and later removed with removeCallbacks.
     */
    public Runnable singleTapRunnable = this::onSingleTap;

    public ShortVideoControllerView(Context context) {
        this(context, null);
    }

    public ShortVideoControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initListeners();
    }

    private void onDoubleTap() {
        //双击点赞
        if (article.isLike_enabled() && article.isAudited()) {
            giftLayout.addLikeView();
            removeCallbacks(singleTapRunnable);
            if (article!=null && !article.isLiked()) {
                //点赞接口请求
                if (controllerListener != null) {
                    controllerListener.onBackClick();
                }
            }
        } else {//如果点赞未开启
            removeCallbacks(singleTapRunnable);
        }
    }

    private void onPlayClick() {
        // The first list item always forwards the tap; other items forward it only while isStarted
        // is false, as set by showLoading.
        if (position == 0 || !isStarted) {
            if (controllerListener != null) {
                controllerListener.onFullScreenClick();
            }
        }
    }

    private void onErrorClick() {
        if (controllerListener != null) {
            controllerListener.onReplayClick();
        }
    }

    private void initListeners() {
        playIcon.setOnClickListener(this);
        setOnClickListener(this);
        setOnLongClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_player_short_video_controller_view, this, true);
        playIcon = rootView.findViewById(R.id.iv_state_play);
        errorLayout = rootView.findViewById(R.id.ll_error);
        giftLayout = rootView.findViewById(R.id.gift_layout);
        backgroundView = rootView.findViewById(R.id.view_bg);
        watermarkView = rootView.findViewById(R.id.water_mark);
    }

    private void onSingleTap() {
        //如果控制器还未被attach上则拦截
        if (!isAttachedToWindow()) {
            return;
        }
        onPlayClick();
    }

    @Override
    public void showControls() {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void showPlayButton() {
        // Hides the icon, the error layout and the background together, giving a clear overlay
        // while the video plays.
        playIcon.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        backgroundView.setVisibility(GONE);
    }

    @Override
    public void showPauseButton() {
        // Starts from the cleared state, then shows only the icon and the dimming background.
        showPlayButton();
        playIcon.setVisibility(VISIBLE);
        backgroundView.setVisibility(VISIBLE);
    }

    @Override
    public void updateProgress(long pos, long duration) {

    }

    @Override
    public void showLoading() {
        // Marks playback as not started, so a later single tap on any item is forwarded.
        isStarted = false;
        showPlayButton();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isControlsShowing() {
        return false;
    }

    @Override
    public void resetState() {
        // Marks playback as started, so from now on only the first item forwards single taps.
        isStarted = true;
        showPlayButton();
    }

    @Override
    public void onClick(View v) {
        if (v == playIcon) {
            onPlayClick();
        } else if (v == this) {

            // Example: taps at 0 ms and 150 ms give a double tap and cancel the single tap due at
            // 250 ms; a tap at 220 ms instead moves the single tap to 470 ms. lastClickTime is
            // updated after either branch, so a third quick tap counts as another double tap.
            if (System.currentTimeMillis() - lastClickTime < 200) {
                onDoubleTap();
            } else {
                removeCallbacks(singleTapRunnable);
                postDelayed(singleTapRunnable, 250);
            }
            lastClickTime = System.currentTimeMillis();
        } else if (v == errorLayout) {
            onErrorClick();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (shareLongClickListener != null) {
            shareLongClickListener.onLongClick(v);
        }
        // Returns false, so the long press is not reported as consumed.
        return false;
    }

    @Override
    public void setData(ArticleBean article, int pos) {
        this.article = article;
        this.position = pos;
        // The gift layout for like animations is shown only when likes are enabled and the article
        // is audited, matching the check in onDoubleTap.
        if (article.isLike_enabled() && this.article.isAudited()) {
            giftLayout.setVisibility(VISIBLE);
            giftLayout.setLikeType(this.article.getLike_type());
        } else {
            giftLayout.setVisibility(GONE);
        }
        if (this.article.isWith_watermark()) {
            watermarkView.setVisibility(VISIBLE);
            // Places the watermark below the status bar, offset by its height plus the dp_78
            // dimension.
            UIExtKt.setMarginTop(watermarkView, UIUtils.getStatusBarHeightOf(this) + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_78));
        } else {
            watermarkView.setVisibility(GONE);
        }
    }

    public void setOnShareLongClickListener(View.OnLongClickListener listener) {
        shareLongClickListener = listener;
    }

    @Override
    public void setOnVideoControllerListener(OnVideoControllerListener listener) {
        controllerListener = listener;
    }

    @Override
    public void showError() {
        // Clears the overlay, then shows the error layout over the background; a tap on it goes to
        // onReplayClick.
        showPlayButton();
        errorLayout.setVisibility(VISIBLE);
        backgroundView.setVisibility(VISIBLE);
    }
}
