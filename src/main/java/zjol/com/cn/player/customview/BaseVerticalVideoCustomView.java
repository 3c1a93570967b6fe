/*
 * Scroll-list page for a vertical video that wires a progress bar and a vertical widget container
 * to the playback callbacks of BaseScrollViewHolder. The container's switch icon opens a landscape
 * full-screen player. requestVideoUrl reports the video action and may open a separate video page,
 * passing along the host's intent extras, a channel query parameter and, from a local-data host, a
 * deep copy of the article list. Progress ticks are ignored while the bar is dragged. Drag
 * callbacks hide the overlays and restore them to a visibility stored as a tag on the container.
 * They also forward each drag to the album floating view of an enclosing VideoAlbumHandleView.
 */
package zjol.com.cn.player.customview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import butterknife.BindView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.torvavel.news.analytics.Analytics;

import com.google.gson.Gson;
import com.selrovel.core.utils.AppUtils;

import java.util.List;

import zjol.com.cn.list.utils.ArticleJumper;
import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.activity.shortvideo.PlayDaGuanVerticalFullScreenActivity;
import zjol.com.cn.player.activity.shortvideo.PlayEnglishVerticalFullScreenActivity;
import zjol.com.cn.player.activity.shortvideo.PlayLocalDataActivity;
import zjol.com.cn.player.listener.ProgressListener;
import zjol.com.cn.player.task.VideoActionRequest;
import zjol.com.cn.player.manager.shortvideo.BaseScrollViewHolder;
import zjol.com.cn.player.ui.widget.GestureGuideView;
import zjol.com.cn.player.ui.widget.RedPacketView;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.VerticalVideoWidgetContainer;
import zjol.com.cn.player.ui.widget.VideoAlbumHandleView;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import zjol.com.cn.player.utils.CurrentVideoPlayer;
import zjol.com.cn.player.utils.FeedCache;
import zjol.com.cn.player.utils.PlayRecorder;
import zjol.com.cn.player.utils.PositionArrayList;
import zjol.com.cn.player.utils.TimeUtils;

public class BaseVerticalVideoCustomView extends BaseScrollViewHolder {

    @BindView(R.id.progress_view)
    ShortVideoProgressView mProgressView;
    @BindView(R.id.ll_right_container)
    VerticalVideoWidgetContainer mWidgetContainer;
    @BindView(R.id.view_stub_content)
    protected ViewStub mStubContent;
    protected View contentView;

    /**
     * Lets resumePlayback record the play start only on its first call for this holder.
     */
    private boolean isFirstProgress = true;
    private PlayRecorder playRecorder;
    public static final int VIDEO_REQUEST_CODE = 52009;

    public BaseVerticalVideoCustomView(Context context, ArticleBean article) {
        super(context, article);
    }

    @Override
    protected void initViews() {
        mWidgetContainer.setData(article);
        // The event listener is notified before the landscape screen is opened.
        mWidgetContainer.setCallBack(new VerticalVideoWidgetContainer.ClickCallback() {

            @Override
            public void onSwitchIconClick(View view) {
                if (customEventListener != null) {
                    customEventListener.onFullScreenClick();
                }
                openLandFullScreen();
            }
        });
    }

    /**
     * open land full screen
     */
    private void openLandFullScreen() {
        // Only a DailyActivity host launches the landscape screen. The current player is published
        // in CurrentVideoPlayer and the host intent is flagged go_land_fullscreen before the
        // launch.
        if (getContext() instanceof DailyActivity) {
            Activity act = (DailyActivity) getContext();
            CurrentVideoPlayer.videoPlayer = videoPlayer;
            act.getIntent().putExtra("go_land_fullscreen", true);
            LandFullScreenActivity.launch(act, article, 2, CurrentVideoPlayer.videoPlayer.isPlaying());
        }
        // The analytics event is built and sent for every host, including hosts where no screen
        // was opened.
        Analytics.create(getContext(), "A0043", "新闻详情页", false)
                .actionName("点击横屏全屏播放按钮")
                .objectId(article.getId())
                .mlfId(article.getMlf_id())
                .title(article.getDoc_title())
                .url(article.getUrl())
                .channelId(article.getChannel_id())
                .channelName(article.getChannel_name())
                .sceneCode("C21")
                .accountNickName(article.getAccount_nick_name())
                .accountId(article.getAccount_id())
                .build()
                .send();
    }

