/*
 * Live broadcast detail screen built on VideoDetailActivity, using inherited state such as
 * article, liveStreamIndex, playerManager, coverImage and liveTrailer. initView binds the status
 * text, stream selector and play overlay, and inflates the live tab layout. initFragments loads
 * the cover, shows either a status message or the stream selector, then calls playStream for
 * liveStreamIndex. playStream picks a URL from the stream's status and either keeps, replaces or
 * drops the current DailyPlayerManager. A countdown trailer is shown while the current time is
 * before live_start; it is cancelled on pause and destroy and re-evaluated on resume.
 */
package com.selrovel.zjxw.detail.ui.video.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean.StreamInfoBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.fragment.VideoCommentFragment;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.video.adapter.StreamInfoAdapter;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoPagerAdapter;
import com.selrovel.zjxw.detail.ui.video.fragment.VideoDetailFragment;
import com.selrovel.zjxw.detail.ui.video.fragment.VideoLiveFragment;

import java.util.List;

import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.player.manager.normal.DailyPlayerView;
import zjol.com.cn.player.manager.normal.LiveListPlayerManager;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;

/*
 * @desc 直播
 */

public class LiveNativeActivity extends VideoDetailActivity implements OnItemClickListener {
    /**
     * Horizontal selector that is visible only for multi-stream lives with more than one stream.
     */
    public RecyclerView streamInfoList;

    /**
     * Overlay shown by releasePlayer; tapping it restarts playback of liveStreamIndex.
     */
    public View playView;

    /**
     * Shows a text status when there are no streams or the chosen stream has no playable URL.
     */
    public TextView statusText;

    /**
     * Stays null unless the selector was built, which is why onItemClick checks it.
     */
    public StreamInfoAdapter streamAdapter;

