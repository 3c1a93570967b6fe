/*
 * Binds one short or vertical video article into a list item. bindView builds the recommendation
 * strip data, wires a fresh ShortVideoPlayerManager to the item's player, controller, progress,
 * spread and cover views, then starts async requests for the preset comment hint and, for
 * recommended items, the like and follow state. Three flags (visibleToUser, attached, resumed)
 * plus recommendInfoCount decide whether the progress view's flipper runs. The attach and detach
 * callbacks, the host lifecycle observer and setUserVisibleHint each update one flag and
 * re-evaluate it. The lifecycle observer is registered only when more than one recommendation part
 * exists, and clicks open full-screen playback or the audio player and report analytics events.
 */
package zjol.com.cn.player.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendCircleSelectedBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendData;
import cn.com.jalvimex.biz.core.model.PresetCommentBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.PresetCommentHintTask;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.manager.shortvideo.ShortVideoControllerView;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerView;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.task.GetArticleLikeStatusTask;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.SpreadVideoView;
import zjol.com.cn.player.ui.widget.VideoCommentWidgetContainer;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;
import zjol.com.cn.player.utils.CacheFactory;

/**
 * The holder acts as its own click, long-click, attach-state and lifecycle listener, so every
 * registration and removal refers to this instance.
 */
public class ShortVideoHolder extends BaseMediaHolder implements View.OnClickListener, View.OnAttachStateChangeListener, View.OnLongClickListener, DefaultLifecycleObserver {

    /**
     * This is the parent the holder was created in; the host lifecycle is looked up from this
     * view, not from itemView, when the observer is added or removed.
     */
    public final View parentView;
    public ImageView thumbView;
    public ShortVideoPlayerView playerView;
    public ShortVideoControllerView controllerView;
    public BaseCustomView customView;
    public VideoCommentWidgetContainer commentContainer;
    public ShortVideoProgressView progressView;
    public SpreadVideoView spreadView;
    /**
     * Replaced on every bindView; the previous instance is destroyed first, so only one manager
     * per holder is live.
     */
    public ShortVideoPlayerManager playerManager;
    public ImageView audioView;
    /**
     * These three flags, together with recommendInfoCount, feed isPlaybackReady; each starts false
     * and bindView sets all three to true.
     */
    public boolean resumed = false;
    public boolean attached = false;
    public boolean visibleToUser = false;
    /**
     * Number of non-null parts in the recommendation bean built in bindView, from 0 to 4.
     */
    public int recommendInfoCount;

    /**
     * isShort picks between two item layouts; the audio icon lookup is null-checked so a layout
     * may omit it, while spreadView and controllerView are used unchecked and must exist.
     */
    public ShortVideoHolder(@NonNull ViewGroup parent, boolean isShort) {
        super(parent, isShort ? R.layout.module_player_item_short_video : R.layout.module_player_item_vertical_video);
        parentView = parent;
        thumbView = itemView.findViewById(R.id.thumb);
        playerView = itemView.findViewById(R.id.container);
        controllerView = itemView.findViewById(R.id.module_player_short_video_controller);
        customView = itemView.findViewById(R.id.module_player_short_video_custom_view);
        commentContainer = itemView.findViewById(R.id.module_player_video_comment_container);
        progressView = itemView.findViewById(R.id.progress_view);
        spreadView = itemView.findViewById(R.id.module_player_spread_view);
        spreadView.setOnClickListener(this);
        audioView = itemView.findViewById(R.id.module_player_iv_audio);
        if (audioView != null) {
            audioView.setOnClickListener(this);
            // offset the audio icon below the status bar
            Context realContext = ContextUtils.getActivity(itemView.getContext());
            int statusBarHeight;
            // Prefer the activity's own status-bar height; outside a BaseActivity the height is
            // taken from the parent view instead.
            if (realContext instanceof BaseActivity) {
                statusBarHeight = ((BaseActivity) realContext).getStatusBarHeight();
            } else {
                statusBarHeight = UIUtils.getStatusBarHeightOf(parent);
            }
            // The top margin is the status bar height plus the dp_10 dimension.
            UIExtKt.setTopMargin(audioView, statusBarHeight + UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10));
        }

