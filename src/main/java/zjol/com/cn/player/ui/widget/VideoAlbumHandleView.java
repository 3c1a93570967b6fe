/*
 * Drives a full-screen vertical pager of an album's short videos, with a fixed overlay, a cover
 * animation and an end view. setData stores the album article and requests its video list. Each
 * returned item gets a preloaded cover, its album position and count and the album's topic labels
 * before the list replaces the adapter's items. playCurrentItem shows the cover animation first;
 * after that it plays the player of the first attached child and saves a read record. Follow and
 * like changes from the global managers are cached by id, and they update the overlay when they
 * match the album.
 */
package zjol.com.cn.player.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;

import com.core.network.api.ApiCall;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadRecordDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.LikeStatusBean;
import zjol.com.cn.player.bean.VideoAlbumParam;
import zjol.com.cn.player.bean.VideoListWrapper;
import zjol.com.cn.player.listener.AlbumSelectListener;
import zjol.com.cn.player.task.VideoAlbumRequest;
import zjol.com.cn.player.impl.album.VideoAlbumItemListener;
import zjol.com.cn.player.impl.album.VideoAlbumPageListener;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager;
import zjol.com.cn.player.ui.adapter.VideoAlbumLayoutManager;
import zjol.com.cn.player.ui.adapter.VideoAlbumListAdapter;
import zjol.com.cn.player.ui.holder.BaseShortVideoHolder;
import zjol.com.cn.player.utils.preload.ImagePreloader;

/**
 * Receives cover and end-view animation callbacks and global follow and like changes, so it must
 * be attached to a window to get the latter.
 */
public class VideoAlbumHandleView extends BaseVideoAlbumHandleView implements AlbumCoverAnimationView.CoverAnimationCallBack, VideoAlbumEndView.AnimationCallback, LocalFollowChangeManager.OnFollowChangeListener, LocalLikeChangeManager.OnLikeChangeListener {

    private AlbumSelectListener albumSelectListener;//详情切换选集监听
    /**
     * Null until playCurrentItem finds a BaseShortVideoHolder, so every use outside that method
     * checks it first.
     */
    public ShortVideoPlayerManager playerManager;//当前播放器工具
    public Handler handler = new Handler();
    protected VideoAlbumLayoutManager layoutManager;
    protected VideoAlbumListAdapter listAdapter;
    /**
     * Raw list, filled by setVideoList with ArticleBean items; readers check instanceof before
     * casting.
     */
    public List videoList = new ArrayList<>();

    /**
     * Zero-based index of the playing item; the overlay shows it plus one, so index 0 of 8 reads
     * as 1 of 8.
     */
    public int currentPosition;
    /**
     * Each non-null entry is released on activity destroy and in releaseAllPlayers.
     */
    public List<ShortVideoPlayerManager> playerManagers = new ArrayList<>();
    /**
     * A non-zero value is applied with seekTo once the end view animation finishes.
     */
    public long playbackPosition;
    private ArticleBean albumArticle;
    /**
     * Its id is set in setData and passed to the list request.
     */
    private VideoAlbumParam albumParam = new VideoAlbumParam();
    protected ApiCall apiRequest;

    /**
     * Both the item listener and the page listener hold this view. The end view is translated down
     * by the screen height so it starts off screen until animated in.
     */
    private void initViews() {
        listAdapter = new VideoAlbumListAdapter(videoList, new VideoAlbumItemListener(this));
        layoutManager = new VideoAlbumLayoutManager(getContext(), LinearLayoutManager.VERTICAL);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setEmptyView(new EmptyPageHolder(mRecyclerView, EmptyPageHolder.Builder.create().icon(R.mipmap.zjov_chaoke_nothing_icon).content("哎呀,内容离家出走了~")).rootView);
        layoutManager.addOnPageChangeListener(new VideoAlbumPageListener(this));
        endView.setTranslationY(AppUtils.getScreenHeight());
        endView.setEndViewAnimationCallBack(this);
    }

    /**
     * All constructors chain to the three-argument one, which builds the views and binds the
     * activity lifecycle.
     */
    public VideoAlbumHandleView(Context context) {
        this(context, null);
    }

    public VideoAlbumHandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * playCurrentItem must run first because it assigns playerManager, which the seek and the
     * animation-end notice use. If the cover is still pending it returns early, leaving the
     * previous manager (or null) in place.
     */
    @Override
    public void onAnimationEnd2(View endView) {
        playCurrentItem();
        if (playbackPosition != 0 && playerManager != null) {
            playerManager.seekTo(playbackPosition);
        }
        if (playerManager != null) {
            playerManager.onAnimationEnd();
        }
    }

