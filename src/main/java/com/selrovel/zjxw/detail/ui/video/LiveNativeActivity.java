/*
 * Shows a live detail screen on top of VideoDetailActivity, adding stream selection, a pre-start
 * countdown and a live tab. bindContent loads the cover for the current stream index. When the
 * article has more than one stream and multi_stream is 1, it shows a horizontal stream picker,
 * then starts playback through playStream. The countdown view is shown only before live_start.
 * playStream picks the live or replay URL from the stream's status, writes it and any known
 * duration into the shared article, and builds a new player into the video container. Picking
 * another stream or tapping the play button clears the running player before playStream runs
 * again.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.VideoCommentFragment;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.video.adapter.StreamInfoAdapter;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoPagerAdapter;

import java.util.List;

import zjol.com.cn.player.impl.LivePlayerBuilder;
import zjol.com.cn.player.manager.normal.PlayerManager;
import zjol.com.cn.player.manager.normal.VideoPlayerManager;
import zjol.com.cn.player.utils.LiveDurationUtils;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public class LiveNativeActivity extends VideoDetailActivity implements OnItemClickListener {

    /**
     * Values of the article's live_type. Only type 1 gets a player in bindContent, type 0 just
     * hides the picker, and other values leave the picker as laid out.
     */
    public static final int LIVE_TYPE_NONE = 0;
    public static final int LIVE_TYPE_STREAM = 1;

    private TextView liveStatusText;
    private RecyclerView streamInfoList;
    private StreamInfoAdapter streamAdapter;
    /**
     * Hidden at the start of each playStream call and shown again by stopPlayer after the player
     * is destroyed.
     */
    protected ImageView playButton;

    @Override
    public void bindContent() {
        // Returns early when no article is loaded yet or initView has not found the stream list.
        if (article == null || streamInfoList == null) return;
        GlideApp.with(coverImage).load(NewsUtils.getLiveStreamCover(article, currentStreamIndex)).apply(AppGlideOptions.newsNoRoundBigOptions()).into(coverImage);
        if (article.getLive_type() == LIVE_TYPE_STREAM) {
            NativeLiveInfoBean liveInfo = article.getNative_live_info();
            if (liveInfo != null && liveInfo.getStream_infos() != null && liveInfo.getStream_infos().size() > 0) {
                // The picker is used only when the server sets multi_stream to 1 and there are at
                // least two streams. For example, multi_stream 1 with a single stream still plays
                // it, with the list GONE.
                boolean multi = liveInfo.getMulti_stream() == 1 && liveInfo.getStream_infos().size() > 1;
                if (multi) {
                    streamInfoList.setVisibility(View.VISIBLE);
                    streamInfoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    streamInfoList.addItemDecoration(new ListSpaceDivider(10, 0, 0, 0, false, false, false));
                    // The current stream is marked selected before the adapter gets the list, so
                    // the picker opens with it highlighted. onItemClick later clears the first
                    // selected item it finds, so there stays one selection.
                    liveInfo.getStream_infos().get(currentStreamIndex).setSelected(true);
                    streamAdapter = new StreamInfoAdapter(liveInfo.getStream_infos());
                    streamInfoList.setAdapter(streamAdapter);
                    streamAdapter.setOnItemClickListener(this);
                } else {
                    streamInfoList.setVisibility(View.GONE);
                }
                // Playback starts at currentStreamIndex in both the single-stream and the picker
                // case.
                playStream(currentStreamIndex);
            } else {
                // A stream live with no stream entries shows only the status text, and no player
                // is created.
                liveStatusText.setVisibility(View.VISIBLE);
                liveStatusText.setText(article.getLive_status() == 0 ? "" : "");
                streamInfoList.setVisibility(View.GONE);
            }
        } else if (article.getLive_type() == LIVE_TYPE_NONE) {
            streamInfoList.setVisibility(View.GONE);
        }
        // Runs for every live type, so the trailer follows live_start whether or not a stream
        // played.
        updateCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start time may pass while the screen is paused, and onPause stops the countdown, so
        // it is checked again here.
        updateCountdown();
    }

    private void updateCountdown() {
        if (article == null) return;
        // live_start is compared with the wall clock as epoch milliseconds. Once it has passed,
        // the trailer is hidden; before that, it shows and counts down to the article's start.
        if (System.currentTimeMillis() >= article.getLive_start()) {
            liveTrailerView.setVisibility(View.GONE);
        } else {
            liveTrailerView.setVisibility(View.VISIBLE);
            liveTrailerView.startCountdown(article);
        }
    }

    @Override
    protected void bindExtras() {
        // Tabs are added in order: detail always, live only when the native info has has_realtime
        // set, and comments only when comment_level is nonzero. Each tab gets its own new Bundle
        // holding the article.
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("", article);
        detailFragment = (VideoDetailFragment) pagerAdapter
                .addTab(VideoDetailFragment.class, "", bundle);
        if (article.getNative_live_info() != null && article.getNative_live_info().isHas_realtime()) {
            bundle = new Bundle();
            bundle.putSerializable("", article);
            liveFragment = (VideoLiveFragment) pagerAdapter
                    .addTab(VideoLiveFragment.class, "", bundle);
        }
        if (article.getComment_level() != 0) {
            bundle = new Bundle();
            bundle.putSerializable("", article);
            commentFragment = (VideoCommentFragment) pagerAdapter
                    .addTab(VideoCommentFragment.class, "", bundle);
        } else {
            // With comments off, the shared pending reply data is cleared, so the jump to the
            // comment tab below cannot fire.
            ReplyCommentData.mCommentData = null;
        }

        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so every tab fragment stays alive while
        // paging. When only the detail tab exists, the strip and its container are hidden.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new VideoPageChangeListener());
        tabLayout.setViewPager(viewPager);
        if (pagerAdapter.getCount() <= 1) {
            tabLayout.setVisibility(View.GONE);
            tabContainer.setVisibility(View.GONE);
        }
        // Pending reply data takes priority and opens the comment tab; otherwise a realtime live
        // opens its live tab. A position of -1 means the fragment is not in the adapter, and the
        // current tab is left as is.
        if (ReplyCommentData.mCommentData != null) {
            int position = pagerAdapter.getItemPosition(commentFragment);
            if (position != -1) {
                tabLayout.setCurrentTab(position, false);
            }
        } else if (article.getNative_live_info() != null && article.getNative_live_info().isHas_realtime()) {
            int position = pagerAdapter.getItemPosition(liveFragment);
            if (position != -1) {
                tabLayout.setCurrentTab(position, false);
            }
        }
    }


    @Override
    protected void trackPageView(Fragment fragment) {
        super.trackPageView(fragment);
        // Showing the live tab sends one extra analytics event after the base tracking.
        if (fragment instanceof VideoLiveFragment) {
            AnalyticsTracker
                    .create("", "", false)
                    .setEventDetail("")
                    .build()
                    .send();
        }
    }

    protected void playStream(int index) {
        playButton.setVisibility(View.GONE);
        // The index must lie inside the stream list. A null entry returns before the status text
        // or player are touched, though the play button is already hidden.
        NativeLiveInfoBean.StreamInfoBean streamInfo = article.getNative_live_info().getStream_infos().get(index);
        if (streamInfo == null) return;
        String videoUrl;
        boolean autoStart = true;
        // Status 1 plays the live URL and starts at once, and status 2 plays the replay URL
        // without autostart. Any other status, or an empty URL for the chosen status, shows the
        // status text and creates no player.
        if (streamInfo.getStream_status() == 1) {
            if (TextUtils.isEmpty(streamInfo.getStream_url())) {
                liveStatusText.setVisibility(View.VISIBLE);
                liveStatusText.setText("");
                return;
            }
            videoUrl = streamInfo.getStream_url();
        } else if (streamInfo.getStream_status() == 2) {
            if (TextUtils.isEmpty(streamInfo.getPlayback_url())) {
                liveStatusText.setVisibility(View.VISIBLE);
                liveStatusText.setText("");
                return;
            }
            videoUrl = streamInfo.getPlayback_url();
            autoStart = false;
        } else {
            liveStatusText.setVisibility(View.VISIBLE);
            liveStatusText.setText("");
            return;
        }
        liveStatusText.setVisibility(View.GONE);
        // Only a positive duration from LiveDurationUtils overwrites the article's video_duration.
        // The URL is always written before the article goes to the builder.
        int duration = LiveDurationUtils.getDuration(this.article, index);
        if (duration > 0) {
            this.article.setVideo_duration(duration);
        }
        this.article.setVideo_url(videoUrl);
        // A new manager is made on each call. onItemClick and the play button clear the previous
        // player before calling here.
        player = new VideoPlayerManager();
        LivePlayerBuilder builder = new LivePlayerBuilder(this)
                .setUrl(videoUrl)
                .setAutoStart(autoStart)
                .setMuted(false)
                .setStreamIndex(index)
                .setArticle(this.article)
                .setContainer(videoContainer);
        player.play(builder);
    }

    /**
     * Destroys the current player if there is one and shows the play button, whose click replays
     * currentStreamIndex.
     */
    public void stopPlayer() {
        if (player != null) {
            player.onDestroy();
        }
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
        liveStatusText = findViewById(R.id.tv_live_status);
        streamInfoList = findViewById(R.id.live_stream_info);
        playButton = findViewById(R.id.iv_play);
        // The live variant inflates its own tab layout into the base stub, and bindExtras later
        // wires the tabLayout found here to the pager.
        tabViewStub.setLayoutResource(R.layout.module_detail_view_stub_live_tab_layout);
        tabLayout = (SlidingTabLayout) tabViewStub.inflate().findViewById(R.id.tabLayout);
        playButton.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick()) return;
            // Clears the shared player before replaying the current stream.
            PlayerManager.getInstance().onDestroy();
            playStream(currentStreamIndex);
        });
    }


    @Override
    protected void onDestroy() {
        // updateCountdown shows the trailer only while counting down, so the countdown is stopped
        // only when the trailer is visible. The shared player is then released before the base
        // teardown.
        if (liveTrailerView.getVisibility() == View.VISIBLE) {
            liveTrailerView.stopCountdown();
        }
        PlayerManager.getInstance().release(true);
        super.onDestroy();
    }


    @Override
    public void onItemClick(View sender, int position) {
        if (ClickUtils.isFastDoubleClick()) return;
        // A tap before the adapter exists, or on the stream that is already selected, does
        // nothing.
        if (streamAdapter == null || streamAdapter.getData(position).isSelected()) return;
        List<NativeLiveInfoBean.StreamInfoBean> datas = streamAdapter.getData();
        // Clears the first selected item found, leaving the tapped position as the only selection.
        for (NativeLiveInfoBean.StreamInfoBean item : datas) {
            if (item.isSelected()) {
                item.setSelected(false);
                break;
            }
        }
        NativeLiveInfoBean.StreamInfoBean bean = datas.get(position);
        bean.setSelected(true);
        streamAdapter.notifyDataSetChanged();
        // The shared PlayerManager player is cleared as well as this activity's own. The player
        // field stays null until playStream assigns a new one.
        PlayerManager.getInstance().onDestroy();
        if (player != null) {
            // 切换前先销毁上一次播放的资源
            player.onDestroy();
            player = null;
        }
        // The cover lookup reads currentStreamIndex, so the index is updated before the cover
        // reloads.
        this.currentStreamIndex = position;
        GlideApp.with(coverImage).load(NewsUtils.getLiveStreamCover(article, currentStreamIndex)).apply(AppGlideOptions.newsNoRoundBigOptions()).into(coverImage);
        playStream(position);

        // Each switch sends an analytics event naming the chosen stream along with the article's
        // ids, title, URL, channel and account.
        AnalyticsTracker
                .create("", "", false)
                .setPageType("")
                .setEventDetail(bean.getName())
                .setArticleId(article.getId() + "")
                .setMlfId(article.getMlf_id() + "")
                .setArticleTitle(article.getDoc_title())
                .setUrl(article.getUrl())
                .setChannelId(article.getChannel_id())
                .setChannelName(article.getChannel_name())
                .setObjectType("")
                .setAccountName(article.getAccount_nick_name())
                .setAccountId(article.getAccount_id())
                .build()
                .send();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops while the screen is in the background, and updateCountdown starts it
        // again in onResume if the live has not begun.
        if (liveTrailerView != null && liveTrailerView.getVisibility() == View.VISIBLE) {
            liveTrailerView.stopCountdown();
        }
    }
}