        // Attaching and detaching the item view toggles the attached flag and the lifecycle
        // observer.
        itemView.addOnAttachStateChangeListener(this);
        controllerView.setOnShareLongClickListener(this);
    }

    /**
     * articleId is captured now so that responses arriving after the holder was rebound to another
     * article are dropped.
     */
    private void loadPresetCommentHint() {
        final String articleId = mData.getId();
        PresetCommentHintTask task = new PresetCommentHintTask(new APIExpandCallBack<PresetCommentBean>() {
            @Override
            public void onSuccess(PresetCommentBean presetCommentBean) {
                if (mData == null || !TextUtils.equals(articleId, mData.getId())) {
                    return;
                }
                // A missing bean or missing hint clears any hint left over from a previous
                // binding.
                if (presetCommentBean != null && presetCommentBean.getPreset_comment_hint() != null) {
                    commentContainer.setPresetCommentHint(presetCommentBean.getPreset_comment_hint());
                } else {
                    commentContainer.setPresetCommentHint(null);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (mData == null || !TextUtils.equals(articleId, mData.getId())) {
                    return;
                }
                commentContainer.setPresetCommentHint(null);
            }
        });
        task.exe(mData.getId(), NewsUtils.getVideoType(mData));
    }

    /**
     * Does nothing when no lifecycle can be found from parentView.
     */
    private void removeLifecycleObserver() {
        Lifecycle lifecycle = UIExtKt.findLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    /**
     * Starts or stops the progress view's flipper; every state change in this class goes through
     * here.
     */
    private void updateProgressState(boolean isResume) {
        if (isResume) {
            progressView.startFlipper();
        } else {
            progressView.stopFlipper();
        }
    }

    /**
     * The static accessors expose a holder's comment container and custom view; loadLikeStatus
     * uses getCustomView on this holder.
     */
    public static VideoCommentWidgetContainer getCommentContainer(ShortVideoHolder holder) {
        return holder.commentContainer;
    }

    public static BaseCustomView getCustomView(ShortVideoHolder holder) {
        return holder.customView;
    }

    /**
     * The observer is removed before it is added so it keeps a single registration. Adding makes
     * the AndroidX lifecycle replay events up to its current state, so a resumed host calls
     * onResume at once and sets resumed to true.
     */
    private void addLifecycleObserver() {
        removeLifecycleObserver();
        Lifecycle lifecycle = UIExtKt.findLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    @Override
    public void bindView() {
        // With no data, bindView returns early and the views keep their previous state.
        if (mData == null) {
            return;
        }
        // Binding assumes the item is visible, attached and resumed; the callbacks below correct
        // these flags afterwards.
        visibleToUser = true;
        attached = true;
        resumed = true;

        // The previous manager is destroyed before a new one is built, so a rebound holder does
        // not keep the old article's player.
        if (playerManager != null) {
            playerManager.onDestroy();
        }
        // Up to four optional recommendation parts are collected into one bean, which is created
        // lazily when the first part is found.
        ChannelRecommendCircleSelectedBean circleSelectedBean = null;
        // The link back to an article is used only when both its text and its URL are non-empty.
        if (!TextUtils.isEmpty(mData.getUgc_retrieved_to_article_text()) && !TextUtils.isEmpty(mData.getUgc_retrieved_to_article_url())) {
            ChannelRecommendData channelRecommendData = new ChannelRecommendData();
            channelRecommendData.setUgc_retrieved_to_article_text(mData.getUgc_retrieved_to_article_text());
            channelRecommendData.setUgc_retrieved_to_article_url(mData.getUgc_retrieved_to_article_url());
            circleSelectedBean = new ChannelRecommendCircleSelectedBean();
            circleSelectedBean.setRecommendData(channelRecommendData);
        }
        if (mData.getCircle() != null && Boolean.TRUE.equals(mData.getCircle().getSelected())) {
            if (circleSelectedBean == null) {
                circleSelectedBean = new ChannelRecommendCircleSelectedBean();
            }
            circleSelectedBean.setCircle(mData.getCircle());
        }
        // Only the first topic label is used; a null first entry adds nothing.
        if (mData.getRecommend_topic_labels() != null && !mData.getRecommend_topic_labels().isEmpty()) {
            TopicLabelBean topicLabelBean = mData.getRecommend_topic_labels().get(0);
            if (topicLabelBean != null) {
                if (circleSelectedBean == null) {
                    circleSelectedBean = new ChannelRecommendCircleSelectedBean();
                }
                circleSelectedBean.setTopicLabelBean(topicLabelBean);
            }
        }
        if (mData.getMedia_relation() != null) {
            if (circleSelectedBean == null) {
                circleSelectedBean = new ChannelRecommendCircleSelectedBean();
            }
            circleSelectedBean.setFilmBean(mData.getMedia_relation());
        }
        // For example, a selected circle plus a film relation gives recommendInfoCount 2; with no
        // parts the count is 0 and the progress view receives a null bean.
        if (circleSelectedBean == null) {
            recommendInfoCount = 0;
            customView.adjustMargins(false);
            progressView.setChannelRecommendCircleSelectedData(mData, null, 0);
        } else {
            recommendInfoCount = circleSelectedBean.getRecommendData() == null ? 0 : 1;
            recommendInfoCount = recommendInfoCount + (circleSelectedBean.getCircle() == null ? 0 : 1);
            recommendInfoCount = recommendInfoCount + (circleSelectedBean.getTopicLabelBean() == null ? 0 : 1);
            recommendInfoCount = recommendInfoCount + (circleSelectedBean.getFilmBean() == null ? 0 : 1);
            customView.adjustMargins(true);
            progressView.setChannelRecommendCircleSelectedData(mData, circleSelectedBean, recommendInfoCount);
        }
        // The three flags were just set to true, so this enables the flipper and the observer only
        // when more than one part exists.
        boolean isPlaying = isPlaybackReady();
        updateProgressState(isPlaying);
        if (isPlaying) {
            addLifecycleObserver();
        } else {
            removeLifecycleObserver();
        }
        commentContainer.setPosition(getBindingAdapterPosition());
        commentContainer.setArticleBean(mData);
        loadPresetCommentHint();

        // Each binding starts from the cover state, with the thumbnail shown and the spread view
        // hidden.
        thumbView.setVisibility(View.VISIBLE);
        spreadView.setVisibility(View.GONE);

        CacheFactory.getInstance().loadImageWithScaleType(NewsUtils.getLiveVideoCover(mData), thumbView);
        // The new manager receives every view it controls before createPlayer loads the builder;
        // createPlayer dereferences playerManager, so this order is required.
        playerManager = new ShortVideoPlayerManager();
        playerManager.setCustomView(customView);
        playerManager.setProgressView(progressView);
        playerManager.setSpreadView(spreadView);
        playerManager.setCoverView(thumbView);
        customView.setVideoContainer(playerView);
        customView.setData(mData);
        playerManager.setControllerView(controllerView);
        createPlayer();
        loadLikeStatus();
        // The audio icon is shown only for doc type 9 with a non-empty audio URL; otherwise it is
        // hidden again, so a recycled item does not keep it.
        if(audioView != null){
            audioView.setVisibility(mData.getDoc_type() == 9 &&
                    !TextUtils.isEmpty(mData.getAudio_url()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public IPlayerManager getPlayerManager() {
        return this.playerManager;
    }

    @Override
    public void onCommentDeleted() {
        if (this.customView == null) {
            return;
        }
        this.customView.stopPlayback();
    }

    @Override
    public void createPlayer() {
        // The builder is made from mData's video URL and the player container; the same builder
        // goes to the view and the manager, and openFullScreen reads it back.
        ShortVideoBuilder builder = new ShortVideoBuilder(itemView.getContext())
                .setVideoUrl(mData.getVideo_url())
                .setContainer(playerView)
                .setArticle(mData);
        playerView.setBuilder(builder);
        playerView.setSpreadVideoView(spreadView);
        playerManager.loadBuilder(builder);
    }

    @Override
    public void updateCollectStatus() {
        if (this.customView == null) {
            return;
        }
        this.customView.startVideo();
    }

    private boolean isPlaybackReady() {
        // The flipper runs only when all three flags are true and more than one recommendation
        // part exists; for example, a count of 1 keeps it stopped even while the item is visible.
        return recommendInfoCount > 1 && visibleToUser && attached && resumed;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before they are dispatched.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == spreadView) {
            openFullScreen();
        } else if (v == audioView) {
            openAudioPlay();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (customView == null) {
            return false;
        }
        if (customView.getVideoWidgetContainer() != null) {
            customView.getVideoWidgetContainer().share();
        }
        return false;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Pausing always stops the flipper, whatever the other flags are.
        resumed = false;
        updateProgressState(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Resuming restarts the flipper only if the other conditions still hold.
        resumed = true;
        updateProgressState(isPlaybackReady());
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }
        attached = true;
        if (recommendInfoCount > 1) {
            addLifecycleObserver();
        }
        updateProgressState(isPlaybackReady());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching stops the flipper and drops the observer, so a detached item receives no host
        // pause or resume callbacks.
        attached = false;
        updateProgressState(false);
        removeLifecycleObserver();
    }

    @Override
    public void updateCommentCount() {
        if (this.customView == null) {
            return;
        }
        this.customView.pauseVideo();
    }

    @Override
    public void updateFollowStatus() {
        if (this.customView == null) {
            return;
        }
        this.customView.updateFollowStatus();
    }

    @Override
    public void updateLikeStatus(boolean isCollect) {
        if (this.customView == null) {
            return;
        }
        this.customView.setMuted(isCollect);
    }

    @Override
    public void updateShareCount() {
        if (this.customView == null) {
            return;
        }
        this.customView.refreshVideo();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Hiding the item stops the flipper at once; showing it restarts the flipper only if
        // isPlaybackReady holds.
        super.setUserVisibleHint(visible);
        visibleToUser = visible;
        if (visible) {
            updateProgressState(isPlaybackReady());
        } else {
            updateProgressState(false);
        }
    }

    public final void loadLikeStatus() {
        // Like and follow state is fetched only for recommended items that have not been queried
        // yet; success sets the queried flag, so later binds of the same bean skip the request.
        if (!mData.isFromRecommend() || mData.isQueryRecommendVideo()) {
            return;
        }
        GetArticleLikeStatusTask task = new GetArticleLikeStatusTask(new APIExpandCallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean detailBean) {
                // The response is ignored if the item view is gone or the returned article id
                // differs from the bound one, which covers a rebind while the request was in
                // flight.
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                if (detailBean == null || detailBean.getArticle() == null || !TextUtils.equals(detailBean.getArticle().getId(), mData.getId())) {
                    return;
                }
                // The server-side social fields and content lists are copied into the bound bean
                // in place, then the holder's update methods run and the custom view's host
                // callbacks are cycled.
                mData.setQueryRecommendVideo(true);
                ArticleBean articleBean = detailBean.getArticle();
                mData.setLiked(articleBean.isLiked());
                mData.setLike_count(articleBean.getLike_count());
                mData.setFollow_status(articleBean.getFollow_status());
                mData.setFollowed(articleBean.isFollowed());
                mData.setShareCount(articleBean.getShareCount());
                mData.setCard_list(articleBean.getCard_list());
                mData.setList_pics(articleBean.getList_pics());
                mData.setContent_circle_list(articleBean.getContent_circle_list());
                mData.setRelated_services(articleBean.getRelated_services());
                mData.setSource(articleBean.getSource());
                updateLikeStatus(false);
                updateFollowStatus();
                updateShareCount();
                updateCollectStatus();
                if (getCustomView(ShortVideoHolder.this) != null) {
                    getCustomView(ShortVideoHolder.this).onHostPaused();
                    getCustomView(ShortVideoHolder.this).onHostDestroy();
                    getCustomView(ShortVideoHolder.this).onHostResumed();
                }
            }
        });
        task.exe(NewsUtils.getLikeAndCollectId(mData));
    }

    private void openAudioPlay(){
        // Audio playback starts whether or not an activity is found; the audio player page is
        // opened only when the item's context resolves to an activity, and the click is reported
        // in either case.
        AudioPlayerCompat.playArticle(mData, true);
        Context context = ContextUtils.getActivity(itemView.getContext());
        if (context != null) {
            Nav.with(context).to(context.getString(R.string.router_path_audio_play));
        }
        Analytics.createBuilderWithPageAndTrack("7100001").eventName("点击听视频标识")
                .eventAction("点击听视频标识").selfObjectId(mData.getId())
                .eventObjectId(mData.getMlf_id()).eventObjectName(mData.getDoc_title())
                .eventLinkUrl(mData.getUrl()).eventChannelClassId(mData.getChannel_id())
                .eventChannelClassName(mData.getChannel_name()).eventObjectClassName(mData.getAccount_nick_name())
                .eventObjectClassId(mData.getAccount_id()).eventObjectType(EventObjectType.C21.getCode())
                .build().report();
    }

    public final void openFullScreen() {
        // Full screen needs a manager with a builder and a media controller; otherwise the tap
        // does nothing.
        if (playerManager == null || playerManager.getBuilder() == null || playerManager.getMediaController() == null) {
            return;
        }
        ShortVideoBuilder builder = playerManager.getBuilder();
        // The current playback time is saved in PlayerCache under the video URL before leaving;
        // this is skipped when the URL is empty.
        if (!TextUtils.isEmpty(playerManager.getBuilder().getVideoUrl())) {
            PlayerCache.getInstance().setProgress(playerManager.getBuilder().getVideoUrl(), playerManager.getMediaController().getCurrentPlaybackTime());
        }

        // The cast assumes that itemView's context is an Activity.
        Activity context = (Activity) itemView.getContext();
        // The host is switched to landscape while the full-screen activity is started, then it
        // requests portrait again.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The last argument tells whether playback was running: it is true unless the controller
        // reports paused.
        LandFullScreenActivity.start((Activity) itemView.getContext(), builder.getArticle(), builder.getPosition(), !(playerManager.getMediaController() != null && playerManager.getMediaController().isPaused()));
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The analytics event uses the builder's article, which createPlayer set from mData.
        ArticleBean article = builder.getArticle();
        Analytics.createBuilderWithPageAndTrack("A0043", "视频详情页", false).eventName("点击全屏观看")
                .eventAction("点击全屏观看").selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id()).eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl()).eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name()).eventObjectClassName(article.getAccount_nick_name())
                .eventObjectClassId(article.getAccount_id()).eventObjectType(EventObjectType.C21.getCode())
                .build().report();
    }
}