    @Override
    public void initFragments() {
        // Returns without effect when the article is missing or the selector view was not bound by
        // initView.
        if (article == null || streamInfoList == null) {
            return;
        }

        GlideApp.with(coverImage)
                .load(NewsUtils.getLiveStreamCover(article, liveStreamIndex))
                .apply(AppGlideOptions.centerCropPlaceholders()).into(coverImage);
        NativeLiveInfoBean liveInfo = article.getNative_live_info();
        if (liveInfo == null || liveInfo.getStream_infos() == null || liveInfo.getStream_infos().isEmpty()) {
            // With no streams, a status is shown only for live_type 1: any nonzero live_status
            // gives "暂未开始", zero gives "直播已结束". playStream is not called on this path, so no
            // player is created.
            if (article.getLive_type() == 1) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(article.getLive_status() != 0 ?
                        "暂未开始" : "直播已结束");
            }
            streamInfoList.setVisibility(View.GONE);
        } else {
            // The selector requires both multi_stream == 1 and at least two streams; for example,
            // three streams with multi_stream 0 hide the list but still play liveStreamIndex.
            if (liveInfo.getMulti_stream() == 1 && liveInfo.getStream_infos().size() > 1) {
                streamInfoList.setVisibility(View.VISIBLE);
                streamInfoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                streamInfoList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_10)).build());
                // The current stream is flagged before the adapter is created so it renders
                // highlighted; onItemClick later clears the first flagged entry it finds.
                StreamInfoBean streamInfoBean = liveInfo.getStream_infos().get(liveStreamIndex);
                streamInfoBean.setSelected(true);
                streamAdapter = new StreamInfoAdapter(streamInfoList, liveInfo.getStream_infos(), article.getLive_status());
                streamInfoList.setAdapter(streamAdapter);
                streamAdapter.setOnItemClickListener(this);
            } else {
                streamInfoList.setVisibility(View.GONE);
            }
            playStream(liveStreamIndex);
        }
        // Runs on both branches, so the trailer state is set even when there is nothing to play.
        updateCountdownVisibility();
    }

    /**
     * Tab order is intro first, then the live room when has_realtime is set, then comments when
     * comment_level is nonzero.
     */
    @Override
    public void initTabs() {
        detailFragment = VideoDetailFragment.newInstance(article);
        pageFragments.add(detailFragment);
        tabTitles.add("简介");
        //有实时直播间时显示  直播间
        if (article.getNative_live_info() != null && article.getNative_live_info().isHas_realtime()) {
            liveFragment = VideoLiveFragment.newInstance(article);
            pageFragments.add(liveFragment);
            tabTitles.add("直播间");
        }

        //是否评论 （0 不允许）
        if (article.getComment_level() != 0) {
            commentFragment = VideoCommentFragment.newInstance(article);
            pageFragments.add(commentFragment);
            tabTitles.add("评论");
        } else {
            //如果当前不允许评论，将mCommentData置空
            ReplyCommentData.mCommentData = null;
        }
        viewPager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), pageFragments, tabTitles));
        // The limit equals the page count, so every tab's fragment is kept alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        viewPager.addOnPageChangeListener(new OnVideoPageChangeListener());
        tabLayout.setViewPager(viewPager);

        // With only the intro tab left, the strip and its container are hidden.
        if (pageFragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
            tabContainer.setVisibility(View.GONE);
        }
        // Initial tab: comments if the pending reply data points at this article; otherwise the
        // live room if it exists; otherwise the first tab stays selected.
        if (commentFragment != null && ReplyCommentData.mCommentData != null &&
                NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article)) {
            int index = pageFragments.indexOf(commentFragment);
            if (index >= 0) {
                tabLayout.setCurrentTab(index, false);
            }
        } else if (article.getNative_live_info() != null && article.getNative_live_info().isHas_realtime()) {
            int index = pageFragments.indexOf(liveFragment);
            if (index >= 0) {
                tabLayout.setCurrentTab(index, false);
            }
        }

    }

    public void playStream(int index) {
        // The overlay is hidden first; releasePlayer is the only place here that shows it again.
        playView.setVisibility(View.GONE);
        NativeLiveInfoBean liveInfo = article.getNative_live_info();
        if (liveInfo == null) {
            return;
        }
        List<StreamInfoBean> streamList = liveInfo.getStream_infos();
        String playerPlayUrl = null;
        boolean needSecurityPlay = false;
        // An index at or past the list size, or a null list, leaves the current player and status
        // untouched.
        if (streamList != null && index < streamList.size()) {
            StreamInfoBean streamInfo = liveInfo.getStream_infos().get(index);
            if (streamInfo == null) {
                return;
            }

            // Status 1 uses the stream URL and marks it for the secure player type. Status 2 uses
            // the per-stream playback URL. Any other value uses the live-level preheat video, so
            // every stream shares it.
            if (streamInfo.getStream_status() == 1) {
                //直播状态-直播流
                if (!TextUtils.isEmpty(streamInfo.getStream_url())) {
                    playerPlayUrl = streamInfo.getStream_url();
                    needSecurityPlay = true;
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("暂未开始");
                }
            } else if (streamInfo.getStream_status() == 2) {
                //直播回放状态-回放流
                if (!TextUtils.isEmpty(streamInfo.getPlayback_url())) {
                    playerPlayUrl = streamInfo.getPlayback_url();
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("直播已结束");
                }
            } else {
                //其他状态-预热视频
                if (!TextUtils.isEmpty(liveInfo.getPrepare_hot_video_url())) {
                    playerPlayUrl = liveInfo.getPrepare_hot_video_url();
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("暂未开始");
                }
            }

            // With no URL, the existing player is destroyed so an earlier stream does not keep
            // playing, and the status text set above stays visible.
            if (TextUtils.isEmpty(playerPlayUrl)) {
                if (playerManager != null) {
                    playerManager.onDestroy();
                    playerManager = null;
                }
            } else {
                if (playerManager != null) {
                    // If the same URL is already loaded, only the cover is refreshed and playback
                    // continues uninterrupted; for example, this happens when the overlay is
                    // tapped for the stream already playing.
                    if (playerManager.getMediaController() != null &&
                            !TextUtils.isEmpty(playerManager.getMediaController().getSourceUrl()) &&
                            TextUtils.equals(playerManager.getMediaController().getSourceUrl(), playerPlayUrl)) {
                        if (playerManager.getPlayerView() instanceof DailyPlayerView) {
                            DailyPlayerView playerView = (DailyPlayerView) playerManager.getPlayerView();
                            playerView.loadCoverImage(NewsUtils.getLiveStreamCover(article, liveStreamIndex));
                        }
                        return;
                    } else {
                        // A different URL tears the old player down before a new one is attached.
                        playerManager.onDestroy();
                        playerManager = null;
                    }
                }
                statusText.setVisibility(View.GONE);
                // The article is mutated because it is handed to the builder. The duration is
                // stored only when positive, while video_url is always replaced by the chosen URL.
                int duration = NewsUtils.getReplayLiveDuration(article, index);
                if (duration > 0) {
                    article.setVideo_duration(duration);
                }
                article.setVideo_url(playerPlayUrl);
                playerManager = new DailyPlayerManager();
                ShortVideoBuilder videoBuilder = new ShortVideoBuilder(this)
                        .setVideoUrl(playerPlayUrl)
                        .setType(TextUtils.isEmpty(playerPlayUrl) ? -1 : (needSecurityPlay ? 1 : 0))
                        .setLoopEnabled(false)
                        .setPosition(index)
                        .setArticle(article)
                        .setContainer(videoContainer);
                playerManager.attach(videoBuilder);
            }
        }

    }

    @Override
    public void initView() {
        super.initView();
        statusText = findViewById(R.id.tv_live_status);
        streamInfoList = findViewById(R.id.live_stream_info);
        playView = findViewById(R.id.module_detail_cl_play);

        // The layout must be set before inflate; tabLayout is taken from the inflated stub and is
        // later used by initTabs.
        tabViewStub.setLayoutResource(R.layout.module_detail_view_stub_live_tab_layout);
        tabLayout = tabViewStub.inflate().findViewById(R.id.tab_layout);

        // Rapid taps are ignored, and the shared list player is destroyed before this screen
        // starts its own.
        playView.setOnClickListener(view -> {
            if (ClickTracker.isFastClick()) {
                return;
            }
            LiveListPlayerManager.getInstance().onDestroy();

            playStream(liveStreamIndex);
        });
    }

    @Override
    public void onDestroy() {
        // The countdown runs only while the trailer is visible, so it is cancelled only in that
        // case.
        if (liveTrailer.getVisibility() == View.VISIBLE) {
            liveTrailer.cancelCountdown();
        }
        LiveListPlayerManager.getInstance().release(true);
        super.onDestroy();
    }

    /**
     * Nothing happens unless the player has a media controller; otherwise the overlay is shown and
     * the player is dropped, so the next tap rebuilds it through playStream.
     */
    public void releasePlayer() {
        if (playerManager != null) {
            if (playerManager.getMediaController() != null) {
                playView.setVisibility(View.VISIBLE);
                playerManager.onDestroy();
                playerManager = null;
            }
        }
    }

    public final void updateCountdownVisibility() {
        if (article == null) {
            return;
        }
        // Compares epoch milliseconds with live_start; once the start time is reached, the trailer
        // stays hidden.
        long now = System.currentTimeMillis();
        if (now >= article.getLive_start()) {
            liveTrailer.setVisibility(View.GONE);
        } else {
            liveTrailer.setVisibility(View.VISIBLE);
            liveTrailer.bindArticle(article);
        }
    }

    @Override
    public void onItemClick(@NonNull View holder, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Taps on the already selected stream are ignored, so the same stream is not restarted.
        if (streamAdapter == null || streamAdapter.getData(position).isSelected()) {
            return;
        }
        List<StreamInfoBean> list = streamAdapter.getData();
        // Only the first selected entry is cleared, because initFragments flags a single stream.
        for (StreamInfoBean data : list) {
            if (data.isSelected()) {
                data.setSelected(false);
                break;
            }
        }
        StreamInfoBean streamInfoBean = list.get(position);
        streamInfoBean.setSelected(true);
        streamAdapter.notifyDataSetChanged();
        LiveListPlayerManager.getInstance().onDestroy();
        // The index is updated before the cover load, so getLiveStreamCover returns the newly
        // chosen stream's cover.
        liveStreamIndex = position;
        GlideApp.with(coverImage)
                .load(NewsUtils.getLiveStreamCover(article, liveStreamIndex))
                .apply(AppGlideOptions.centerCropPlaceholders()).into(coverImage);
        playStream(position);
        // Reports the switch with the stream name as the event action and article fields as the
        // event object.
        Analytics.createBuilderWithPageAndTrack("A0040", "直播详情页", false)
                .eventName("点击切换信号")
                .eventAction(streamInfoBean.getName())
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectClassId(article.getAccount_id())
                .build().report();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the screen is in the background; onResume rebinds it if the
        // start time is still ahead.
        if (liveTrailer != null && liveTrailer.getVisibility() == View.VISIBLE) {
            liveTrailer.cancelCountdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks against the current time, hiding the trailer if the start time passed while
        // paused.
        updateCountdownVisibility();
    }
}
