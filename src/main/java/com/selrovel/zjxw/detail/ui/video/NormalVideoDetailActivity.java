/*
 * Shows a plain video detail screen on top of VideoDetailActivity. bindContent loads the cover,
 * clears any shared player and plays the article's video_url through a new VideoPlayerManager
 * configured by createPlayerBuilder. bindExtras adds a video tab and, when comment_level is
 * nonzero, a comment tab, each given the article under "fragment_detail_bean", then wires them to
 * the pager and tab strip. The top bar shows the source block, and toolbar toggles are passed on
 * to it.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.VideoCommentFragment;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.ToolbarToggleListener;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoPagerAdapter;

import zjol.com.cn.player.impl.LivePlayerBuilder;
import zjol.com.cn.player.manager.normal.PlayerManager;
import zjol.com.cn.player.manager.normal.VideoPlayerManager;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public class NormalVideoDetailActivity extends VideoDetailActivity implements ToolbarToggleListener {
    @Override
    public void bindContent() {
        GlideApp.with(coverImage).load(NewsUtils.getLiveVideoCover(article)).apply(AppGlideOptions.newsNoRoundBigOptions()).into(coverImage);
        // Destroys whatever PlayerManager holds before this activity's own player is created and
        // started.
        PlayerManager.getInstance().onDestroy();
        player = new VideoPlayerManager();
        LivePlayerBuilder builder = createPlayerBuilder();
        player.play(builder);
    }


    @Override
    public void onToolbarToggled(boolean fullscreen) {
        // The top bar holder may still be null when a toggle arrives, and the toggle is then
        // dropped.
        if (topBarHolder != null) {
            topBarHolder.setActivityVisible(fullscreen);
        }
    }

    @Override
    protected void bindExtras() {
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("fragment_detail_bean", article);
        detailFragment = (VideoDetailFragment) pagerAdapter
                .addTab(VideoDetailFragment.class, getString(R.string.module_detail_video), bundle);

        if (article.getComment_level() != 0) {
            bundle = new Bundle();
            bundle.putSerializable("fragment_detail_bean", article);
            commentFragment = (VideoCommentFragment) pagerAdapter
                    .addTab(VideoCommentFragment.class, getString(R.string.module_detail_comment), bundle);
        } else {
            // With comments off, the pending reply data is cleared, so the jump to the comment tab
            // at the end is skipped.
            ReplyCommentData.mCommentData = null;
        }

        viewPager.setAdapter(pagerAdapter);
        // Every tab stays alive offscreen. With only the video tab, the strip and its container
        // are hidden.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new VideoPageChangeListener());
        tabLayout.setViewPager(viewPager);
        if (pagerAdapter.getCount() <= 1) {
            tabLayout.setVisibility(View.GONE);
            tabContainer.setVisibility(View.GONE);
        }
        // Pending reply data opens the comment tab. A position of -1 means the fragment is not in
        // the adapter, and the tab is left unchanged.
        if (ReplyCommentData.mCommentData != null) {
            int position = pagerAdapter.getItemPosition(commentFragment);
            if (position != -1) {
                tabLayout.setCurrentTab(position, false);
            }
        }
    }

    @Override
    public void bindTopBar() {
        super.bindTopBar();
        topBarHolder.setSourceVisible(true);
    }

    /**
     * Unlike the live screen, no autostart flag or stream index is set, so the builder's defaults
     * apply to them.
     */
    protected LivePlayerBuilder createPlayerBuilder() {
        return new LivePlayerBuilder(this)
                .setUrl(article.getVideo_url())
                .setArticle(article)
                .setMuted(false)
                .setContainer(videoContainer);
    }

    @Override
    protected void initView() {
        super.initView();
        // The video tab layout is inflated into the base stub, and the tabLayout found in it is
        // later used by bindExtras.
        tabViewStub.setLayoutResource(R.layout.module_detail_view_stub_video_tab_layout);
        tabLayout = (SlidingTabLayout) tabViewStub.inflate().findViewById(R.id.tabLayout);
    }
}
