/*
 * Short-video news detail screen built on VideoDetailActivity. initFragments loads the cover,
 * destroys the shared list player and attaches a fresh DailyPlayerManager that plays the article's
 * video_url without looping. initTabs builds a video tab and an optional comment tab, and jumps to
 * comments when the pending reply data belongs to this article. initView inflates the video tab
 * layout that initTabs relies on, and setToolbarVisible forwards visibility to the top bar.
 */
package com.selrovel.zjxw.detail.ui.video.activity;

import android.view.View;

import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.fragment.VideoCommentFragment;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.IToolbarRelativeActivity;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoPagerAdapter;
import com.selrovel.zjxw.detail.ui.video.fragment.VideoDetailFragment;

import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.player.manager.normal.LiveListPlayerManager;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;

/*
 * @desc 短视频新闻详情页
 */

public class NormalVideoDetailActivity extends VideoDetailActivity implements IToolbarRelativeActivity {

    @Override
    public void initFragments() {
        GlideApp.with(this)
                .load(NewsUtils.getLiveVideoCover(article))
                .apply(AppGlideOptions.centerCropPlaceholders()).into(coverImage);
        // Stops the shared list player first so it and this screen's player never play at once.
        LiveListPlayerManager.getInstance().onDestroy();
        playerManager = new DailyPlayerManager();
        playerManager.attach(buildVideoBuilder());
    }

    @Override
    public void initTabs() {
        detailFragment = VideoDetailFragment.newInstance(article);
        pageFragments.add(detailFragment);
        tabTitles.add(getString(R.string.module_detail_video));

        //是否评论 （0 不允许）
        if (article.getComment_level() != 0) {
            commentFragment = VideoCommentFragment.newInstance(article);
            pageFragments.add(commentFragment);
            tabTitles.add(getString(R.string.module_detail_comment));
        } else {
            //如果当前不允许评论，将mCommentData置空
            ReplyCommentData.mCommentData = null;
        }
        viewPager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), pageFragments, tabTitles));
        viewPager.setOffscreenPageLimit(pageFragments.size());
        viewPager.addOnPageChangeListener(new OnVideoPageChangeListener());
        tabLayout.setViewPager(viewPager);

        // A single video tab hides both the strip and its container.
        if (pageFragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
            tabContainer.setVisibility(View.GONE);
        }
        // Opens on the comment tab when the pending reply data targets this article. In every
        // other case the static reply data is cleared, including when comments are disabled.
        if (commentFragment != null && ReplyCommentData.mCommentData != null &&
                NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article)) {
            int index = pageFragments.indexOf(commentFragment);
            if (index >= 0) {
                tabLayout.setCurrentTab(index, false);
            }
        }else {
            ReplyCommentData.mCommentData = null;
        }
    }

    /**
     * Unlike the live screen, no type or position is set; only the article's own video_url is
     * used.
     */
    public ShortVideoBuilder buildVideoBuilder() {
        return new ShortVideoBuilder(this)
                .setVideoUrl(article.getVideo_url())
                .setArticle(article)
                .setLoopEnabled(false)
                .setContainer(videoContainer);
    }


    @Override
    public void setToolbarVisible(boolean visible) {
        // Does nothing when the top bar has not been bound.
        if (topBar != null) {
            topBar.setRelatedActivityVisible(visible);
        }
    }

    @Override
    public void initView() {
        super.initView();
        tabViewStub.setLayoutResource(R.layout.module_detail_view_stub_video_tab_layout);
        tabLayout = tabViewStub.inflate().findViewById(R.id.tab_layout);
    }
}
