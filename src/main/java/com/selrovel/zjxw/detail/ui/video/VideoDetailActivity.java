/*
 * Shows a video article's detail screen. onCreate inflates the layout, wires the views, reads ids
 * from the launching intent and starts a request. DraftDetailCallback stores the returned article
 * and calls onArticleLoaded, which records the read, binds the top bar, hands content and extras
 * to the subclass's bindContent and bindExtras, and shows the bottom bar. The pager listener, the
 * comment-count handler and the broadcast receiver read the player, pager, tab and fragment
 * fields, but this class only releases the player. The player is paused and resumed by local
 * broadcasts, which are handled only between onResume and onPause. Its playback position is cached
 * on the way out through back or the top-bar back button.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.callbacks.DetailReadCountInterface;
import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.PresetCommentHint;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.ui.dialog.fragment.CancelDraftFragment;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.comment.CommentCallback;
import cn.com.jalvimex.comment.CommentSubmitListener;
import cn.com.jalvimex.comment.VideoCommentFragment;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadHistoryManager;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.ArticleCallback;
import com.selrovel.zjxw.detail.network.task.ArticleRequest;
import com.selrovel.zjxw.detail.request.bean.DraftDetailBean;
import com.selrovel.zjxw.detail.ui.DetailActivity;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsDetailWebViewHolder;
import com.selrovel.zjxw.detail.ui.topbar.DetailTopBarHolder;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoPagerAdapter;
import com.selrovel.zjxw.detail.utils.ArticleIntentUtils;
import com.selrovel.zjxw.detail.utils.ArticleManager;
import com.selrovel.zjxw.detail.widget.DetailBottomView;
import com.selrovel.zjxw.detail.widget.LiveTrailerView;

import zjol.com.cn.list.callback.ArticleHost;
import zjol.com.cn.player.manager.normal.VideoPlayerManager;
import zjol.com.cn.player.utils.PlayProgressCache;
import zjol.com.cn.tab_layout.SlidingTabLayout;

/**
 * 详情Act
 */
public abstract class VideoDetailActivity extends DetailActivity implements VideoCommentFragment.CommentCountListener, NewsDetailWebViewHolder.ReadProgressListener, ArticleHost, IArticleTransmit, View.OnClickListener, CommentCallback, DetailReadCountInterface, ArticleCallback {
    /**
     * Set only when a close broadcast pauses a video that was playing. The next open broadcast
     * then resumes playback only if this screen paused it, and clears the flag.
     */
    private boolean resumeAfterOpen;
    private View detailContainer;
    protected ImageView coverImage;
    protected FrameLayout videoContainer;

    protected LiveTrailerView liveTrailerView;
    protected ViewStub tabViewStub;
    protected ViewPager viewPager;
    protected SlidingTabLayout tabLayout;
    protected ViewGroup tabContainer;
    protected DetailBottomView bottomView;

    protected FrameLayout emptyContainer;
    protected DetailTopBarHolder topBarHolder;
    private TextView sortTypeText;
    private ImageView sortTypeIcon;
    protected VideoPagerAdapter pagerAdapter;
    protected VideoDetailFragment detailFragment;
    protected VideoCommentFragment commentFragment;
    protected VideoLiveFragment liveFragment;
    public VideoPlayerManager player;
    /**
     * Comes from the "key_live_stream_index" extra and stays 0 when the intent lacks it.
     */
    public int liveStreamIndex = 0;

    protected ArticleBean article;
    /**
     * Copied from the intent. DraftDetailCallback applies it to the loaded article only when it is
     * non-empty.
     */
    private String strategy;
    protected String articleId;
    protected String channelId;
    protected String topId;

    @Override
    public ArticleBean getCurrentArticle() {
        return this.article;
    }

    /**
     * Only audited articles are saved to the read history; a null article is skipped.
     */
    private void recordReadNews(ArticleBean detailBean) {
        if (detailBean != null && detailBean.isAudited()) {
            ReadNewsBean.Builder builder = ReadNewsBean.newBuilder()
                    .id(detailBean.getId())
                    .mlfId(detailBean.getMlf_id())
                    .tag(detailBean.getList_tag())
                    .title(detailBean.getList_title())
                    .url(detailBean.getUrl());
            ReadHistoryManager.getInstance().save(builder);
        }
    }

    /**
     * The parameter is used only for the null check and the read record. The top bar and bottom
     * view bind the article field instead, so callers must assign this.article first, as
     * DraftDetailCallback does.
     */
    public void onArticleLoaded(ArticleBean article) {
        if (article == null) return;
        // 记录已读
        recordReadNews(article);
        // 绑定TopBar
        bindTopBar();
        // 绑定内容
        bindContent();
        // 绑定挂载
        bindExtras();
        // 底部按钮
        bottomView.setup(getSupportFragmentManager(), this.article);
        bottomView.show();
    }

