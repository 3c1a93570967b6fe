/*
 * Drives the overlay of a vertically scrolled live-stream page. bindData takes the article's first
 * stream and uses its status to set up the status panel, watch count, progress bar and side
 * widgets. It then saves each control's visibility into its tag_status tag. Controls are hidden by
 * the side container's hide callback or by a progress drag, and restored by the recovery button or
 * the end of the drag. Restoring reads the saved visibility back, and controlsHidden keeps these
 * two paths from undoing each other. The player callbacks switch the loading overlay and the
 * progress bar by stream status, and the bar is restored from its own saved tag.
 */
package zjol.com.cn.player.customview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import zjol.com.cn.player.R;
import zjol.com.cn.player.listener.ProgressListener;
import zjol.com.cn.player.impl.ShortVideoBuilder;
import zjol.com.cn.player.manager.shortvideo.BaseScrollViewHolder;
import zjol.com.cn.player.ui.widget.LinkWidgetContainer;
import zjol.com.cn.player.ui.widget.LiveContentView;
import zjol.com.cn.player.ui.widget.LiveStatusContainer;
import zjol.com.cn.player.ui.widget.LiveVideoWidgetContainer;
import zjol.com.cn.player.ui.widget.RedPacketView;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.loading.LineLoadingView;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import zjol.com.cn.player.utils.TimeUtils;

/**
 * 竖直视频直播自定义界面
 */
public class VerticalVideoLiveCustomView extends BaseScrollViewHolder implements View.OnClickListener {
    @BindView(R.id.ll_right_container)
    LiveVideoWidgetContainer mWidgetContainer;
    @BindView(R.id.content)
    LiveContentView mLiveContentView;
    @BindView(R.id.link_widget)
    LinkWidgetContainer mLinkWidget;
    @BindView(R.id.tv_watch_people)
    TextView mTvPeople;

    @BindView(R.id.iv_recovery)
    ImageView mIvRecovery;
    @BindView(R.id.progress_view)
    ShortVideoProgressView mProgressView;

    @BindView(R.id.loading_view)
    LineLoadingView loadingView;
    @BindView(R.id.rl_loading)
    ViewGroup rlLoading;
    @BindView(R.id.live_status_container)
    LiveStatusContainer liveStatusContainer;
    /**
     * True while the user has collapsed the controls and the recovery button is showing.
     * setLiveControlsVisible and the drag-cancel handler read it, so a drag never shows controls
     * again that the user hid.
     */
    private boolean controlsHidden = false;
    /**
     * The article's first stream, or a fresh empty bean when there is none, so the status checks
     * in bindData and stopPlayback always have an object to call.
     */
    private NativeLiveInfoBean.StreamInfoBean streamInfo;

    public VerticalVideoLiveCustomView(ShortVideoBuilder builder, ArticleBean data) {
        super(builder.getContext(), data);
    }

    @Override
    public RedPacketView getRedPacketView() {
        // This layout has no red packet view.
        return null;
    }

    @Override
    public void onShown() {
    }

    /**
     * 恢复一些控件的显示状态
     */
    private void restoreVisibility() {
        // Each line unboxes the Integer that saveVisibility stored, so bindData must have run
        // first. The progress bar is not restored here; the playback callbacks restore it instead.
        mWidgetContainer.setVisibility((Integer) mWidgetContainer.getTag(R.id.tag_status));
        mLiveContentView.setVisibility((Integer) mLiveContentView.getTag(R.id.tag_status));
        mLinkWidget.setVisibility((Integer) mLinkWidget.getTag(R.id.tag_status));
        mTvPeople.setVisibility((Integer) mTvPeople.getTag(R.id.tag_status));
    }

    /**
     * 保存一些控件的显示状态
     */
    private void saveVisibility() {
        mWidgetContainer.setTag(R.id.tag_status, mWidgetContainer.getVisibility());
        mLiveContentView.setTag(R.id.tag_status, mLiveContentView.getVisibility());
        mLinkWidget.setTag(R.id.tag_status, mLinkWidget.getVisibility());
        mTvPeople.setTag(R.id.tag_status, mTvPeople.getVisibility());
        mProgressView.setTag(R.id.tag_status, mProgressView.getVisibility());
    }

