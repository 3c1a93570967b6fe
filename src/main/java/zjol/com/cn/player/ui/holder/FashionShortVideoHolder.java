/*
 * Builds a feed item for a short video: bindView destroys any previous player manager, assembles a
 * recommendation bean from up to four optional sources in the article, and counts them. It then
 * passes that bean and count to the progress view, loads the cover and creates a new
 * ShortVideoPlayerManager, which createPlayer completes with a builder shared with playerView. The
 * progress flipper runs only while canAutoPlay holds: more than one recommendation entry, and the
 * item is visible, attached and resumed. Visibility hints, attach/detach callbacks and an optional
 * Lifecycle observer each update one of those flags and re-evaluate the flipper. Tapping the
 * spread view opens landscape fullscreen and reports an analytics event.
 */
package zjol.com.cn.player.ui.holder;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendCircleSelectedBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendData;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.manager.shortvideo.ShortVideoControllerView;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerView;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.SpreadVideoView;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;
import zjol.com.cn.player.utils.CacheFactory;

public class FashionShortVideoHolder extends BaseMediaHolder implements View.OnClickListener, View.OnLongClickListener, View.OnAttachStateChangeListener, DefaultLifecycleObserver {
    public ShortVideoPlayerView playerView;
    public ShortVideoControllerView controllerView;
    public ShortVideoProgressView progressView;
    public SpreadVideoView spreadView;
    public ShortVideoPlayerManager playerManager;
    public ImageView coverView;
    public BaseCustomView customView;
    /**
     * These three flags, together with recommendCount > 1, gate the progress flipper through
     * canAutoPlay. bindView sets all three to true, and visibility hints, lifecycle callbacks and
     * attach/detach events then change them one at a time.
     */
    public boolean isResumed = false;
    public boolean isAttached = false;
    public boolean isVisibleToUser = false;
    /**
     * Number of recommendation entries assembled in bindView, from 0 to 4. Attaching registers the
     * lifecycle observer only when this is above 1.
     */
    public int recommendCount;
    /**
     * The ViewGroup the holder was created with; both lifecycle lookups start from it.
     */
    public final View parentView;

