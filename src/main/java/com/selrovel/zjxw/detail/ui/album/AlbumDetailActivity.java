/*
 * Shows a photo album article. onCreate reads the id, channel and top id from the intent's URI,
 * then requestDetail starts both the article request and a comment-count request. When the article
 * arrives, DetailCallBack stores it and bindAlbumData fills the pager, captions, read count and
 * bottom bar; page changes then update the index, caption, top bar and download icon. The caption
 * panel can be dragged within a range measured after each layout, and a local broadcast refreshes
 * the comment count. The lifecycle methods drive the analytics session, the activity countdown and
 * the red packet timer, which updateRedPacket steps through flags 1 to 4.
 */
package com.selrovel.zjxw.detail.ui.album;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.SettingBiz;
import cn.com.jalvimex.biz.core.model.ActivityTaskBean;
import cn.com.jalvimex.biz.core.model.AlbumImageListBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.ui.dialog.fragment.CancelDraftFragment;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.DepthPageTransformer;
import cn.com.jalvimex.biz.core.ui.widget.H5ActivityTaskCountDownView;
import cn.com.jalvimex.biz.core.ui.widget.RedPacketView;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentTask;

import com.obribex.permission.Permission;
import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.manager.ReadHistoryManager;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.network.task.ArticleRequest;
import com.selrovel.zjxw.detail.request.bean.DraftDetailBean;
import com.selrovel.zjxw.detail.ui.album.adapter.ImagePrePagerAdapter;
import com.selrovel.zjxw.detail.ui.topbar.AlbumTopBarHolder;
import com.selrovel.zjxw.detail.utils.ArticleIntentUtils;
import com.selrovel.zjxw.detail.utils.ArticleManager;
import com.selrovel.zjxw.detail.widget.AlbumBottomView;

import cn.torvavel.news.analytics.AnalyticsTracker;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.AsyncSubject;

import java.util.List;

/**
 * @describe 图集
 */
public class AlbumDetailActivity extends DailyActivity implements View.OnClickListener {
    // 新闻
    private ArticleBean article;

    private CompatViewPager viewPager;
    private ImageView topActionButton; // 顶部分享
    private ImageView downloadButton; // 顶部下载按钮
    private TextView titleView, indexView, totalCountView, descriptionView, readCountView, sourceView, authorView;
    private LinearLayout atlasContainer;
    private FrameLayout containerLayout; // 稿件撤销时的容器

    private AlbumBottomView bottomView; // 底部操作评论栏

    /**
     * Zero-based; changed only in onPageSelected and read by bindAlbumData and
     * downloadCurrentImage.
     */
    private int currentIndex; // 图集序号

    /**
     * Taken from the article in bindAlbumData. When related news exist, an empty
     * AlbumImageListBean is appended, so the last index is then a placeholder page rather than an
     * image.
     */
    private List<AlbumImageListBean> imageList; // 图集集合

    private ViewStub countDownStub; // 活动页面倒计时
    private H5ActivityTaskCountDownView countDownView;

    private ViewStub redPacketStub;//红包入口
    private RedPacketView redPacketView;//红包入口

    private AnalyticsTracker analyticsSession;//统计
    private AnalyticsTracker.Builder analyticsBuilder;//统计

    private String fromChannel; // 频道id

    private String strategy; // 透传策略

    private AlbumTopBarHolder topBarHolder;

    private String topId;

    /**
     * Stays empty unless the intent URI carries an id. It feeds both requests and the task-bean
     * check in onDestroy.
     */
    public String articleId = "";

    private BroadcastReceiver refreshReceiver;