    /**
     * 复制外面传进来的集合的类
     *
     * @param data List<ArticleBean>原列表
     * @return List<ArticleBean>副本列表
     */
    private PositionArrayList<ArticleBean> copyArticleList(List<ArticleBean> data, int playPosition) {
        // Deep-copies each item by a Gson round trip, so changes to the copies never reach the
        // caller's beans. For example, three items with playPosition 1 give a new list of three
        // fresh beans whose current position is 1. Only the fields Gson serializes are carried
        // over.
        Gson gson = new Gson();
        PositionArrayList<ArticleBean> result = new PositionArrayList<>();
        result.setCurrentPosition(playPosition);
        for (int i = 0; i < data.size(); i++) {
            result.add(gson.fromJson(gson.toJson(data.get(i)), ArticleBean.class));
        }
        return result;
    }

    protected void openVideoPage() {
        // The target URL starts as the article URL. Only the home_page_channel_code query
        // parameter from the host intent's data is appended to it.
        String url = article.getUrl();
        Bundle bundle = null;
        if (getContext() instanceof DailyActivity) {
            DailyActivity hostAct = (DailyActivity) getContext();
            if (null != hostAct.getIntent() && null != hostAct.getIntent().getData()) {
                Uri uri = hostAct.getIntent().getData();
                if (null != uri) {
                    for (String key : uri.getQueryParameterNames()) {
                        if (key.equals("home_page_channel_code")) {
                            url = ArticleJumper.addQueryParameter(url, key, uri.getQueryParameter(key));
                        }
                    }
                }
            }
            // The host's extras are copied so they travel on to the video page. The channel_id, id
            // and key_url keys are then overwritten with this article's values.
            if (null != hostAct.getIntent() && null != hostAct.getIntent().getExtras()) {
                bundle = new Bundle(hostAct.getIntent().getExtras());
            } else {
                bundle = new Bundle();
            }
        }
        bundle.putString("channel_id", article.getChannel_id());
        bundle.putString("id", article.getId() + "");
        bundle.putString("key_url", url);
        // comment_data from the host is dropped so that it is not forwarded.
        if (bundle.containsKey("comment_data")) {
            bundle.remove("comment_data");
        }
        // A local-data host hands its list and play position to FeedCache as a copy. Nothing is
        // cached when the list is null or empty.
        if (getContext() instanceof PlayLocalDataActivity) {
            PlayLocalDataActivity actLocal = (PlayLocalDataActivity) getContext();
            List<ArticleBean> relList = actLocal.getArticleList();
            int playPosi = actLocal.getPlayPosition();
            if (null != relList && !relList.isEmpty()) {
                PositionArrayList<ArticleBean> copyList = copyArticleList(relList, playPosi);
                FeedCache.getInstance().setArticleList(copyList);
            }
        }

        // Builds the video page URI from the scheme and host string resources with the path
        // /video.html, then navigates to it as a single task with the prepared extras.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(AppUtils.getContext().getString(R.string.data_scheme_https))
                .authority(AppUtils.getString(R.string.data_host_tianmunews))
                .path("/video.html");
        Nav.with(getContext())
                .setExtras(bundle)
                .singleTask()
                .to(builder.toString(), 356);
        PlayerAnalyUtils.analy("200007", article);
    }

    /**
     * Returns true only when the host's intent extras hold page_from equal to 1. Missing extras
     * give false, and a missing key reads as 0, which also gives false. The context must be an
     * Activity for the cast to succeed.
     */
    private boolean isFromPlayPage() {
        Activity hostAct = (Activity) getContext();
        if (null == hostAct.getIntent() || null == hostAct.getIntent().getExtras()) {
            return false;
        }
        return hostAct.getIntent().getExtras().getInt("page_from") == 1;
    }

    @Override
    public void requestVideoUrl() {
        // The success callback is empty, so the result of the request is not used.
        VideoActionRequest request = new VideoActionRequest(new APICallBack<Void>() {
            @Override
            public void onSuccess(Void bean) {
            }
        });
        request.exe(article.getId(), article.getVideo_url());

        // Opens the video page only when all three hold: video_jump_mode compares equal to "0" as
        // text (for example an int 0 becomes "0"), TimeUtils does not mark the article as not
        // jumpable, and the host was not opened from the play page.
        if (TextUtils.equals("0", article.getVideo_jump_mode() + "") && !TimeUtils.isNotJumpable(article) && !isFromPlayPage()) {
            openVideoPage();
        }
    }

