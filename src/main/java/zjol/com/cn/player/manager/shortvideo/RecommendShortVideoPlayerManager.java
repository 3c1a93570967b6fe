/*
 * Builds, runs and tears down one short video playback stack inside the container supplied by a
 * ShortVideoBuilder. bindVideoBuilder tags the container and creates, in order, the playback
 * session, the player view, the controller view, the recommendation view, the VideoPlayer and its
 * engine listener, and then starts the timing tasks. The controller and recommendation views are
 * added to the container only when the main looper next goes idle, and only if they are still
 * current and the container still carries its tag. releaseAll clears that tag, removes the views
 * and releases the player on a later idle pass. replayVideo rebuilds the player at the saved
 * position. Most engine and lifecycle callbacks are passed on to the player view once it exists.
 */
package zjol.com.cn.player.manager.shortvideo;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.player.customview.RecommendVideoCustomView;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.impl.PlayerEventListener;
import zjol.com.cn.player.impl.ShortVideoBuilder;
import zjol.com.cn.player.listener.RecommendEventListener;
import zjol.com.cn.player.task.PlayerStatisticsTask;
import zjol.com.cn.player.task.ShortVideoProgressTask;
import zjol.com.cn.player.utils.PlayProgressCache;
import zjol.com.cn.player.utils.PlaybackSession;
import zjol.com.cn.player.utils.PlaybackStatsManager;

/**
 * 推荐 控制管理器
 */
public class RecommendShortVideoPlayerManager extends ShortVideoPlayerManager {
    /**
     * Receives the controller's red packet show and hide events; it may be null, and every call is
     * null-checked.
     */
    private ShortVideoPlayerManager.PlayerStateListener redPacketCallback;
    private RecommendEventListener recommendEventListener;

    public RecommendShortVideoPlayerManager(RecommendEventListener recommendEventListener) {
        this.recommendEventListener = recommendEventListener;
    }

    @Override
    protected BaseScrollViewHolder createVideoHolder(ShortVideoBuilder builder, ArticleBean data) {
        // Passes the superclass's autoPLay flag into the recommendation view.
        BaseScrollViewHolder holder = new RecommendVideoCustomView(this, builder, data, autoPLay);
        holder.setOnRecommendEventListener(recommendEventListener);
        return holder;
    }

    @Override
    protected VideoPlayer createVideoPlayer() {
        String videoPath = mVideoBuilder.getPlayUrl();
        // Each call creates a fresh player for the builder's context and article, with this
        // manager as its callback.
        return new VideoPlayer(mVideoBuilder.getContext(), mVideoBuilder.getData(), this);
    }


    public interface RedPacketCallback {
        void onRedPacketShow();

        void onRedPacketHide();
    }

    /**
     * 设置视频播放监听
     *
     */
    private void setupPlayerListener(VideoPlayer videoPlayer) {
        // Without a play URL no engine listener is attached, so the engine's events never reach
        // this manager.
        if (TextUtils.isEmpty(mVideoBuilder.getPlayUrl())) {
            return;
        }
        mPlayListener = new PlayerEventListener(this);
        videoPlayer.getVideoEngine().setListener(mPlayListener);
    }

    @Override
    public ShortVideoBuilder getVideoBuilder() {
        return mVideoBuilder;
    }

    /**
     * 初始化计时任务并绑定播放器
     */
    private void preparePlayers() {
        // A progress task is created only when auto play is off, and each task is created once and
        // reused while its field is non-null. The shown code never clears mPlayProgressTask, so it
        // persists across replays.
        if (mPlayProgressTask == null && !autoPLay) {
            mPlayProgressTask = new ShortVideoProgressTask(this, mMainHandler, mVideoBuilder.getData());
        }

        if (mVideoTimeTask == null) {
            // The statistics task is bound to the current player, which is why replayVideo and
            // releaseAll null mVideoTimeTask so that it is rebuilt for the next player.
            mVideoTimeTask = new PlayerStatisticsTask(mVideoPlayer, mMainHandler, mVideoBuilder.getData());
        }


        //开始计时任务
        startProgressTimer();
        //设置播放器进度条监听
        mControllerView.setPlayer(mVideoPlayer);
        // Both overlay views must receive the newly created player, so this method runs after
        // every call to createVideoPlayer.
        mRecommendView.setPlayer(mVideoPlayer);
    }