    /**
     * Once the end view is gone, playback is allowed again and the position indicator returns.
     */
    @Override
    public void onEndViewDismissed(View endView) {
        if (playerManager != null) playerManager.setPlaybackAllowed(true);
        fixCustomView.setPositionVisibility(true);
    }

    /**
     * While the end view covers the list, playback is disallowed and the position indicator is
     * hidden.
     */
    @Override
    public void onEndViewHide(View endView) {
        if (playerManager != null) playerManager.setPlaybackAllowed(false);
        fixCustomView.setPositionVisibility(false);
    }


    public ArticleBean getData() {
        return albumArticle;
    }

    private void loadMore() {
    }

    /**
     * The context must be a DailyActivity, whose replaceLoad gives the loading holder shown over
     * the list. On success the overlay gets the album article before the list is filled, so
     * albumArticle must already be set.
     */
    private void loadVideoList() {
        DailyActivity context = ((DailyActivity) getContext());
        new VideoAlbumRequest(new APIExpandCallBack<VideoListWrapper>() {
            @Override
            public void onSuccess(VideoListWrapper data) {
                fixCustomView.setData(albumArticle);
                setVideoList(data);
            }
        }).setTag(this).setShortestTime(0).bindLoadViewHolder(context.replaceLoad(mRecyclerView)).exe(albumParam);
    }