    @Override
    protected void initListeners() {
        mProgressView.setProgressListener(new VerticalVideoProgressListener());
        playRecorder = new PlayRecorder(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_player_vertical_video_custom_view;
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
        // The guide is shown only for the item at position 0 and only until it has been dismissed.
        // It is also skipped in the DaGuan and English full-screen activities.
        boolean showGestureGuideView = (article.getItemPosition() == 0) && !SettingManager.getInstance().isGestureGuideClicked();
        boolean isNormalScene = !(getContext() instanceof PlayDaGuanVerticalFullScreenActivity || getContext() instanceof PlayEnglishVerticalFullScreenActivity);
        if (showGestureGuideView && isNormalScene) {
            addView(new GestureGuideView(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (isFirstProgress) {
            isFirstProgress = false;
            // A play start is recorded only when the article id is non-empty.
            if (!TextUtils.isEmpty(getArticleId())) {
                playRecorder.recordStart(getArticleId() + "");
            }
        }
        mProgressView.onPlaybackStarted();
    }

    @Override
    public void onSeek(int resourceId) {
        mWidgetContainer.updateState(resourceId);
    }

    @Override
    public void updatePlayState(boolean isLiked, int count) {
        // Only the container is updated here; the article's like fields are left unchanged.
        mWidgetContainer.updateLikeState(isLiked, count);
    }

    @Override
    public void updateProgress(long current, long total, long buffer) {
        // Ticks are skipped during a drag so that playback does not move the bar under the user's
        // finger. Exceptions from the progress view are caught and printed instead of being
        // propagated.
        if (!isSeeking) {
            try {
                mProgressView.updateProgress(current, total, buffer);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Set by the progress listener between drag start and drag end or cancel.
     */
    private boolean isSeeking;

    private class VerticalVideoProgressListener implements ProgressListener {

        /**
         * Looked up at drag start and cleared at end or cancel, so each drag searches the view
         * tree again.
         */
        private VideoAlbumFixCustomView albumFixView;

        /**
         * Walks up the parent chain to the first VideoAlbumHandleView and returns its
         * fixCustomView. Returns null when no such ancestor exists.
         */
        private VideoAlbumFixCustomView findAlbumFixView() {
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof VideoAlbumHandleView) {
                    return ((VideoAlbumHandleView) parent).fixCustomView;
                }
                parent = parent.getParent();
            }
            return null;
        }

        @Override
        public void onDragStart(long progress, long total) {
            // The container's intended visibility is stored as an Integer tag. A missing tag or a
            // non-Integer tag counts as 0, which is View.VISIBLE. The container is hidden only
            // when it would otherwise be visible.
            int status = ((null == mWidgetContainer.getTag(R.id.tag_status)) || !(mWidgetContainer.getTag(R.id.tag_status) instanceof Integer)) ? 0 : (int) mWidgetContainer.getTag(R.id.tag_status);
            if (status == 0) {
                mWidgetContainer.setVisibility(View.GONE);
            }
            contentView.setVisibility(View.GONE);
            //拖动进度条时，暂停进度更新
            isSeeking = true;

            if (albumFixView == null) {//找到专辑的悬浮窗口
                albumFixView = findAlbumFixView();
            }
            if (albumFixView != null) {
                albumFixView.onDragStart(progress, total);
            }
        }

        @Override
        public void onDragEnd(long progress) {
            // isSeeking is cleared first so the following progress ticks update the bar again.
            isSeeking = false;
            if (videoPlayer != null) {
                videoPlayer.seekTo((int) progress);
                // Playback is restarted only if the player reports that it is paused.
                if (videoPlayer.isPaused()) {
                    videoPlayer.play();
                }
            }
            contentView.setVisibility(View.VISIBLE);
            int status = ((null == mWidgetContainer.getTag(R.id.tag_status)) || !(mWidgetContainer.getTag(R.id.tag_status) instanceof Integer)) ? 0 : (int) mWidgetContainer.getTag(R.id.tag_status);
            // Restores the container to the stored visibility. For example, a tag of View.GONE
            // keeps it hidden, while no tag makes it visible.
            mWidgetContainer.setVisibility(status);
            //拖拽之后的埋点
            PlayerAnalyUtils.analy("A0056", article);
            // The album view receives the drag end after this view has restored itself. The cached
            // reference is then dropped.
            if (albumFixView != null) {
                albumFixView.onDragEnd(progress);
                albumFixView = null;
            }
        }

        @Override
        public void onDragCancel() {
            int status = ((null == mWidgetContainer.getTag(R.id.tag_status)) || !(mWidgetContainer.getTag(R.id.tag_status) instanceof Integer)) ? 0 : (int) mWidgetContainer.getTag(R.id.tag_status);
            // Restores the container to the visibility stored in its tag, as in onDragEnd, but
            // does not seek.
            mWidgetContainer.setVisibility(status);
            contentView.setVisibility(View.VISIBLE);
            isSeeking = false;
            if (albumFixView != null) {
                albumFixView.onDragCancel();
                albumFixView = null;
            }
        }
    }
}