    public FashionShortVideoHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_player_item_fashion_short_video);
        this.parentView = parent;
        coverView = itemView.findViewById(R.id.thumb);
        playerView = itemView.findViewById(R.id.container);
        controllerView = itemView.findViewById(R.id.module_player_short_video_controller);
        customView = itemView.findViewById(R.id.module_player_short_video_custom_view);
        progressView = itemView.findViewById(R.id.progress_view);
        spreadView = itemView.findViewById(R.id.module_player_spread_view);
        spreadView.setOnClickListener(this);
        // Attach and detach callbacks keep isAttached current and add or remove the lifecycle
        // observer as the item view enters and leaves the window.
        itemView.addOnAttachStateChangeListener(this);
        controllerView.setOnShareLongClickListener(this);
    }

    private void registerLifecycle() {
        // Removing first means the holder is registered at most once on the lifecycle found from
        // parentView, even when both bind and attach register it.
        unregisterLifecycle();
        // findLifecycle may return null; nothing is then observed, and isResumed keeps whatever
        // bindView or the last callback set.
        Lifecycle lifecycle = UIExtKt.findLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.findLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    private boolean canAutoPlay() {
        // Example: two recommendation entries with the item visible, attached and resumed gives
        // true; a single entry gives false whatever the flags are.
        return recommendCount > 1 && isVisibleToUser && isAttached && isResumed;
    }

    private void setProgressAnimating(boolean shouldPlay) {
        if (shouldPlay) {
            progressView.startFlipper();
        } else {
            progressView.stopFlipper();
        }
    }

    @Override
    public void bindView() {
        // With no data nothing is rebuilt, so the previous manager and views keep their state.
        if (mData == null) {
            return;
        }
        // All flags are reset to true on each bind; later callbacks lower them.
        isVisibleToUser = true;
        isAttached = true;
        isResumed = true;
        // The old manager is destroyed before a new one is built below, so a recycled holder
        // releases the player it created for its previous item.
        if (playerManager != null) {
            playerManager.onDestroy();
        }
        // selectedBean is created lazily by whichever source is present first: the UGC article
        // link (both text and URL required), a circle whose selected flag is TRUE, the first topic
        // label if it is non-null, and the media relation.
        ChannelRecommendCircleSelectedBean selectedBean = null;
        if (!TextUtils.isEmpty(mData.getUgc_retrieved_to_article_text()) && !TextUtils.isEmpty(mData.getUgc_retrieved_to_article_url())) {
            ChannelRecommendData recommendData = new ChannelRecommendData();
            recommendData.setUgc_retrieved_to_article_text(mData.getUgc_retrieved_to_article_text());
            recommendData.setUgc_retrieved_to_article_url(mData.getUgc_retrieved_to_article_url());
            selectedBean = new ChannelRecommendCircleSelectedBean();
            selectedBean.setRecommendData(recommendData);
        }
        // Boolean.TRUE.equals treats a null selected flag as false without unboxing it.
        if (mData.getCircle() != null && Boolean.TRUE.equals(mData.getCircle().getSelected())) {
            if (selectedBean == null) {
                selectedBean = new ChannelRecommendCircleSelectedBean();
            }
            selectedBean.setCircle(mData.getCircle());
        }
        if (mData.getRecommend_topic_labels() != null && !mData.getRecommend_topic_labels().isEmpty()) {
            TopicLabelBean topicLabelBean = mData.getRecommend_topic_labels().get(0);
            if (topicLabelBean != null) {
                if (selectedBean == null) {
                    selectedBean = new ChannelRecommendCircleSelectedBean();
                }
                selectedBean.setTopicLabelBean(topicLabelBean);
            }
        }
        if (mData.getMedia_relation() != null) {
            if (selectedBean == null) {
                selectedBean = new ChannelRecommendCircleSelectedBean();
            }
            selectedBean.setFilmBean(mData.getMedia_relation());
        }
        // With no sources the count is 0 and the progress view receives a null bean.
        if (selectedBean == null) {
            recommendCount = 0;
            customView.adjustMargins(false);
            progressView.setChannelRecommendCircleSelectedData(mData, null, 0);
        } else {
            // Counts the filled slots. Example: UGC text and URL plus a media relation, with no
            // selected circle or topic label, gives 2, so auto-play can start.
            int itemCount = 0;
            if (selectedBean.getRecommendData() != null) {
                itemCount++;
            }
            if (selectedBean.getCircle() != null) {
                itemCount++;
            }
            if (selectedBean.getTopicLabelBean() != null) {
                itemCount++;
            }
            if (selectedBean.getFilmBean() != null) {
                itemCount++;
            }
            recommendCount = itemCount;
            customView.adjustMargins(true);
            progressView.setChannelRecommendCircleSelectedData(mData, selectedBean, recommendCount);
        }
        // Registration follows the same condition, so lifecycle events are only observed while the
        // flipper could run.
        setProgressAnimating(canAutoPlay());
        if (canAutoPlay()) {
            registerLifecycle();
        } else {
            unregisterLifecycle();
        }
        // Each bind starts with the cover visible and the spread view hidden.
        coverView.setVisibility(View.VISIBLE);
        spreadView.setVisibility(View.GONE);
        CacheFactory.getInstance().loadImageWithScaleType(NewsUtils.getLiveVideoCover(mData), coverView);
        // The new manager gets the custom, progress and cover views here. createPlayer then adds
        // the controller and spread view and loads the builder, so it must run after these calls.
        playerManager = new ShortVideoPlayerManager();
        playerManager.setCustomView(customView);
        playerManager.setProgressView(progressView);
        playerManager.setCoverView(coverView);
        customView.setVideoContainer(playerView);
        customView.setData(mData);
        createPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible restarts the flipper only if the other auto-play conditions hold, while
        // hiding stops it unconditionally. Lifecycle registration is not touched here.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            setProgressAnimating(canAutoPlay());
        } else {
            setProgressAnimating(false);
        }
    }

    @Nullable
    @Override
    public IPlayerManager getPlayerManager() {
        return playerManager;
    }

    @Override
    public void onCommentDeleted() {
        if (this.customView == null) {
            return;
        }
        customView.stopPlayback();
    }

    //设置player params
    @Override
    public void createPlayer() {
        // Reads mData and playerManager, so it relies on bindView having set both. The same
        // builder instance is handed to playerView and to the manager.
        ShortVideoBuilder builder = new ShortVideoBuilder(itemView.getContext())
                .setVideoUrl(mData.getVideo_url())
                .setContainer(playerView)
                .setArticle(mData);
        playerView.setBuilder(builder);
        playerView.setSpreadVideoView(spreadView);
        playerManager.setControllerView(controllerView);
        playerManager.setSpreadView(spreadView);
        playerManager.loadBuilder(builder);
    }

    @Override
    public void updateCollectStatus() {
        if (this.customView == null) {
            return;
        }
        customView.startVideo();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped before anything else happens.
        if (ClickTracker.isFastClick()) return;
        // Fullscreen needs the builder for the article and the controller for position and pause
        // state; if either is missing the click is ignored.
        if (playerManager == null || playerManager.getBuilder() == null || playerManager.getMediaController() == null) {
            return;
        }
        ShortVideoBuilder builder = playerManager.getBuilder();
        if (!TextUtils.isEmpty(playerManager.getBuilder().getVideoUrl())) {
            // The current playback time is stored under the video URL before the fullscreen
            // activity starts; an empty URL skips the save.
            PlayerCache.getInstance().setProgress(playerManager.getBuilder().getVideoUrl(), playerManager.getMediaController().getCurrentPlaybackTime());
        }
        Activity activity = (Activity) view.getContext();
        // Landscape is requested just before the launch, and the activity is set back to portrait
        // right after start returns.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The last argument is true when the controller is not paused, telling the fullscreen
        // screen whether playback was running.
        LandFullScreenActivity.start(activity, builder.getArticle(), builder.getPosition(), playerManager.getMediaController() == null || !playerManager.getMediaController().isPaused());
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every report field comes from the builder's article, which is dereferenced here without
        // a null check.
        ArticleBean articleContent = builder.getArticle();
        Analytics.createBuilderWithPageAndTrack("A0043", "视频推荐页", Boolean.FALSE)
                .eventName("点击全屏观看")
                .eventAction("点击全屏观看")
                .selfObjectId(articleContent.getId())
                .eventObjectId(articleContent.getMlf_id())
                .eventObjectName(articleContent.getDoc_title())
                .eventLinkUrl(articleContent.getUrl())
                .eventChannelClassId(articleContent.getChannel_id())
                .eventChannelClassName(articleContent.getChannel_name())
                .eventObjectClassName(articleContent.getAccount_nick_name())
                .eventObjectClassId(articleContent.getAccount_id())
                .eventObjectType(EventObjectType.C21.getCode())
                .build()
                .report();
    }

    @Override
    public boolean onLongClick(View v) {
        if (customView.getVideoWidgetContainer() != null) {
            customView.getVideoWidgetContainer().share();
        }
        // Returning false leaves the long click unconsumed after the share is triggered.
        return false;
    }


    @Override
    public void updateCommentCount() {
        if (this.customView == null) {
            return;
        }
        customView.pauseVideo();
    }

    @Override
    public void updateFollowStatus() {
        if (this.customView == null) {
            return;
        }
        customView.updateFollowStatus();
    }

    @Override
    public void updateLikeStatus(boolean autoPlay) {
        if (this.customView == null) {
            return;
        }
        // The autoPlay argument is passed straight through as the mute state.
        customView.setMuted(autoPlay);
    }

    @Override
    public void updateShareCount() {
        if (this.customView == null) {
            return;
        }
        customView.refreshVideo();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Pausing stops the flipper directly. Resuming re-checks canAutoPlay, because visibility
        // or attachment may have changed in the meantime.
        isResumed = false;
        setProgressAnimating(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        isResumed = true;
        setProgressAnimating(canAutoPlay());
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        isAttached = true;
        // With one or no recommendation entries canAutoPlay stays false, so observing the
        // lifecycle would serve no purpose.
        if (recommendCount > 1) {
            registerLifecycle();
        }
        setProgressAnimating(canAutoPlay());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching stops the flipper and removes the observer, so pause and resume events no
        // longer reach this holder until it is attached again.
        isAttached = false;
        setProgressAnimating(false);
        unregisterLifecycle();
    }
}