    /**
     * Hiding collapses the side container, content, link widget and watch count but leaves the
     * progress bar and status panel alone. Showing reads the saved states back instead of forcing
     * VISIBLE, so any control that bindData hid stays hidden.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            restoreVisibility();
            mIvRecovery.setVisibility(GONE);
            controlsHidden = false;
        } else {
            mWidgetContainer.setVisibility(GONE);
            mLiveContentView.setVisibility(GONE);
            mLinkWidget.setVisibility(GONE);
            mTvPeople.setVisibility(GONE);
            mIvRecovery.setVisibility(VISIBLE);
            controlsHidden = true;
        }
    }

    /**
     * 进度监听
     */
    private class SeekProgressListener implements ProgressListener {

        /**
         * The watch count is not among the views hidden for a drag, so it keeps its current state.
         */
        @Override
        public void onDragStart(long max, long progress) {
            mWidgetContainer.setVisibility(GONE);
            setLiveControlsVisible(true);
        }

        @Override
        public void onDragEnd(long currentProgress) {
            // With no player only the overlay is restored. Otherwise the player seeks, and a
            // paused player is started again, so releasing the thumb resumes playback.
            if (mPlayer != null) {
                mPlayer.seekTo((int) currentProgress);
                if (!mPlayer.isPlaying()) {
                    mPlayer.play();
                }
            }
            setLiveControlsVisible(false);
            PlayerAnalyUtils.analy("A0056", mArticle);
        }

        @Override
        public void onDragCancel() {
            // The right container stays gone while the controls are hidden, because
            // setLiveControlsVisible(false) then only shows the recovery button.
            mWidgetContainer.setVisibility(controlsHidden ? GONE : VISIBLE);
            setLiveControlsVisible(false);
        }
    }

    @Override
    protected void bindData() {
        // Each link of the chain is checked before get(0). A missing live info, a missing or empty
        // stream list, or a null first entry all fall back to a new StreamInfoBean.
        streamInfo = mArticle.getNative_live_info() != null && mArticle.getNative_live_info().getStream_infos() != null && !mArticle.getNative_live_info().getStream_infos().isEmpty() && mArticle.getNative_live_info().getStream_infos().get(0) != null ? mArticle.getNative_live_info().getStream_infos().get(0) : new NativeLiveInfoBean.StreamInfoBean();
        // The side container's hide action collapses the controls through the same path that the
        // recovery button reverses.
        mWidgetContainer.setCallBack(new LiveVideoWidgetContainer.WidgetCallback() {
            @Override
            public void onHide() {
                setControlsVisible(false);
            }
        });
        mWidgetContainer.setData(mArticle);
        // The recommend type is set on the shared article before the link widget receives it, so
        // that widget sees 1.
        mArticle.setRecommend_type(1);
        mLinkWidget.setData(mArticle);
        boolean isLiving = streamInfo.getStream_status() == 2;
        boolean hasPlayBackUrl = !TextUtils.isEmpty(streamInfo.getPlayback_url());
        // Status 0 shows the not-started panel and the content. Any other status hides the panel,
        // unless it is 2 with an empty playback URL, which shows the no-playback panel. For
        // example, status 2 with playback_url "" calls showNoPlayback, while status 3 gives GONE.
        if (streamInfo.getStream_status() == 0) {
            liveStatusContainer.setVisibility(VISIBLE);
            liveStatusContainer.showNotStarted(mArticle);
            mLiveContentView.setVisibility(VISIBLE);
        } else if (!isLiving || hasPlayBackUrl) {
            liveStatusContainer.setVisibility(GONE);
        } else {
            liveStatusContainer.setVisibility(VISIBLE);
            liveStatusContainer.showNoPlayback(mArticle);
        }
        mWidgetContainer.setShowSwitchIcon(false);

        // The watch count is hidden when the article's own live_status is 2 or its read count text
        // is empty. This uses the article field, not the stream status.
        boolean isLive = mArticle.getLive_status() == 2;
        boolean hideWatchPeople = TextUtils.isEmpty(mArticle.getRead_count_general()) || isLive;


        mTvPeople.setText(mArticle.getRead_count_general());
        mTvPeople.setVisibility(hideWatchPeople ? GONE : VISIBLE);
        String duration = TimeUtils.getDuration(mArticle);

        /* 流状态为 2 并且时长不为空时显示进度条 */
        boolean showVideoProgress = streamInfo.getStream_status() == 2 && !TextUtils.isEmpty(duration);

        mProgressView.setVisibility(showVideoProgress ? VISIBLE : GONE);

        /* 直播内容*/
        mLiveContentView.setData(mArticle);

        // The visibility is saved last so it captures every decision made above. restoreVisibility
        // and the playback callbacks return the controls to exactly these states.
        saveVisibility();

    }