    @Override
    public VideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    @Override
    public ShortVideoControllerView getControllerView() {
        return mControllerView;
    }

    @Override
    public BaseScrollViewHolder getRecommendView() {
        return mRecommendView;
    }

    private void createControllerView() {
        // Tapping the controller's replay action restarts playback at the current position through
        // replayVideo.
        mControllerView = new ShortVideoControllerView(mVideoBuilder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replayVideo();
            }
        });
        mControllerView.setOnRedPacketStateChangeListener(new ShortVideoControllerView.RedPacketStateChangeListener() {
            @Override
            public void onRedPacketShow() {
                if (redPacketCallback != null) {
                    redPacketCallback.onRedPacketShow();
                }
            }

            @Override
            public void onRedPacketHide() {
                if (redPacketCallback != null) {
                    redPacketCallback.onRedPacketHide();
                }

            }
        });
        // The view is captured so the idle handler can tell if a later bind has replaced it.
        // Returning false removes the handler after one run. The view is added only if the URL is
        // non-empty, it is still current, and the container is still tagged; releaseAll clears the
        // tag, so a view queued before a release is not added.
        final ShortVideoControllerView controllerView = mControllerView;
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (!TextUtils.isEmpty(mVideoBuilder.getPlayUrl())
                        && mControllerView == controllerView
                        && mVideoBuilder.getPlayContainer().getTag() != null) {
                    mVideoBuilder.getPlayContainer().addView(controllerView);
                }

                return false;
            }
        });

        // Starts hidden; setControllerVisible and showControllerPanel reveal it.
        mControllerView.setVisibility(View.GONE);

    }

    /**
     * 推荐
     */
    private void createRecommendView() {
        ArticleBean articleBean = mVideoBuilder.getData();
        mRecommendView = createVideoHolder(mVideoBuilder, articleBean);
        // The player view becomes the recommendation view's custom event listener, so
        // mVideoPlayerView must already exist when this runs.
        mRecommendView.setOnCustomEventListener(mVideoPlayerView);
        if (mRecommendView != null) {
            final BaseScrollViewHolder recommendView = mRecommendView;
            // Same single-run idle insertion as the controller, guarded by the same current-view
            // and container-tag checks.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    if (mRecommendView == recommendView
                            && mVideoBuilder.getPlayContainer().getTag() != null) {
                        mVideoBuilder.getPlayContainer().addView(recommendView);
                    }
                    return false;
                }
            });
            // The cast requires createVideoHolder to return a RecommendVideoCustomView; an
            // override that returns another holder type would throw ClassCastException here.
            RecommendVideoCustomView recommendVideoCustomView = (RecommendVideoCustomView) mRecommendView;
            recommendVideoCustomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap ends the countdown first and then sends a click analytics event built
                    // from the article currently bound.
                    recommendVideoCustomView.onCountdownEnd();
                    ArticleBean articleBean = getVideoBuilder().getData();
                    Analytics.create(AppUtils.getContext(), "200007", "弹框", false).setEventName("弹窗视频点击")
                            .setMlfId(articleBean.getMlf_id())
                            .setArticleId(articleBean.getId())
                            .setTitle(articleBean.getDoc_title())
                            .setUrl(articleBean.getUrl())
                            .setPageType("C01")
                            .build()
                            .send();
                }
            });

        }
    }

    /**
     * 添加播放View
     */
    private void attachPlayerView() {
        if (mVideoBuilder.getPlayContainer() instanceof RelativeLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoPlayerView.setLayoutParams(params);
        }
        // The player view fills the container and is added straight away, while the overlays are
        // added on a later idle pass, so they sit above it as later children.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoPlayerView.setLayoutParams(params);
        mVideoBuilder.getPlayContainer().addView(mVideoPlayerView);
    }

    @Override
    public void releaseAll() {
        if (mVideoPlayer != null) {
            // Muting and removing the listener first stops any sound and engine callbacks before
            // the player is handed off to be released.
            mVideoPlayer.getVideoEngine().setVolume(0, 0);
            //解绑监听
            mVideoPlayer.getVideoEngine().setListener(null);
            // The player is taken now and released once the queue goes idle.
            final VideoPlayer player = mVideoPlayer;
            // Nulling the field right away makes every guarded method treat the manager as having
            // no player, even though the actual release waits for the idle handler.
            mVideoPlayer = null;
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    player.release();
                    return false;
                }
            });
            if (mVideoBuilder != null) {
                // Drops the cached progress entry for this URL.
                PlayProgressCache.getInstance().remove(mVideoBuilder.getPlayUrl());
            }
        }
        //取消进度条计时任务
        stopProgressTimer();
        if (mVideoBuilder != null && mVideoBuilder.getPlayContainer() != null) {
            // 移除绑定
            mVideoBuilder.getPlayContainer().setTag(null);
            // 移除播放器
            mVideoBuilder.getPlayContainer().removeView(mVideoPlayerView);
            // 移除Controller
            mVideoBuilder.getPlayContainer().removeView(mControllerView);
            mVideoBuilder.getPlayContainer().removeView(mRecommendView);
            //释放mVideoBuilder中的activity
            mVideoBuilder.activity = null;
        }
        if (mPlaybackSession != null) {
            // The session is stopped and then given the current wall-clock time as its end time.
            mPlaybackSession.stop();
            mPlaybackSession.setEndTime(System.currentTimeMillis());
            mPlaybackSession = null;
        }



        // Forces preparePlayers to build a new statistics task for the next player.
        mVideoTimeTask = null;
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void replayVideo() {
        if (mVideoPlayer != null) {
            // The position is read before release, so if the player is at 12500, the new player
            // seeks to 12500 and then plays. The long value is narrowed to int for seekTo.
            long position = mVideoPlayer.getCurrentPlaybackTime();
            mVideoPlayer.release();
            mVideoPlayer = null;
            mVideoTimeTask = null;
            if (mVideoBuilder != null) {
                PlayProgressCache.getInstance().remove(mVideoBuilder.getPlayUrl());
            }
            //取消进度条计时任务
            stopProgressTimer();
            //创建播放器
            mVideoPlayer = createVideoPlayer();
            // Same creation order as bindVideoBuilder: player, player view, listener, then timers.
            mVideoPlayerView.setPlayer(mVideoPlayer);
            //设置播放器事件监听
            setupPlayerListener(mVideoPlayer);
            preparePlayers();
            mVideoPlayer.seekTo((int) position);
            mVideoPlayer.play();

        }
    }

    @Override
    public void setControllerVisible(boolean showOrHide) {
        if (mVideoPlayer == null) {
            return;
        }
        if (mControllerView == null) {
            return;
        }
        // The progress timer is stopped in both cases; it is not restarted here.
        stopProgressTimer();
        if (showOrHide) {
            mControllerView.showController();
        } else {
            mControllerView.hideController();
        }
    }

    @Override
    public void togglePlayback(boolean toPlay) {
        if (mVideoPlayer == null) {
            return;
        }
        if (toPlay) {
            mVideoPlayer.play();
        } else {
            mVideoPlayer.pause();
        }
        // Stopping before starting removes any pending progressTask post, so only one is ever
        // queued.
        stopProgressTimer();
        startProgressTimer();
    }

    @Override
    public void onVideoEnd() {
        if (mVideoPlayer != null) {
            stopProgressTimer();
            // Only UGC articles rewind to 0 when playback ends. The stats manager is told the play
            // ended even when there is no player.
            if (mVideoBuilder != null && mVideoBuilder.getData() != null && mVideoBuilder.getData().isUGC()) {
                mVideoPlayer.seekTo(0);
            }
            setControllerVisible(false);
        }
        PlaybackStatsManager.getInstance().onPlayEnd();
    }

    @Override
    public void startPlayback(ShortVideoBuilder videoBuilder) {
        bindVideoBuilder(videoBuilder);
        // Relies on bindVideoBuilder having created mVideoPlayer.
        mVideoPlayer.play();
    }

    @Override
    public void bindVideoBuilder(ShortVideoBuilder builder) {
        mVideoBuilder = builder;
        // This tag is what the idle handlers check before they add the overlays; releaseAll clears
        // it.
        mVideoBuilder.getPlayContainer().setTag("video_container");
        // Each bind starts a new playback session, which the player view receives.
        mPlaybackSession = new PlaybackSession(mVideoBuilder.getData());
        mVideoPlayerView = new RecommendShortVideoPlayerView(mVideoBuilder, mPlaybackSession);
        attachPlayerView();
        mVideoPlayerView.initView();
        //初始化自定义控制View
        createControllerView();
        //初始化自定义短视频推荐
        createRecommendView();
        mVideoPlayer = createVideoPlayer();
        mVideoPlayerView.setPlayer(mVideoPlayer);
        //设置播放器事件监听
        setupPlayerListener(mVideoPlayer);
        preparePlayers();
    }

    @Override
    public void refreshPlayerView() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.refreshPlayer(mVideoPlayer);
        }
    }

    @Override
    public void seekPlayer(long time) {
        if (mVideoPlayer == null) {
            return;
        }
        // The long time is narrowed to int before seeking.
        mVideoPlayer.seekTo((int) time);

    }

    @Override
    public void setRedPacketCallback(ShortVideoPlayerManager.PlayerStateListener playerStateListener) {
        redPacketCallback = playerStateListener;
    }


    @Override
    public void showControllerPanel() {
        // Requires a prior bindVideoBuilder; there is no null check here.
        mControllerView.showController();
    }

    /**
     * The stop, resume and reset methods only affect a RecommendVideoCustomView holder and do
     * nothing otherwise.
     */
    public void stopRecommendVideo() {
        if (mRecommendView instanceof RecommendVideoCustomView) {
            ((RecommendVideoCustomView) mRecommendView).stopTimer();
        }
    }

    public Bitmap captureFrame() {
        // Requires a prior bind, since mVideoPlayerView is not null-checked.
        return mVideoPlayerView.captureFrame();
    }

    public void resumeRecommendVideo() {
        if (mRecommendView instanceof RecommendVideoCustomView) {
            ((RecommendVideoCustomView) mRecommendView).resumeTimer();
        }
    }

    public void resetRecommendVideo() {
        if (mRecommendView instanceof RecommendVideoCustomView) {
            ((RecommendVideoCustomView) mRecommendView).resumeTimer();
        }
    }

    /**
     * From here on, lifecycle and engine callbacks are passed to the player view and ignored
     * before bindVideoBuilder creates it.
     */
    @Override
    public void onResume() {
        if (mVideoPlayerView != null)
            mVideoPlayerView.onResume();
    }

    @Override
    public void onPause() {
        if (mVideoPlayerView != null)
            mVideoPlayerView.onPause();
    }

    @Override
    public void onStop() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onStop();
        }
    }

    @Override
    public void onStart() {
        if (mVideoPlayerView != null)
            mVideoPlayerView.onStart();
    }

    @Override
    public void onDetach() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onDetach();
        }
    }

    @Override
    public void updateProgress(int cur, int total) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.updateProgress(cur, total);
        }
    }

    @Override
    public void onBufferEnd() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onBufferEnd();
        }
    }

    @Override
    public void setVolume2(int volume) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setVolume2(volume);
        }
    }

    @Override
    public void onSizeChanged(int videoWidth, int videoHeight) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.updateLayout(videoWidth, videoHeight);
        }
    }

    @Override
    public void onFinish() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onFinish();
        }

    }

    @Override
    public void setDisplayMode(int Resize) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setDisplayMode(Resize);
        }
    }

    @Override
    public void showCover() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.showCover();
        }
    }

    @Override
    public void setMute(boolean isMute) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setMute(isMute);
        }
    }


    @Override
    public void onBeginPlay() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onBeginPlay();
        }
    }

    @Override
    public void onError(com.ss.ttvideoengine.utils.Error error) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onError(error);
        }
    }

    @Override
    public void onPrepare() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onPrepare();
        }
    }

    @Override
    public void onProgressUpdate(int id) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onProgressUpdate(id);
        }
    }


    @Override
    public void startProgressTimer() {
        super.startProgressTimer();
        // Besides the superclass's scheduling, this also posts progressTask to run at once on the
        // main handler.
        mMainHandler.post(progressTask);
    }

    @Override
    public void stopProgressTimer() {
        super.stopProgressTimer();
        // Removes any pending progressTask post, mirroring startProgressTimer.
        mMainHandler.removeCallbacks(progressTask);
    }


}
