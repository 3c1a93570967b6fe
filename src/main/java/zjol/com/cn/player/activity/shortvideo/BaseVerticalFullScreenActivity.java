/*
 * Plays a full-screen vertical video feed, appends paged results and restores playback after
 * returning from other screens. onPageSelected handles two kinds of page: a single video, whose
 * player manager is prepared and played, and an album list, which reports its chosen manager
 * through a listener. appendArticleList tags each new article with videoJumpMode, preloads its
 * cover and inserts it at the end. onActivityResult reads PlayProgressCache to put the current
 * player back at its saved position.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.core.network.api.ApiCall;
import com.selrovel.core.recycleView.EmptyPageHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zjol.com.cn.player.R;
import zjol.com.cn.player.base.ScrollPlayStatusActivity;
import zjol.com.cn.player.bean.VerticalVideoBean;
import zjol.com.cn.player.impl.PageCallback;
import zjol.com.cn.player.impl.PageScrollListener;
import zjol.com.cn.player.listener.AlbumSelectListener;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager;
import zjol.com.cn.player.ui.adapter.ScrollPageAdapter;
import zjol.com.cn.player.ui.adapter.ShortVideoLayoutManager;
import zjol.com.cn.player.ui.holder.BaseShortVideoHolder;
import zjol.com.cn.player.ui.holder.VideoAlbumListHolder;
import zjol.com.cn.player.utils.PlayProgressCache;
import zjol.com.cn.player.utils.helper.DrawerSlideHelper;
import zjol.com.cn.player.utils.helper.ImagePreloader;

public abstract class BaseVerticalFullScreenActivity extends ScrollPlayStatusActivity {

    /**
     * Result code for the detail screen; on return, the current player seeks to the progress
     * cached for that article's video URL.
     */
    public static final int REQUEST_VIDEO_DETAIL = 356;
    protected ApiCall request;
    // 原视频流的跳转模式
    protected int videoJumpMode;

    @Override
    public void initView() {
        mPageAdapter = new ScrollPageAdapter(mArticleList, new PageCallback(this));
        mLayoutManager = new ShortVideoLayoutManager(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mPageAdapter);
        mPageAdapter.setEmptyView(new EmptyPageHolder(mRecyclerView, EmptyPageHolder.EmptyPageBuilder.obtain().setIcon(R.mipmap.zjov_chaoke_nothing_icon).setText("哎呀,内容离家出走了~")).rootView);

        DrawerSlideHelper.setDragEdgeRatio(getActivity(), drawerLayout, 0.3f);
        // The drawer starts locked; onPageSelected unlocks it only while a UGC article is current.
        drawerLayout.setCanScroll(false);

        mLayoutManager.setOnPageListener(new PageScrollListener(this));
    }

    @Override
    public void onPageSelected() {
        // The first attached child is treated as the current page.
        View child = mRecyclerView.getChildAt(0);
        if (mRecyclerView.getChildViewHolder(child) instanceof BaseShortVideoHolder) {
            mPlayerManager = ((BaseShortVideoHolder) mRecyclerView.getChildViewHolder(child)).getPlayerManager();
            if (null != mNetworkReceiver){
                mNetworkReceiver.updatePlayerManager(mPlayerManager);
            }
            mPlayerManager.preparePlayer();

            if (mPlayerManager.getVideoPlayer() != null) {
                // 播放状态 3 为就绪
                if (mPlayerManager.getVideoPlayer().getInnerPlayer().getPlaybackState() == 3) {
                    mPlayerManager.onPlayerReady();
                }
                mPlayerManager.getVideoPlayer().play();
                registerPlayerListener();

                updateRedPacketState();

                setRedPacketDuration();
            }

            //提前几个加载更多数据
            if (mCurrentPosition > mArticleList.size() - 5 && !mLayoutManager.isNoMore()) {
                initListeners();
            }

            // Only ArticleBean items trigger onArticleSelected and change drawer scrolling; other
            // items leave the drawer as it was.
            if (mArticleList.size() > mCurrentPosition && mArticleList.get(mCurrentPosition) instanceof ArticleBean) {
                ArticleBean articleBean = (ArticleBean) mArticleList.get(mCurrentPosition);
                onArticleSelected(articleBean);
                drawerLayout.setCanScroll(articleBean.isUGC());
            }
        } else if (mRecyclerView.getChildViewHolder(child) instanceof VideoAlbumListHolder) {
            VideoAlbumListHolder videoAlbumListHolder = (VideoAlbumListHolder) mRecyclerView.getChildViewHolder(child);
            // An album page manages its own players. mPlayerManager is replaced only when the
            // album view reports a selection, and listeners and red-packet state are set up on
            // that manager.
            videoAlbumListHolder.getAlbumView().setOnAlbumSelectListener(new AlbumSelectListener() {
                @Override
                public void onAlbumSelected(ShortVideoPlayerManager iVideoManager) {
                    mPlayerManager = iVideoManager;
                    if (null != mNetworkReceiver){
                        mNetworkReceiver.updatePlayerManager(mPlayerManager);
                    }
                    registerPlayerListener();

                    updateRedPacketState();
                }
            });
            videoAlbumListHolder.getAlbumView().startPlay();
        }
    }

    protected void appendArticleList(VerticalVideoBean pageEntity) {
        // Without a list there is nothing to append to, so the page is dropped.
        if (mArticleList == null) {
            return;
        }
        // 处理分页数据
        if (pageEntity != null && pageEntity.getArticle_list() != null && pageEntity.getArticle_list() instanceof List) {
            // The page is replaced by prepareArticleList's result first, so the loop and insert
            // below work on the prepared list.
            pageEntity.setArticle_list(prepareArticleList(pageEntity.getArticle_list()));
            // Each item is cast to ArticleBean, so a page must hold only ArticleBean. Each gets
            // the jump mode, a cover preload and a preload-cancel flag set to true.
            for (int j = 0; j < pageEntity.getArticle_list().size(); j++) {
                ((ArticleBean) pageEntity.getArticle_list().get(j)).setVideo_jump_mode(videoJumpMode);
                String videoImgUrl = ((ArticleBean) pageEntity.getArticle_list().get(j)).getFirst_cover();
                ImagePreloader.getInstance().preloadCover(this, videoImgUrl);
                ((ArticleBean) pageEntity.getArticle_list().get(j)).setPreloadCancled(new AtomicBoolean(true));
            }
            // When has_more is false the layout manager is marked finished, which stops
            // onPageSelected from requesting more.
            mLayoutManager.setNoMore(!pageEntity.isHas_more());
            // The size is read before addAll so the notice covers only the new rows: 10 old items
            // plus 5 new ones gives positions 10 to 14.
            int startPoint = mArticleList.size();
            mArticleList.addAll(pageEntity.getArticle_list());
            mPageAdapter.notifyItemRangeInserted(startPoint, pageEntity.getArticle_list().size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO_DETAIL) {
            // mCurrentPosition must still be within the list here, since only emptiness is checked
            // before get.
            if (mArticleList.size() > 0 && null != mPlayerManager && mArticleList.get(mCurrentPosition) instanceof ArticleBean) {
                String playUrl = ((ArticleBean) mArticleList.get(mCurrentPosition)).getVideo_url();
                long currentDuration = PlayProgressCache.getInstance().getRecord(playUrl).getProgress();
                mPlayerManager.setProgress(currentDuration);
            }
        } else if (requestCode == 357) {
            if (null != mPlayerManager && mPlayerManager.getVideoPlayer() != null) {
                // Records on this activity's intent that it came back from the landscape
                // full-screen screen.
                getIntent().putExtra("on_land_fullscreen_result", true);
                // 记录返回前的播放状态
                boolean isPlayingBeforeOnLand = mPlayerManager.getVideoPlayer().isPlaying();
                // The playing state is read before resetPlayer, because the reset would change it.
                mPlayerManager.resetPlayer();
                // The returned key_initplaywhenReady extra decides whether to resume playing; with
                // no data or no such extra, the state from before the reset is used.
                boolean mInitWhenReady = data != null ? data.getBooleanExtra("key_initplaywhenReady", isPlayingBeforeOnLand) : isPlayingBeforeOnLand;
                // 延时恢复播放进度
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The restore runs 200 ms later, so it does nothing if the activity was
                        // destroyed in the meantime.
                        if (isDestroyed()) {
                            return;
                        }
                        if (null != mPlayerManager.builder && null != mPlayerManager.builder.getPlayUrl()) {
                            long currentDuration = PlayProgressCache.getInstance().getRecord(mPlayerManager.builder.getPlayUrl()).getProgress();
                            // A saved progress of 0 or less means nothing is restored.
                            if (currentDuration > 0) {
                                // Duration is multiplied by 1000 to compare with progress. For a
                                // 60-second video, a saved 60000 or more counts as finished, so
                                // playback restarts at 0 and plays whatever the earlier state was.
                                if (currentDuration >= mPlayerManager.builder.getData().getVideo_duration() * 1000) {
                                    mPlayerManager.controller.seekTo(0);
                                    mPlayerManager.getVideoPlayer().play();
                                } else {
                                    // Otherwise seek to the saved spot, narrowed to int, then play
                                    // or pause according to mInitWhenReady.
                                    mPlayerManager.controller.seekTo((int) currentDuration);
                                    if (mInitWhenReady) {
                                        mPlayerManager.getVideoPlayer().play();
                                    } else {
                                        mPlayerManager.getVideoPlayer().pause();
                                    }
                                }
                            }
                        }
                    }
                }, 200);
            }
        } else if (requestCode == 10001) {
            finish();
        }

    }

}