    /**
     * Null data or a null list leaves the current items untouched. For a 3-item response, the
     * items get album positions 0, 1 and 2 and an album count of 3, and each cover preload starts
     * here.
     */
    protected void setVideoList(VideoListWrapper data) {
        if (videoList == null) return;
        if (data != null && data.getVideo_list() != null && data.getVideo_list() instanceof List) {
            for (int i = 0; i < data.getVideo_list().size(); i++) {
                String firstCover = data.getVideo_list().get(i).getFirst_cover();
                ImagePreloader.getInstance().preload((Activity) getContext(), firstCover);
                data.getVideo_list().get(i).setPreloadCancled(new AtomicBoolean(true));
                data.getVideo_list().get(i).setAlbumPosition(i);
                data.getVideo_list().get(i).setAlbumCount(data.getVideo_list().size());
            }
            layoutManager.setLoadMoreEnabled(true);
            // Clearing before addAll makes each response replace the list instead of appending to
            // it.
            videoList.clear();
            videoList.addAll(applyTopicLabels(data.getVideo_list()));
            listAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Mutates the items in place and returns the same list. When the album has no labels, each
     * item keeps its own.
     */
    private List<ArticleBean> applyTopicLabels(List<ArticleBean> video_list) {
        List<TopicLabelBean> topic_labels = albumArticle.getTopic_labels();
        if (topic_labels != null && !topic_labels.isEmpty()) {
            for (ArticleBean article : video_list) {
                article.setTopic_labels(topic_labels);
            }
        }
        return video_list;
    }

    /**
     * Releases players, then empties the adapter, as the activity-destroy callback does.
     */
    public void releaseAllPlayers() {
        for (int i = 0; i < playerManagers.size(); i++) {
            if (playerManagers.get(i) != null) playerManagers.get(i).release();
        }
        listAdapter.setItems(null);
        listAdapter.clear();
    }

    public void pausePlayer() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    /**
     * Resetting the animation flag makes the next playCurrentItem show the cover animation again;
     * the indicator becomes 1 of the list size.
     */
    public void resetToFirst() {
        layoutManager.scrollToPosition(0);
        currentPosition = 0;
        fixCustomView.setPosition(currentPosition + 1, videoList.size());
        coverAnimationView.setAnimationShowed(false);
    }

    /**
     * Latest follow status per account id and like state per article id, written by the change
     * callbacks whatever item they concern.
     */
    private HashMap<String, Integer> followStatusMap = new HashMap<>();
    private HashMap<String, LikeStatusBean> likeStatusMap = new HashMap<>();

    /**
     * Listening only while attached keeps the singleton managers from calling a detached view.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalFollowChangeManager.getInstance().addFollowListener(this);
        LocalLikeChangeManager.getInstance().addLikeListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        LocalLikeChangeManager.getInstance().removeLikeListener(this);
    }

    /**
     * Only the album's own account updates the overlay, and a logged-out user always sees status
     * 0.
     */
    @Override
    public void onFollowChanged(String accountId, int isLiked) {
        followStatusMap.put(accountId, isLiked);
        if (TextUtils.equals(accountId, albumArticle.getAccount_id())) {
            fixCustomView.llRightContainer.setFollowStatus(!UserBiz.get().isLoginUser() ? 0 : isLiked);
        }
    }


    /**
     * The album id is compared as a string, because the callback delivers ids as strings.
     */
    @Override
    public void onLikeChange(String aid, boolean isLiked, int newLikeCount) {
        LikeStatusBean likeStatusBean = new LikeStatusBean();
        likeStatusBean.setLikeCount(newLikeCount);
        likeStatusBean.setLiked(isLiked);
        likeStatusMap.put(aid, likeStatusBean);
        if (TextUtils.equals(aid, albumArticle.getId() + "")) {
            fixCustomView.llRightContainer.setLikeStatus(isLiked, newLikeCount);
        }
    }

    /**
     * True until the cover animation has been marked as shown.
     */
    public boolean isCoverVisible() {
        return !coverAnimationView.isAnimationShowed();
    }

    /**
     * The first call while the cover is pending only sets the indicator, title and callback and
     * starts the animation. Later calls take the RecyclerView's first attached child as the
     * current page and hand its player to the select listener. They prepare the player, reset its
     * position when its playback state equals 3, then play.
     */
    public void playCurrentItem() {
        if (isCoverVisible()) {
            fixCustomView.setPosition(currentPosition + 1, videoList.size());
            coverAnimationView.setAlbumTitle(albumArticle.getList_title());
            coverAnimationView.setCoverAnimationCallBack(this);
            coverAnimationView.showWithAnimation();
            return;
        }
        View view = mRecyclerView.getChildAt(0);
        if (view == null) {
            return;
        }
        fixCustomView.setPosition(currentPosition + 1, videoList.size());
        if (mRecyclerView.getChildViewHolder(view) instanceof BaseShortVideoHolder) {
            playerManager = ((BaseShortVideoHolder) mRecyclerView.getChildViewHolder(view)).getPlayerManager();
            if (albumSelectListener != null) {
                albumSelectListener.onAlbumSelected(playerManager);
            }
            playerManager.prepare();
            if (playerManager.getPlayerHolder() != null) {
                if (playerManager.getPlayerHolder().getPlayer().getPlaybackState() == 3) {
                    playerManager.resetPosition();
                }
                playerManager.getPlayerHolder().play();
            }
            // With 10 items, positions 6 to 9 pass this threshold, unless a load is already
            // running.
            if (currentPosition > videoList.size() - 5 && !layoutManager.isLoading()) {
                loadMore();
            }
            // The size check keeps get from going out of range when the list is shorter than the
            // position.
            if (videoList.size() > currentPosition && videoList.get(currentPosition) instanceof ArticleBean) {
                saveReadRecord(((ArticleBean) videoList.get(currentPosition)));
            }


        }
    }

    //保存阅读记录
    private void saveReadRecord(ArticleBean data) {
        // A non-empty uuid overrides the id with the absolute value of its hash as a decimal
        // string, for example a hash of -42 gives "42". The record is skipped when the id is empty
        // or the audit status is not 1.
        if (data != null) {
            String id = data.getId();
            if (!TextUtils.isEmpty(data.getUuid())) {
                id = "" + Math.abs(data.getUuid().hashCode());
            }
            if (TextUtils.isEmpty(id)) return;
            if (data.getAudit_status() != 1) return;
            ReadNewsBean.Builder newBuilder = ReadNewsBean.newBuilder().
                    id(id)
                    .tag(data.getList_tag())
                    .title(data.getList_title())
                    .url(data.getUrl());
            ReadRecordDao.get().save(newBuilder);
        }

    }

    /**
     * Methods that read albumArticle, such as the change callbacks, playCurrentItem and
     * applyTopicLabels, expect this to have run first.
     */
    public void setData(ArticleBean data) {
        albumArticle = data;
        albumParam.setId(data.getId() + "");
        loadVideoList();
    }

    public void setOnAlbumSelectListener(AlbumSelectListener albumSelectListener) {
        this.albumSelectListener = albumSelectListener;
    }

    /**
     * The context must be a DailyActivity. On destroy the callback releases every player, empties
     * the adapter and unregisters itself so it runs once.
     */
    private void bindActivityLifecycle(Context context) {
        DailyActivity activity = ((DailyActivity) context);
        activity.registerActivityCallbacks(new LifecycleActivity.LifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(LifecycleActivity act) {
                for (int i = 0; i < playerManagers.size(); i++) {
                    if (playerManagers.get(i) != null) playerManagers.get(i).release();
                }
                listAdapter.setItems(null);
                listAdapter.clear();
                act.unregisterActivityCallbacks(this);
            }
        });
    }

    /**
     * initViews must run before bindActivityLifecycle, because the destroy callback clears
     * listAdapter.
     */
    public VideoAlbumHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindActivityLifecycle(context);
    }
}