    /**
     * 评论
     */
    private AsyncSubject<CommentResponse> commentSubject;
    /**
     * Set by subscribeCommentCount and disposed in onDestroy, so a comment result that arrives
     * later no longer updates the bottom bar.
     */
    private Disposable commentDisposable;


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_photo_detail);
        initView();
        // Must come before requestDetail, which sends the articleId, fromChannel and topId read
        // here.
        parseIntent(getIntent());
        requestDetail();

        atlasContainer.setOnTouchListener(new ScrollTouchListener());  // 图集区域监听是否可上下滑动
        refreshReceiver = new RefreshCommentReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_comment");
        // Unregistered in onDestroy. Only broadcasts with the action refresh_comment reach
        // RefreshCommentReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    /**
     * initView calls setOnClickListener on downloadButton, so it relies on this having been
     * invoked first. The share and download views come from the holder, not from the content
     * layout.
     */
    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        topBarHolder = new AlbumTopBarHolder(parent, this);
        downloadButton = topBarHolder.getDownloadView();
        topActionButton = topBarHolder.getShareView();
        return topBarHolder.getView();
    }

    /**
     * Pixels the caption panel may be shifted down; 0 disables dragging in ScrollTouchListener.
     * observeDescriptionLayout recomputes it after each caption change.
     */
    private int maxTranslation;

    /**
     * Raw Y of the last touch point the panel followed.
     */
    private float lastTouchY = 0;

    /**
     * Resets the drag range, then measures the caption on its next layout pass, when its line
     * count and heights are known. toolbarHeight is the space in the panel below the caption. For
     * more than two lines, the panel is shifted down by that space plus the extra lines: with 5
     * lines of 40 px and 80 px below, maxTranslation = 80 + 40 × 3 = 200.
     */
    private void observeDescriptionLayout() {
        maxTranslation = 0;

        descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                atlasContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = descriptionView.getLineCount();
                int lineHeight = descriptionView.getLineHeight();
                int toolbarHeight = atlasContainer.getHeight() - descriptionView.getBottom();

                // Two lines or fewer keep maxTranslation at 0, so the panel stays put and cannot
                // be dragged.
                if (lineCount > 2) {
                    maxTranslation = toolbarHeight + lineHeight * (lineCount - 2);
                    atlasContainer.setTranslationY(maxTranslation);
                }
            }
        });
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        titleView = findViewById(R.id.tv_title);
        indexView = findViewById(R.id.tv_index); //数字
        totalCountView = findViewById(R.id.tv_tottle_num);
        descriptionView = findViewById(R.id.tv_content);
        readCountView = findViewById(R.id.module_biz_read_count);
        sourceView = findViewById(R.id.tv_source);
        authorView = findViewById(R.id.tv_name);
        containerLayout = findViewById(R.id.v_container);
        atlasContainer = findViewById(R.id.atlas_container);
        countDownStub = findViewById(R.id.module_biz_view_stub_count_down_task);
        bottomView = findViewById(R.id.detail_bottom_container);
        redPacketStub = findViewById(R.id.module_detail_view_stub_red_packet_album);
        // Taps on the comment area of the bottom bar go to onClick, which opens the comment page.
        bottomView.findViewById(R.id.ly_comment).setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    private void requestDetail() {
        // The result goes to DetailCallBack. The load holder stands in for viewPager while
        // loading, and the tag lets APICallManager.cancel(this) in onDestroy drop the call.
        new ArticleRequest(new DetailCallBack()).setTag(this).bindLoadViewHolder(replaceLoad(viewPager))
                .exe(articleId, fromChannel, topId, ArticleIntentUtils.parseExtra(getIntent()));

        // An AsyncSubject keeps only the final comment response and hands it over even to
        // subscribers that arrive after completion. So subscribeCommentCount, which runs once the
        // article has loaded, still receives the count.
        commentSubject = AsyncSubject.create();
        new CommentTask(new CommentTask.CommentCallBack(commentSubject)).setTag(this).exe(articleId);
    }

    /**
     * Starts the reading countdown when ActivityTaskManager reports task "17" selected for this
     * article; otherwise it cancels any running countdown. The stub is inflated only on first
     * need, because a ViewStub inflates once. The timer takes the required and already-read
     * durations from the shared task bean.
     */
    private void refreshCountDownTask() {
        if (ActivityTaskManager.isTaskSelected("17", article)) {
            if (countDownView == null) {
                View inflate = countDownStub.inflate();
                countDownView = inflate.findViewById(R.id.module_biz_task_count_down);
            }
            countDownView.setData(article);
            ActivityTaskBean activityTaskBean = ActivityTaskManager.mActivityTaskBean;
            countDownView.startTimer(activityTaskBean.mReadDuration, activityTaskBean.mCurrentReadDuration);
        } else {
            if (countDownView != null)
                countDownView.cancelTimer();
        }
    }

    /**
     * Handles the article request. Only a loaded article with a non-empty image list is bound to
     * the screen.
     */
    private class DetailCallBack extends APICallBack<DraftDetailBean> {

        @Override
        public void onSuccess(DraftDetailBean bean) {
            // A null bean, a missing article or an empty image list leaves article null. onResume,
            // openComments and download tracking then skip their article work.
            if (bean == null || bean.getArticle() == null
                    || bean.getArticle().getAlbum_image_list() == null || bean.getArticle().getAlbum_image_list().isEmpty()) {

            } else {
                if (bean.getArticle().getAlbum_image_list() != null && !bean.getArticle().getAlbum_image_list().isEmpty()) {
                    downloadButton.setVisibility(View.VISIBLE);
                } else {
                    downloadButton.setVisibility(View.GONE);
                }

                article = bean.getArticle();
                // Needs article set first, because it hands the article to the countdown view.
                refreshCountDownTask();
                // A non-empty strategy from the launching intent overrides the article's own.
                if (!TextUtils.isEmpty(strategy))
                    article.setStrategy(strategy);
                //统计信息
                analyticsBuilder = ArticleManager.get().analyticsBuilder(article, "").pageCode("C012");
                analyticsSession = analyticsBuilder.build();
                bindAlbumData();  // 绑定数据
                topBarHolder.bindArticle(article);
            }

        }

        @Override
        public void onError(String msg, int code) {
            // Code 10010 switches to the withdrawn-article view; any other code only shows the
            // message as a short toast.
            if (code == 10010) {
                showCancelDraft();
            } else {
                ZBToast.showShort(AlbumDetailActivity.this, msg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared task bean only when it belongs to this article, so another article's
        // task survives this screen closing.
        if (ActivityTaskManager.mActivityTaskBean != null && TextUtils.equals(ActivityTaskManager.mActivityTaskBean.mArticleId, articleId)) {
            ActivityTaskManager.mActivityTaskBean = null;
        }
        // Flag 4 releases the red packet view.
        updateRedPacket(4);
        // Cancels the requests tagged with this activity in requestDetail.
        APICallManager.get().cancel(this);
        if (commentDisposable != null) commentDisposable.dispose();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    private int touchSlop;

    /**
     * Moves the caption panel with vertical finger drags, clamped between 0 and maxTranslation. It
     * returns true for every event, so the container consumes all touches, even when
     * maxTranslation is 0.
     */
    private class ScrollTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (maxTranslation == 0) return true;
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the container itself moves;
                    // coordinates relative to it would shift with each translation.
                    lastTouchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float touchY = event.getRawY();
                    float deltaY = touchY - lastTouchY;
                    // lastTouchY only advances once the slop is reached, so small moves add up.
                    // With a slop of 8, two 5 px moves give a 10 px delta on the second event.
                    if (Math.abs(deltaY) >= touchSlop) {
                        float translationY = atlasContainer.getTranslationY();
                        // Downward drags grow the shift up to maxTranslation, and upward drags
                        // shrink it to 0. For example, at 180 with a max of 200, a 30 px drag
                        // stops at 200.
                        if (deltaY > 0 && translationY < maxTranslation) {
                            atlasContainer.setTranslationY(Math.min(translationY + deltaY, maxTranslation));
                        } else if (deltaY < 0 && translationY > 0) {
                            atlasContainer.setTranslationY(Math.max(translationY + deltaY, 0));
                        }
                        lastTouchY = touchY;
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Fills the screen from the loaded article; it is called only from DetailCallBack, after
     * article is set.
     */
    private void bindAlbumData() {
        containerLayout.setVisibility(View.GONE);
        topActionButton.setVisibility(View.VISIBLE);
        recordReadHistory();

        bottomView.init(getSupportFragmentManager(), article);
        imageList = article.getAlbum_image_list();
        // The read count appears only when it is positive and enabled in settings. The text is the
        // doc-type unit followed by the formatted count.
        if (article.getRead_total() > 0 && SettingBiz.get().isDetailReadCountEnable()) {
            readCountView.setVisibility(View.VISIBLE);
            String readCount = FormatUtils.getViewUnits(this, article.getDoc_type()) + FormatUtils.getCountGeneral(this, article.getRead_total());
            readCountView.setText(readCount);
        } else {
            readCountView.setVisibility(View.GONE);
        }

        // 触发打开评论
        if (ReplyCommentData.mCommentData != null) {
            // A pending reply request in the static ReplyCommentData opens the comment page only
            // when comments are enabled; otherwise the request is cleared here.
            if (article.getComment_level() != 0) {
                openComments();
            } else {
                ReplyCommentData.mCommentData = null;
            }
        }

        // The count subscription is made only for articles with comments enabled.
        if (article.getComment_level() != 0) {
            subscribeCommentCount();
        }

        if (imageList != null && !imageList.isEmpty()) {
            viewPager.addOnPageChangeListener(new PageChangeListener());
            viewPager.setPageTransformer(true, new DepthPageTransformer());
            // The index is shown 1-based with a trailing slash, and the total in its own view.
            indexView.setText((currentIndex + 1) + "/");
            // Uses the count from before the placeholder below is appended: with 8 images and
            // related news, this shows 8 while the list becomes 9.
            totalCountView.setText(String.valueOf(article.getAlbum_image_count()));
            titleView.setText(article.getDoc_title());
            if (!TextUtils.isEmpty(article.getSource())) {
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(article.getSource());
            } else {
                sourceView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(article.getAuthor())) {
                authorView.setVisibility(View.VISIBLE);
                authorView.setText(article.getAuthor());
            } else {
                authorView.setVisibility(View.GONE);
            }
            if(article.getRelated_news()!=null&&article.getRelated_news().size()>0){
                // The empty bean adds a final page for related news. The adapter, built from the
                // article, sees it because the list and the count are written back next.
                imageList.add(new AlbumImageListBean());
            }
            article.setAlbum_image_list(imageList);
            article.setAlbum_image_count(imageList.size());
            viewPager.setAdapter(new ImagePrePagerAdapter(getSupportFragmentManager(), article));
            // currentIndex is still 0 on first bind, so this shows the first caption.
            AlbumImageListBean bean = imageList.get(currentIndex);
            descriptionView.setText(bean.getDescription());
        }
        // Runs even without images, resetting maxTranslation for whatever caption is shown.
        observeDescriptionLayout();

        // Flag 1 starts the red packet timer now that the article is known.
        updateRedPacket(1);
    }

    /**
     * Saves the article to local read history only when it is audited; otherwise nothing is
     * recorded.
     */
    private void recordReadHistory() {
        if (article == null || !article.isAudited()) {
            return;
        }
        ReadNewsBean.Builder builder = ReadNewsBean.newBuilder()
                .id(article.getId())
                .mlfId(article.getMlf_id())
                .tag(article.getList_tag())
                .title(article.getList_title())
                .url(article.getUrl());
        ReadHistoryManager.get().save(builder);
    }

    /**
     * Called only when related news exist. It hides the top bar on the last page, which is the
     * related-news placeholder, and shows it on the others.
     */
    private void updateTopBarVisibility(int index) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        if (index == imageList.size() - 1) {
            topBarHolder.getView().setVisibility(View.GONE);
        } else {
            topBarHolder.getView().setVisibility(View.VISIBLE);
        }
    }

    // 稿件已撤销
    private void showCancelDraft() {
        // Reveals the container that the withdrawal fragment is added to, and hides the bottom and
        // top bars.
        containerLayout.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
        topBarHolder.getView().setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.v_container, CancelDraftFragment.newInstance()).commit();
    }

    /**
     * Keeps the index, caption, panel, top bar and download icon in step with the selected page.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            indexView.setText((currentIndex + 1) + "/");
            setSwipeBackEnable(position == 0);

            // Resets the shift before the new caption is measured; observeDescriptionLayout then
            // lowers the panel again for captions over two lines.
            atlasContainer.setTranslationY(0f);
            AlbumImageListBean bean = imageList.get(position);
            descriptionView.setText(bean.getDescription());
            observeDescriptionLayout();

            if (article.getRelated_news() != null && article.getRelated_news().size() > 0) {
                updateTopBarVisibility(position);
            }
            // The related-news placeholder page hides the caption panel; every other page shows
            // it.
            if (article.getRelated_news() != null && article.getRelated_news().size() > 0 && position == imageList.size() - 1) {
                atlasContainer.setVisibility(View.GONE);
            } else {
                atlasContainer.setVisibility(View.VISIBLE);
            }

            // 判断下载图标是否显示
            if (imageList != null && !imageList.isEmpty()) {
                // The download icon shows only for pages with an image URL, and never on the
                // related-news placeholder. With 5 images plus related news, positions 0–4 show it
                // when their URLs are set, and position 5 hides it.
                if (!TextUtils.isEmpty(imageList.get(position).getImage_url())) {
                    if (downloadButton.getVisibility() == View.GONE) {
                        downloadButton.setVisibility(View.VISIBLE);
                    }

                    if (article.getRelated_news() != null && article.getRelated_news().size() > 0 && position == imageList.size() - 1 && downloadButton.getVisibility() == View.VISIBLE) {
                        downloadButton.setVisibility(View.GONE);
                    }
                } else {
                    if (downloadButton.getVisibility() == View.VISIBLE) {
                        downloadButton.setVisibility(View.GONE);
                    }
                }
            } else {
                if (downloadButton.getVisibility() == View.VISIBLE) {
                    downloadButton.setVisibility(View.GONE);
                }
            }
            if (position == imageList.size() - 1 && article.getRelated_news() != null && article.getRelated_news().size() > 0) {
                atlasContainer.setVisibility(View.GONE);
            } else {
                atlasContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * articleId and fromChannel keep their previous values when a parameter is missing, while
     * topId becomes "" when absent or empty. With no data URI, only strategy is read and topId
     * stays null.
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            strategy = intent.getStringExtra("strategy");
            Uri uri = intent.getData();
            if (uri != null) {
                if (uri.getQueryParameter("id") != null)
                    articleId = uri.getQueryParameter("id");
                if (uri.getQueryParameter("from_channel") != null)
                    fromChannel = uri.getQueryParameter("from_channel");
                topId = uri.getQueryParameter("top_id");
                if (TextUtils.isEmpty(topId)) {
                    topId = "";
                }
            }
        }
    }

    // 底部查看评论点击事件
    public void openComments() {
        // Does nothing before the article loads. Otherwise it tracks the event and opens the
        // comment route with the whole article serialized under "news_detail".
        if (article != null) {
            ArticleManager.get().trackComment(article);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news_detail", article);
            Nav.with(DisplayUtils.getContext()).setExtras(bundle).toPath(getString(R.string.router_path_detail_comment_activity));
        }
    }

    //关闭
    public void closeDetail() {
        //统计事件
        if (article != null) {
            // The close event is recorded only for a loaded article; finish runs either way.
            ArticleManager.get().trackClose(article);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils counts as a double click are dropped before dispatching by view id.
        if (ClickUtils.isDoubleClick()) return;
        if (view.getId() == R.id.iv_top_download) {
            downloadCurrentImage();
        } else if (view.getId() == R.id.iv_back) {
            closeDetail();
        } else if (view.getId() == R.id.ly_comment) {
            openComments();
        }
    }

    /**
     * 订阅评论数
     */
    public void subscribeCommentCount() {
        // When the comment task finishes, its count and preset hint are copied into the article
        // and the bottom bar is refreshed. Errors are ignored, which leaves the bar with the
        // article's own values.
        commentDisposable = commentSubject.subscribe(response -> {
            if (response != null) {
                article.setComment_count(response.getComment_count());
                article.setPreset_comment_hint(response.getPreset_comment_hint());
            }
            bottomView.updateCommentHint();
            bottomView.updateCommentCount();
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 忽略错误
            }
        });
    }

    private class RefreshCommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast whose id matches this article's comment id updates it; a missing
            // comment_count extra sets the count to 0.
            if (intent != null && TextUtils.equals("refresh_comment", intent.getAction())) {
                String id = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(id) && TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    // The red packet flag only ever sets has_comment to true, never back to false.
                    if (intent.getBooleanExtra("red_packet_has_comment", false)) {
                        article.setHas_comment(true);
                    }
                    int commentCount = intent.getIntExtra("comment_count", 0);
                    article.setComment_count(commentCount);
                    bottomView.updateCommentCount();
                }
            }
        }
    }

    // 下载当前图片
    public void downloadCurrentImage() {
        // Tracking needs a loaded article, but the download is attempted anyway and guards itself.
        if (article != null) {
            ArticleManager.get().trackDownload(article);
        }
        downloadImage(currentIndex);
    }

    public void downloadImage(int index) {
        // A null list or an index at or past the size does nothing; so does a page without an
        // image URL.
        if (imageList != null && imageList.size() > index) {
            AlbumImageListBean bean = imageList.get(index);
            final String downUrl = bean.getImage_url();

            // 图片地址 为空不执行任务
            if (TextUtils.isEmpty(downUrl)) {
                return;
            }
            // From Android 10 on, the picture is saved straight away. Older versions save only
            // from the onGranted callback, which is passed along with the two storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                savePicture(downUrl);
            } else {
                com.obribex.permission.d.k(this, new com.obribex.permission.f.a() {
                    @Override
                    public void onDenied(@NonNull List<String> deniedPermissions, @Nullable List<String> onAlwaysDeniedPermissions) {
                        // Only permissions in the always-denied list trigger the follow-up call;
                        // an ordinary denial does nothing.
                        if (onAlwaysDeniedPermissions != null && onAlwaysDeniedPermissions.size() > 0) {
                            com.obribex.permission.d.s(AlbumDetailActivity.this, "开启存储权限保存图片");
                        }
                    }

                    @Override
                    public void onGranted(boolean allGranted) {
                        // Saves whatever allGranted reports.
                        savePicture(downUrl);
                    }
                }, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
            }
        }
    }

    /**
     * Shows a loading dialog, then downloads the URL given by FileUtils.getOriginalUrl into public
     * external storage. Each callback closes the dialog with a success or failure message.
     */
    private void savePicture(String url) {
        LoadingDialogUtils.newInstance().showLoading("保存中...");
        ParamsBody build;
        build = new ParamsBody.Builder().url(FileUtils.getOriginalUrl(url)).setExternalStoragePublicDirectory(true)
                .callback(new AbsDownloadCallback() {
                    @Override
                    public void onFail(String msg) {
                        // Skipped once the activity is finishing or destroyed, so a late result
                        // doesn't touch its dialog.
                        if (!isFinishing() && !isDestroyed()) {
                            LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败");
                        }
                    }

                    @Override
                    public void onSuccess(String path) {
                        if (!isFinishing() && !isDestroyed()) {
                            LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "保存成功");
                        }
                    }
                })
                .build();
        DownloadUtils.get().download(build);
    }

    /**
     * Because onPause sends the analytics session, a fresh one is built on each resume and the
     * countdown is restarted. Flag 2 resumes the red packet timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (article != null) {
            analyticsBuilder = ArticleManager.get().analyticsBuilder(article, "").pageCode("C012");
            analyticsSession = analyticsBuilder.build();

            refreshCountDownTask();
        }
        updateRedPacket(2);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancels the countdown only for this article's selected task, then sends the analytics
        // session for this visible period. Flag 3 pauses the red packet timer.
        if (article != null) {
            if (countDownView != null && ActivityTaskManager.isTaskSelected("17", article)) {
                countDownView.cancelTimer();
            }
            if (analyticsSession != null) {
                analyticsSession.send();//完成
            }
        }

        updateRedPacket(3);
    }

    /**
     * 红包相关：1 开始，2 恢复，3 暂停，4 释放
     */
    public void updateRedPacket(int flag) {
        // Inflates the stub on the first call where the article qualifies, and only makes the view
        // visible on later calls, so even flag 4 from onDestroy can inflate it. Flags outside 1–4
        // do nothing further. When the article doesn't qualify, the view, if any, is hidden.
        if (NewsUtils.isShowRedPacket(article)) {
            if (redPacketView == null) {
                redPacketView = redPacketStub.inflate().findViewById(R.id.module_biz_red_packet_view);
            } else redPacketView.setVisibility(View.VISIBLE);
            switch (flag) {
                case 1:
                    redPacketView.startTimer(article);
                    break;
                case 2:
                    redPacketView.resumeTimer();
                    break;
                case 3:
                    redPacketView.pauseTimer();
                    break;
                case 4:
                    redPacketView.release();
                    break;
            }
        } else {
            if (redPacketView != null) redPacketView.setVisibility(View.GONE);
        }
    }
}
