/*
 * Abstract scroll-list page for a short video that ties a progress bar and a right-side widget
 * container, which supplies the like and red packet views, to the playback callbacks of
 * BaseScrollViewHolder. Start, stop, resume, seek, like and progress events from the holder are
 * forwarded to these views. Progress ticks also drive a one-time play-start record, a one-time
 * valid-play record and the like score animation. Dragging the progress bar hides the overlays;
 * releasing it seeks the player and shows them again.
 */
package zjol.com.cn.player.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import com.selrovel.core.prefs.PreferenceHelper;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.shortvideo.PlayDaGuanVerticalFullScreenActivity;
import zjol.com.cn.player.activity.shortvideo.PlayEnglishVerticalFullScreenActivity;
import zjol.com.cn.player.activity.shortvideo.PlaySingleShortVideoActivity;
import zjol.com.cn.player.listener.ProgressListener;
import zjol.com.cn.player.manager.shortvideo.BaseScrollViewHolder;
import zjol.com.cn.player.ui.widget.GestureGuideView;
import zjol.com.cn.player.ui.widget.RedPacketView;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.VideoWidgetContainer;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import zjol.com.cn.player.utils.PlayRecorder;

public abstract class BaseShortVideoCustomView extends BaseScrollViewHolder {

    @BindView(R.id.progress_view)
    ShortVideoProgressView mProgressView;
    @BindView(R.id.ll_right_container)
    VideoWidgetContainer mWidgetContainer;
    @BindView(R.id.view_stub_content)
    protected ViewStub mStubContent;

    /**
     * Must be assigned before any drag callback runs, because all three listener methods change
     * its visibility without a null check.
     */
    protected View contentView;
    private PlayRecorder playRecorder;
    /**
     * Starts true and flips to false once the valid-play record is sent, so true means not yet
     * recorded.
     */
    private boolean hasRecordedPlay = true;

    /**
     * Lets resumePlayback record the play start only on its first call for this holder.
     */
    private boolean isFirstShow = true;

    /**
     * Kept so that later resumes can see that a guide is already attached and not add a second
     * one.
     */
    private GestureGuideView gestureGuideView;

    public BaseShortVideoCustomView(Context context, ArticleBean article) {
        super(context, article);
    }

    @Override
    protected void initViews() {
        mWidgetContainer.setData(article);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the score animation flag only while the item is not liked, so the animation can
        // run again on a later visit.
        if (!getZanView().isPrised()) {
            getZanView().setHasShowScoreAnim(false);
        }
    }

    @Override
    protected void initListeners() {
        mProgressView.setProgressListener(new ShortVideoProgressListener());
        // The recorder is created here, so initListeners must run before resumePlayback or
        // updateProgress use it.
        playRecorder = new PlayRecorder(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_player_short_video_custom_view;
    }

    @Override
    public RedPacketView getRedPacketView() {
        return mWidgetContainer.getRedPacketView();
    }

    @Override
    public ZanView getZanView() {
        return mWidgetContainer.getZanView();
    }

    @Override
    public void stopPlayback() {
        // Leaves the progress bar in its current state while the user is dragging it.
        if (!mProgressView.isDragging()) {
            mProgressView.onPlaybackStopped();
        }
    }

    @Override
    public void startPlayback() {
        mProgressView.onPlaybackStarted();
    }

    @Override
    public void resumePlayback() {
        if (isFirstShow) {
            isFirstShow = false;
            // A play start is recorded only when the article id is non-empty.
            if (!TextUtils.isEmpty(getArticleId())) {
                playRecorder.recordStart(getArticleId() + "");
            }
        }

        // The guide is shown only for the item at position 0, only until it has been dismissed,
        // and only when the host is not one of the DaGuan, English or single-video activities.
        boolean showGestureGuideView = (article.getItemPosition() == 0) && !SettingManager.getInstance().isGestureGuideClicked();
        boolean isNormalScene = !(getContext() instanceof PlayDaGuanVerticalFullScreenActivity || getContext() instanceof PlayEnglishVerticalFullScreenActivity);
        boolean isSingleScene = !(getContext() instanceof PlaySingleShortVideoActivity);

        // A new guide is added only if none exists yet or if the earlier one no longer has a
        // parent.
        if (showGestureGuideView && isNormalScene && isSingleScene
                && (gestureGuideView == null || gestureGuideView.getParent() == null)) {
            gestureGuideView = new GestureGuideView(getContext());
            addView(gestureGuideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mProgressView.onPlaybackStarted();
    }

    @Override
    public void onSeek(int resourceId) {
        mWidgetContainer.updateState(resourceId);
    }

    @Override
    public void updatePlayState(boolean isLiked, int count) {
        // Writes the like state into the article as well, so the model matches what the container
        // shows.
        article.setLike_count(count);
        article.setLiked(isLiked);
        mWidgetContainer.updateLikeState(isLiked, count);
    }

    @Override
    public void updateProgress(long current, long total, long buffer) {
        // For example, current 3000 and total 10000 give a percent of 0.3. A total of 0 or less
        // leaves percent at 0 and avoids a division by zero.
        double percent = 0;
        if (total > 0) {
            percent = current / (double) total;
        }

        // Only applies to a logged-in user whose praise task flag is still false. The first tick
        // after mIsFromRecommend plays the animation once, then hands over to mIsFromFashion. From
        // then on the animation plays on every tick at or past 30 percent.
        if (UserBiz.get().isLoginUser()) {
            boolean is = PreferenceHelper.getInstance().getBoolean("key_praise_task_status", false);

            if (!is) {
                if (ZanView.mIsFromRecommend) {
                    mWidgetContainer.getZanView().setScoreAnim();
                    ZanView.mIsFromRecommend = false;
                    ZanView.mIsFromFashion = true;
                }

                if (ZanView.mIsFromFashion && percent >= 0.3) {
                    mWidgetContainer.getZanView().setScoreAnim();
                }
            }
        }
        mProgressView.updateProgress(current, total, buffer);
        // The valid-play record is sent once, on the first tick past 10 * 1000 = 10000.
        if (hasRecordedPlay && current > 10 * 1000) {
            hasRecordedPlay = false;
            playRecorder.recordValidPlay(getArticleId() + "", article.getVideo_url());
        }
    }

    /**
     * Hides the overlays while the bar is being dragged. On release it restores them and applies
     * the new position.
     */
    private class ShortVideoProgressListener implements ProgressListener {

        @Override
        public void onDragStart(long progress, long total) {
            mWidgetContainer.setVisibility(GONE);
            contentView.setVisibility(GONE);
        }

        @Override
        public void onDragEnd(long progress) {
            // Seeks only when a player is attached, and restarts playback if the player was not
            // playing.
            if (videoPlayer != null) {
                videoPlayer.seekTo((int) progress);
                if (!videoPlayer.isPlaying()) {
                    videoPlayer.play();
                }
            }
            contentView.setVisibility(VISIBLE);
            mWidgetContainer.setVisibility(VISIBLE);
            //拖拽之后的埋点
            PlayerAnalyUtils.analy("A0056", article);
        }

        @Override
        public void onDragCancel() {
            mWidgetContainer.setVisibility(VISIBLE);
            contentView.setVisibility(VISIBLE);
        }
    }
}