    public abstract void bindContent();

    protected abstract void bindExtras();

    /**
     * When the intent carries a data URI, its query parameters override the extras, and a null or
     * empty id becomes "" for all three. Without a URI, channelId and topId stay null. loadArticle
     * stops early on a null or empty articleId.
     */
    public void parseIntentParams(Intent intent) {
        if (intent != null) {
            strategy = intent.getStringExtra("strategy");
            //获取 articleId
            articleId = intent.getStringExtra("");
            liveStreamIndex = intent.getIntExtra("key_live_stream_index", 0);
            Uri uri = intent.getData();
            if (uri != null) {
                articleId = uri.getQueryParameter("");

                articleId = TextUtils.isEmpty(articleId) ? "" : articleId;
                channelId = uri.getQueryParameter("from_channel");
                channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
                topId = uri.getQueryParameter("top_id");
                topId = TextUtils.isEmpty(topId) ? "" : topId;
            }

        }
    }

    public void bindTopBar() {
        // The share icon is made visible on every successful load. The error path with code 10010
        // sets it to INVISIBLE.
        topBarHolder.getShareIcon().setVisibility(View.VISIBLE);
        topBarHolder.bindShare(this.article, null);
        topBarHolder.bindArticle(article);
    }

    @Override
    public void onShare(UmengShareBean bean) {
        topBarHolder.setShareBean(bean);
        bottomView.setShareBean(bean);
    }


    /**
     * Removes the article from ArticleManager and caches playback progress before finishing.
     * finish may only close a fullscreen web view, in which case the activity stays open.
     */
    public void handleBack() {
        if (article != null) {
            ArticleManager.getInstance().removeArticle(article);
        }
        saveVideoProgress();
        finish();
    }

    /**
     * Only the comment and detail fragments send a page event. Any other page, such as the live
     * fragment, sends nothing. Called from onPageSelected.
     */
    protected void trackPageView(Fragment fragment) {
        if (fragment instanceof VideoCommentFragment) {
            AnalyticsTracker.track("", "", false)
                    .setPageId("")
                    .getTracker().send();
        } else if (fragment instanceof VideoDetailFragment) {
            AnalyticsTracker.track("", "", false)
                    .setPageId("")
                    .getTracker().send();
        }
    }

    @Override
    public String getSummary() {
        // Assumes the article has already been loaded.
        return article.getSummary();
    }

    public void loadArticle() {
        // Reset so that onVideoPageShown marks the detail adapter shown once for each load.
        isLoadTriggered = false;
        if (this.articleId == null || this.articleId.isEmpty()) {
            return;
        }
        // The request is tagged with this activity, so onDestroy's APICallManager.cancel(this)
        // drops it if the screen closes first.
        new ArticleRequest(new DraftDetailCallback()).setTag(this)
                .bindLoadViewHolder(replaceLoad(detailContainer))
                .exe(this.articleId, this.channelId, this.topId, ArticleIntentUtils.parseExtra(getIntent()));
    }