    @Override
    protected void initViews() {
        mIvRecovery.setOnClickListener(this);
        mProgressView.setProgressListener(new SeekProgressListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_player_vertical_live_custom_view;
    }

    @Override
    public ZanView getZanView() {
        return mWidgetContainer.getZanView();
    }

    @Override
    public void stopPlayback() {
        // Status 1 shows the loading overlay. Status 2 returns the progress bar to its saved
        // visibility and tells it that playback stopped. Any other status changes nothing.
        if (streamInfo.getStream_status() == 1) {
            rlLoading.setVisibility(View.VISIBLE);
        } else if (streamInfo.getStream_status() == 2) {
            mProgressView.setVisibility((Integer) (mProgressView.getTag(R.id.tag_status)));
            mProgressView.onPlaybackStop();
        }
    }

    @Override
    public void startPlayback() {
        // Both the loading overlay and the progress bar are hidden. The bar comes back through
        // resumePlayback, stopPlayback or the next updateProgress call.
        rlLoading.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
    }

    @Override
    public void resumePlayback() {
        // Relies on bindData having stored the progress bar's visibility in its tag.
        mProgressView.setVisibility((Integer) mProgressView.getTag(R.id.tag_status));
        mProgressView.onPlaybackResume();
        rlLoading.setVisibility(GONE);
        rlLoading.setBackgroundResource(R.color._00ffffff);
    }

    @Override
    public void onSeek(int progress) {
        mWidgetContainer.setSeekProgress(progress);
    }

    @Override
    public void updatePlayState(boolean isPlaying, int duration) {
        mWidgetContainer.setPlayState(isPlaying, duration);
    }

    @Override
    public void updateProgress(long currentProgress, long bufferProgress, long duration) {
        // The tag is null until bindData has run. Until then the bar's visibility is left alone,
        // but the progress values are still passed on.
        if (mProgressView.getTag(R.id.tag_status) != null) {
            mProgressView.setVisibility((Integer) mProgressView.getTag(R.id.tag_status));
        }
        mProgressView.setProgress(currentProgress, bufferProgress, duration);
    }

    @Override
    public void onClick(View v) {
        // Only the recovery button's id is handled. It restores the collapsed controls and logs an
        // event.
        if (v.getId() == mIvRecovery.getId()) {
            setControlsVisible(true);
            PlayerAnalyUtils.analy("A0150", mArticle);
        }
    }

    /**
     * 拖动进度时隐藏控件，结束后恢复
     *
     * @param boo true 隐藏，false 恢复
     */
    public void setLiveControlsVisible(boolean boo) {
        // During a drag the recovery button is hidden too. Afterwards only that button returns if
        // the user had collapsed the controls; otherwise the saved states come back.
        if (boo) {
            mWidgetContainer.setVisibility(GONE);
            mLiveContentView.setVisibility(GONE);
            mLinkWidget.setVisibility(GONE);
            mIvRecovery.setVisibility(GONE);
        } else if (controlsHidden) {
            mIvRecovery.setVisibility(VISIBLE);
        } else {
            restoreVisibility();
            mIvRecovery.setVisibility(GONE);
        }
    }
}