    @Override
    public void onCommentHint(PresetCommentHint presetCommentHint) {

        // After the reset, a pending reply in the static ReplyCommentData reopens the reply input
        // only if it has an id and is_reply is set. Otherwise the stale static data is cleared so
        // it cannot leak into a later screen.
        bottomView.reset();
        if (ReplyCommentData.mCommentData != null) {
            if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.id) && ReplyCommentData.mCommentData.is_reply) {
                bottomView.showReplyInput();
            } else {
                ReplyCommentData.mCommentData = null;
            }
        }
    }

    /**
     * Guards the one-time markShown call. Cleared by loadArticle, set by onVideoPageShown.
     */
    private boolean isLoadTriggered;

    @Override
    public void onVideoPageShown() {
        // Does nothing until the fragment has built its adapter. After that, only the first call
        // per load marks it shown. VideoDetailFragment also marks the adapter shown itself when
        // there is no web content.
        if (detailFragment.getDetailAdapter() != null) {
            if (!isLoadTriggered) {
                isLoadTriggered = true;
                detailFragment.getDetailAdapter().markShown();
            }
        }
    }


    @Override
    public void finish() {

        // Each step of the chain from fragment to web chrome client is null-checked. If the web
        // view is showing a custom fullscreen view, finishing only hides that view and returns, so
        // the activity stays open.
        if (detailFragment != null && detailFragment.getDetailAdapter() != null && detailFragment.getDetailAdapter().getWebHolder() != null && detailFragment.getDetailAdapter().getWebHolder().getWebView() != null
                && detailFragment.getDetailAdapter().getWebHolder().getWebView().getChromeClientWrapper() != null) {
            if (detailFragment.getDetailAdapter().getWebHolder().getWebView().getChromeClientWrapper().isCustomViewShowing()) {
                detailFragment.getDetailAdapter().getWebHolder().getWebView().getChromeClientWrapper().onHideCustomView();
                return;
            }
        }

        super.finish();
    }

    @Override
    public ArticleBean getArticle() {
        return article;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 357, the result is written into this activity's own intent, so later reads
        // of getIntent see "on_land_fullscreen_result". The playing state defaults to true when no
        // data comes back.
        if (requestCode == 357) {
            Intent intent = getIntent();
            intent.putExtra("on_land_fullscreen_result", true);
            boolean isPlaying = true;
            if (data != null) {
                isPlaying = data.getBooleanExtra("key_is_playing", true);
            }
            intent.putExtra("key_is_playing", isPlaying);
        }
    }

    @Override
    public void onBackPressed() {
        // Progress is cached before super.onBackPressed, which leads to finish and may only close
        // a fullscreen web view.
        saveVideoProgress();
        super.onBackPressed();
    }

    protected void initView() {
        detailContainer = findViewById(R.id.module_detail_container);
        coverImage = findViewById(R.id.iv_image);
        videoContainer = findViewById(R.id.video_container);
        liveTrailerView = findViewById(R.id.module_detail_live_trailer);
        tabViewStub = findViewById(R.id.module_detail_view_stub_tab);
        viewPager = findViewById(R.id.viewpager);
        bottomView = findViewById(R.id.detail_bottom_container);
        emptyContainer = findViewById(R.id.empty_container);
        sortTypeText = findViewById(R.id.module_detail_tv_sort_type);
        sortTypeIcon = findViewById(R.id.module_detail_iv_sort_type);
        tabContainer = findViewById(R.id.module_detail_cl_tab);

        sortTypeText.setOnClickListener(this);
        sortTypeIcon.setOnClickListener(this);

        // The back button is wired only when onCreateTopBar has already created the holder.
        if (this.topBarHolder != null) {
            View backImageView = this.topBarHolder.findViewById(R.id.iv_top_back);
            backImageView.setOnClickListener(this);
        }
        // Comments submitted from the bottom bar are inserted into the comment fragment's list
        // when that fragment exists.
        bottomView.setOnCommentCallBack(new CommentSubmitListener() {
            @Override
            public void onSubmit(CommentBean commentData) {
                if (commentFragment != null) {
                    commentFragment.insertComment(commentData);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any action runs.
        if (ClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.iv_top_back) {
            handleBack();
        } else if (id == R.id.module_detail_iv_sort_type || id == R.id.module_detail_tv_sort_type) {
            toggleSortType();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_video_detail);
        initView();
        //解析intent参数
        parseIntentParams(getIntent());
        // Must run last because it needs detailContainer from initView and articleId from
        // parseIntentParams.
        loadArticle();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        DetailTopBarHolder holder = new DetailTopBarHolder(parent, this);
        this.topBarHolder = holder;
        return holder.getView();
    }

    /**
     * Swaps the label and switches the icon between the reverse and obverse images, based on the
     * current label text. It then asks the live fragment, if any, to flip its order.
     */
    private void toggleSortType() {
        if (TextUtils.equals(sortTypeText.getText().toString(), "")) {
            sortTypeText.setText("");
            sortTypeIcon.setImageResource(R.mipmap.module_detail_ic_reverse);
        } else {
            sortTypeText.setText("");
            sortTypeIcon.setImageResource(R.mipmap.module_detail_ic_obverse);
        }
        //排序
        if (liveFragment != null) {
            liveFragment.toggleSortOrder();
        }
    }

    @Override
    protected void onDestroy() {
        //取消所有网络请求
        APICallManager.get().cancel(this);
        // The player is released and nulled, so saveVideoProgress and any late broadcast skip it.
        if (player != null) {

            player.release(true);
            player = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the field after unregistering lets onResume register a fresh receiver. Open and
        // close broadcasts are therefore handled only while the screen is in the foreground.
        if (closeOpenReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeOpenReceiver);
            closeOpenReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerCloseOpenReceiver();
    }

    private VideoBroadcastReceiver closeOpenReceiver;

    private void registerCloseOpenReceiver() {
        // Prevents a second registration while a receiver is still active.
        if (closeOpenReceiver != null) return;
        closeOpenReceiver = new VideoBroadcastReceiver();

        IntentFilter intentFilter = new IntentFilter(getString(R.string.intent_action_close_video));
        intentFilter.addAction(getString(R.string.intent_action_open_video));

        LocalBroadcastManager.getInstance(this).registerReceiver(closeOpenReceiver, intentFilter);
    }

    @Override
    public void onReadProgress(float progress) {
        // Forwards web read progress to the fragment, which reports it when it is destroyed.
        detailFragment.setReadProgress(progress);
    }

    @Override
    public CUSTOM_SHARE_MEDIA[] getShareChannels() {
        return new CUSTOM_SHARE_MEDIA[]{
                CUSTOM_SHARE_MEDIA.COPY_LINK,
                CUSTOM_SHARE_MEDIA.FAVORITE,
                CUSTOM_SHARE_MEDIA.TEXT_SIZE,
                CUSTOM_SHARE_MEDIA.HELP_FEEDBACK
        };
    }

    @Override
    public void onCommentCountChanged(int commentCount) {
        // The comment tab is taken to be the last page. For example, 12 comments set that tab's
        // title to FormatUtils' formatted 12 followed by the module_detail_comment_blank string.
        // Zero or fewer comments show the plain comment title.
        if (pagerAdapter == null) return;
        if (commentCount > 0) {
            pagerAdapter.updateTitle(pagerAdapter.getCount() - 1, FormatUtils.getCountGeneral(this, commentCount)
                    + getString(R.string.module_detail_comment_blank));
        } else {
            pagerAdapter.updateTitle(pagerAdapter.getCount() - 1,
                    getString(R.string.module_detail_comment));
        }
        tabLayout.notifyDataSetChanged();
    }

    private class VideoBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (getString(R.string.intent_action_close_video).equals(action)) {
                if (player != null && player.getMediaPlayer() != null) {
                    if (player.getMediaPlayer().isPlaying()) {
                        resumeAfterOpen = true;
                        player.pause(true);
                    }
                }
            } else if (getString(R.string.intent_action_open_video).equals(action)) {
                if (player != null && player.getMediaPlayer() != null) {
                    if (resumeAfterOpen) {
                        resumeAfterOpen = false;
                        player.resume(true);
                    }
                }
            }
        }
    }


    class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Only the selected page gets a true visible hint. For example, with three pages and
            // position 1 selected, the hints are false, true, false.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getItem(i).setUserVisibleHint(position == i);
            }

            // The sort controls appear only on page 1, and only when a live fragment exists.
            if (liveFragment != null && position == 1) {
                sortTypeText.setVisibility(View.VISIBLE);
                sortTypeIcon.setVisibility(View.VISIBLE);
            } else {
                sortTypeText.setVisibility(View.GONE);
                sortTypeIcon.setVisibility(View.GONE);
            }
            trackPageView(pagerAdapter.getItem(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Hides the bottom bar, pager, tabs and top bar, then places CancelDraftFragment in the empty
     * container. commitAllowingStateLoss lets this run even if the callback arrives after the
     * activity has saved its state.
     */
    private void showErrorState() {
        emptyContainer.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        if (this.topBarHolder != null)
            this.topBarHolder.getView().setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.empty_container, CancelDraftFragment.newInstance()).commitAllowingStateLoss();

    }


    private class DraftDetailCallback extends APICallBack<DraftDetailBean> {

        @Override
        public void onSuccess(DraftDetailBean data) {
            // A null response or article changes nothing. An empty container left visible by an
            // earlier error is hidden before the new article is bound.
            if (data != null && data.getArticle() != null) {
                if (emptyContainer.getVisibility() == View.VISIBLE)
                    emptyContainer.setVisibility(View.GONE);

                article = data.getArticle();
                if (!TextUtils.isEmpty(strategy)) {
                    article.setStrategy(strategy);
                }
                onArticleLoaded(article);
            }

        }

        @Override
        public void onError(String errorMessage, int responseCode) {
            // Only response code 10010 changes the screen; every other error leaves it as it is.
            if (responseCode == 10010) {
                topBarHolder.getShareIcon().setVisibility(View.INVISIBLE);
                showErrorState();
            }
        }

    }

    private void saveVideoProgress() {
        // Runs only when the player has a builder with a non-empty video id and a media player. It
        // then stores the current playback time in PlayProgressCache under that video id.
        if (player != null && player.getBuilder() != null && !TextUtils.isEmpty(player.getBuilder().getVideoId())) {
            if (player.getMediaPlayer() != null) {
                PlayProgressCache.getInstance().getEntry(player.getBuilder().getVideoId())
                        .setProgress(player.getMediaPlayer().getCurrentPlaybackTime());
            }
        }
    }
}
