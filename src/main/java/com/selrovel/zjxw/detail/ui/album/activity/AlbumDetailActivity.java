/*
 * Shows an image album article as a swipeable pager with a caption panel that can be dragged over
 * the images. onCreate reads the article id from the intent data URI, binds the views, registers
 * the comment broadcast receiver and the like, collect, follow and share listeners, requests the
 * article, and starts the comment-floor request. A successful article load stores the article in
 * the shared `article` field and runs bindArticle, which fills the top bar, the bottom bar, the
 * counters and the pager. Lifecycle callbacks drive the red packet view and the task countdown,
 * and report analytics. onDestroy undoes the registrations made in initListener.
 */
package com.selrovel.zjxw.detail.ui.album.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.model.ActivityTaskBean;
import cn.com.jalvimex.biz.core.model.AlbumImageListBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.code.ErrorCode;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask;
import cn.com.jalvimex.biz.core.ui.widget.DepthPageTransformer;
import cn.com.jalvimex.biz.core.ui.widget.H5ActivityTaskCountDownView;
import cn.com.jalvimex.biz.core.ui.widget.RedPacketView;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.album.adapter.AlbumImagePreviewPagerAdapter;
import com.selrovel.zjxw.detail.ui.topbar.AlbumTopBar;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;
import com.selrovel.zjxw.detail.utils.ArticleManager;
import com.selrovel.zjxw.detail.widget.AlbumBottomView;
import com.selrovel.zjxw.detail.widget.AlbumConstraintLayout;
import com.selrovel.zjxw.detail.widget.AlbumScrollView;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.AsyncSubject;

import java.util.List;

import kotlin.Unit;

/**
 * 文件描述：图集详情页
 *
 */
public class AlbumDetailActivity extends LifecycleActivity implements LocalUserFollowStatusManager.OnUserFollowStatusChangedListener, LocalCollectStatusManager.OnCollectStatusChangedListener, LocalLikeStatusManager.OnLikeStatusChangedListener , LocalShareCountManager.OnShareCountChangedListener{

    public View rootView;
    public AlbumTopBar topBar;
    public CompatViewPager viewPager;
    public TextView titleText;//图集名称
    public TextView indexText;//当前图片索引
    public TextView totalNumText;//图片总数
    public TextView contentText;//图片简介
    public TextView readCountText;//阅读量
    public TextView sourceText;//来源
    public TextView nameText;//作者

    public CommonLoadPlaceholder loadPlaceholder;
    public AlbumConstraintLayout dragLayout;//拖拽上下滑动
    public AlbumScrollView scrollView;
    public View titleBar;//标题布局
    //底部布局
    public View containerView;
    public ViewStub countDownViewStub;//任务控件 ViewStub
    public H5ActivityTaskCountDownView countDownView;//任务控件
    public AlbumBottomView bottomView;//底部功能栏容器
    public ViewStub redPacketViewStub;//红包雨 ViewStub
    public RedPacketView redPacketView;//红包雨 控件
    /**
     * Starts as "" so the id is non-null when the intent has no data URI; once a URI is present it
     * is overwritten by the "id" query value, which may be absent.
     */
    public String articleId = "";
    public String fromChannel;
    public String topId;
    public String channelId;
    public String strategy;
    /**
     * Holds the latest subscription made by loadComments and is disposed in onDestroy; each new
     * loadComments call replaces it.
     */
    public Disposable commentDisposable;
    /**
     * Stays null until the detail request succeeds with a non-empty image list, so callbacks that
     * can arrive earlier check it before use.
     */
    public ArticleBean article;
    /**
     * Zero-based position of the image whose caption is shown; it is left unchanged while the
     * related-news page is selected, so saving still targets the last image viewed.
     */
    public int currentIndex;
    public Analytics analytics;
    public BroadcastReceiver updateCommentReceiver;//评论数更新广播
    /**
     * Recreated by each fetchCommentFloors call. Because it is an AsyncSubject, it passes only the
     * final response, and only once the request completes, so loadComments can subscribe before or
     * after the reply arrives.
     */
    public AsyncSubject<CommentResponse> commentSubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up views, and readIntentExtras must run
        // before initData, because the request is built from articleId, fromChannel and topId.
        setContentView(R.layout.module_detail_photo_detail);

        readIntentExtras();
        initView();
        initListener();
        initData();
        //加载图集评论
        fetchCommentFloors();
    }

    @Override
    public boolean isImmersive() {
        // Returning true lets the content draw under the system bars, so
        // onWindowInsetsChangedInternal has to add the inset padding itself.
        return true;//设置是否沉浸式
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // The bottom bar height is its base dp_49 size plus the navigation bar, and the same
        // amount goes into bottom padding. With dp_49 at 147px and a 48px bar, the height is 195px
        // and the visible content keeps 147px.
        UIExtKt.setPaddingTop(rootView, statusBarHeight);
        // 底部导航条适配
        UIExtKt.setHeight(bottomView, UIExtKt.getDimenPixelSize(R.dimen.dp_49, this) + navigationBarHeight);
        UIExtKt.setPaddingBottom(bottomView, navigationBarHeight);

    }

    /**
     * The ranking strategy and channel id come from plain extras, while the article id, source
     * channel and top id come from the query of the data URI; bindArticle later copies the
     * strategy and channel id onto the article when they are non-empty.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            strategy = intent.getStringExtra("strategy");
            channelId = intent.getStringExtra("channel_id");
            Uri data = intent.getData();
            if (data != null) {
                articleId = data.getQueryParameter("id");
                fromChannel = data.getQueryParameter("from_channel");
                topId = data.getQueryParameter("top_id");
            }

        }
    }

    private void initView() {
        rootView = findViewById(R.id.root_view);
        topBar = findViewById(R.id.tool_bar);
        viewPager = findViewById(R.id.view_pager);
        titleText = findViewById(R.id.tv_title);
        indexText = findViewById(R.id.tv_index);
        totalNumText = findViewById(R.id.tv_total_num);
        contentText = findViewById(R.id.tv_content);
        readCountText = findViewById(R.id.module_biz_read_count);
        sourceText = findViewById(R.id.tv_source);
        nameText = findViewById(R.id.tv_name);

        loadPlaceholder = findViewById(R.id.load_placeholder);
        scrollView = findViewById(R.id.sv);
        dragLayout = findViewById(R.id.drag_layout);
        titleBar = findViewById(R.id.view_title);
        containerView = findViewById(R.id.cl_container);
        countDownViewStub = findViewById(R.id.module_biz_view_stub_count_down_task);
        bottomView = findViewById(R.id.detail_bottom_container);
        redPacketViewStub = findViewById(R.id.module_detail_view_stub_red_packet_album);

        // Lets the drag layout move the caption scroll view, within the range set in
        // updateImageInfo.
        dragLayout.setCaptureView(scrollView);//拖拽布局绑定滑动ScrollView
        bottomView.setOnCommentClickListener(v -> {
            openCommentPage();
        });

        //保存图片
        topBar.setOnDownloadClickListener(v -> {
            saveCurrentImage();
        });

        // 加载失败时重试
        loadPlaceholder.setOnRetryClickListener(this::onRetryClick);
    }

    /**
     * Each registration made here is removed in onDestroy; keep the two lists matched when adding
     * a listener.
     */
    private void initListener() {
        //刷新评论
        updateCommentReceiver = new UpdateCommentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_comment");
        intentFilter.addAction("user_delete_comment");
        LocalBroadcastManager.getInstance(this).registerReceiver(updateCommentReceiver, intentFilter);

        //收藏状态监听
        LocalCollectStatusManager.getInstance().addListener(this);
        //关注状态监听
        LocalUserFollowStatusManager.getInstance().addListener(this);
        //分享数监听
        LocalShareCountManager.getInstance().addListener(this);
        //点赞监听
        LocalLikeStatusManager.getInstance().addListener(this);
    }

    /**
     * 发布评论，刷新评论
     */
    public class UpdateCommentReceiver extends BroadcastReceiver {

        /**
         * Both actions are ignored unless the broadcast's "id" extra equals this article's comment
         * id, so comments posted on other articles leave this page alone.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            if (TextUtils.equals("refresh_comment", action)) {
                String commentId = intent.getStringExtra("id");
                if (TextUtils.isEmpty(commentId) || !TextUtils.equals(commentId, NewsUtils.getCommentId(article))) {
                    return;
                }

                //更新红包状态
                if (intent.getBooleanExtra("red_packet_has_comment", false)) {
                    article.setHas_comment(true);
                }

                //当前文章评论数
                long count = intent.getLongExtra("comment_count", 0L);
                // The long count is narrowed to int to fit the article's comment_count setter;
                // only the comment icon is redrawn.
                article.setComment_count((int) count);
                bottomView.updateCommentIcon();
            } else if (TextUtils.equals("user_delete_comment", action)) {
                //【用户删除评论】
                String commentId = intent.getStringExtra("id");
                // A deletion rebuilds the comment subject through fetchCommentFloors, then
                // subscribes to it with reporting off, so only the count and icon refresh.
                if (!TextUtils.isEmpty(commentId) && TextUtils.equals(commentId, NewsUtils.getCommentId(article))) {
                    //重新加载热门评论
                    fetchCommentFloors();
                    //重新加载评论总数
                    loadComments(false);
                }
            }
        }
    }

    private void initData() {
        loadPlaceholder.showLoading();
        // The callbacks check that the activity is still alive before touching views, because the
        // reply can arrive after the page has closed.
        ArticleDetailTask articleDetailTask = new ArticleDetailTask(new APIExpandCallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean articleDetailBean) {
                if (!UIExtKt.isActivityAlive(AlbumDetailActivity.this)) {
                    return;
                }

                // A null response, a null article, or an album with no images all count as empty,
                // since the pager and updateImageInfo index into the image list.
                if (articleDetailBean == null || articleDetailBean.getArticle() == null || articleDetailBean.getArticle().getAlbum_image_list() == null
                        || articleDetailBean.getArticle().getAlbum_image_list().isEmpty()) {
                    //文章为空
                    loadPlaceholder.showEmpty();
                    return;
                }

                loadPlaceholder.hide();
                article = articleDetailBean.getArticle();
                bindArticle();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (!UIExtKt.isActivityAlive(AlbumDetailActivity.this)) {
                    return;
                }
                // A missing article shows the empty state; every other error code shows the error
                // state, whose retry button calls initData again through onRetryClick.
                if (errCode == ErrorCode.ERROR_ARTICLE_IS_NOT_EXIST) {
                    loadPlaceholder.showEmpty();
                } else {
                    loadPlaceholder.showError();
                }

            }
        });
        articleDetailTask.exe(articleId, fromChannel, topId, null, null, null, NewsUtils.getShowChannel(getIntent().getExtras()));

    }

    /**
     * Returns Unit because the retry listener is a Kotlin function type; it only restarts the
     * article request and does not refetch comments.
     */
    private Unit onRetryClick() {
        initData();
        return Unit.INSTANCE;
    }

    /**
     * 加载图集评论
     */
    public final void fetchCommentFloors() {
        // The subject is created before the task starts, so a later loadComments always subscribes
        // to the response of the current request.
        commentSubject = AsyncSubject.create();
        //加载热门评论
        CommentFloorListTask commentFloorListTask = new CommentFloorListTask(new CommentFloorListTask.Callback(commentSubject));
        commentFloorListTask.exe(articleId);
    }

    /**
     * 回显数据
     */
    private void bindArticle() {
        // Runs only after a successful load, so every step here can use article and its non-empty
        // image list.
        updateCountDownTask();//任务倒计时

        if (!TextUtils.isEmpty(strategy)) {
            article.setStrategy(strategy);
        }

        if (!TextUtils.isEmpty(channelId)) {
            article.setShow_channel_id(channelId);
        }
        // Builds the reading analytics object that onPause reports; onResume builds a fresh one
        // each time the page returns to the foreground.
        analytics = DataAnalyticsUtils.getInstance().createAnalyticsBuilder(article, "")
                .eventObjectType(EventObjectType.C012.getCode())
                .build();

        //阅读稿件记录
        NewsUtils.recordHistory(article);//记录浏览历史记录

        topBar.bindArticle(article);//顶部状态栏
        bottomView.bindData(getSupportFragmentManager(), article);//数据
        //阅读量
        if (article.getRead_total() > 0 && SettingBiz.get().isDetailReadCountEnable()) {
            readCountText.setVisibility(View.VISIBLE);
            String prefix = FormatUtils.getViewUnits(this, article.getDoc_type());
            String suffix = FormatUtils.getCountGeneral(this, article.getRead_total());
            String readCount = prefix + suffix;
            readCountText.setText(readCount);
        } else {
            readCountText.setVisibility(View.GONE);
        }
        //说两句评论
        if (ReplyCommentData.mCommentData != null && NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article)) {
            if (article.getComment_level() != 0) {
                openCommentPage();
            } else {
                ReplyCommentData.mCommentData = null;
            }
        } else {
            ReplyCommentData.mCommentData = null;
        }

        //加载热评
        if (article.getComment_level() != 0) {
            loadComments(true);
        }

        //page切换
        viewPager.addOnPageChangeListener(new OnAlbumPageChangeListener());
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // The total shows the number of images, so with 12 images and currentIndex 0 the index and
        // total views read "1/" and "12".
        totalNumText.setText(String.valueOf(article.getAlbum_image_list().size()));
        titleText.setText(article.getDoc_title());

        if (!TextUtils.isEmpty(article.getSource())) {
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setText(article.getSource());
        } else {
            sourceText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(article.getAuthor())) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(article.getAuthor());
        } else {
            nameText.setVisibility(View.GONE);
        }

        //图片信息
        updateImageInfo();
        //绑定adapter
        viewPager.setAdapter(new AlbumImagePreviewPagerAdapter(getSupportFragmentManager(), article));
        //红包雨
        updateRedPacket(1);

    }

    /**
     * 更新图片相关信息
     */
    public final void updateImageInfo() {
        indexText.setText((currentIndex + 1) + "/");
        // currentIndex must be a valid image position, which onPageSelected ensures by skipping
        // the extra related-news page.
        String image_content = article.getAlbum_image_list().get(currentIndex).getDescription();
        //是否有简介
        final boolean hasDescription = !TextUtils.isEmpty(image_content);
        if (hasDescription) {
            contentText.setText(image_content);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }

        //拖拽区域大小计算
        dragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int captureHeight;
                boolean hasScroll = false;
                // A caption longer than two lines becomes scrollable, and the panel may rise until
                // about 2.5 lines remain below the title bar. For example, a scroll view of 800, a
                // title bar of 100 and a line height of 40 give 800 - 100 - 100 = 600. Otherwise,
                // with a container of 300, the value is 800 - 300 = 500.
                if (hasDescription) {
                    //图集描述，超过2行允许滚动
                    if (contentText.getLineCount() > 2) {
                        hasScroll = true;
                        int lineHeight = contentText.getLineHeight();
                        captureHeight = (int) (scrollView.getHeight() - titleBar.getHeight()
                                - 2.5 * lineHeight);
                    } else {
                        captureHeight = scrollView.getHeight() - containerView.getHeight();
                    }
                } else {
                    //不可滚动
                    captureHeight = scrollView.getHeight() - containerView.getHeight();
                }
                //拖拽区域大小
                dragLayout.setDragRange(captureHeight, hasScroll, scrollView.getHeight() - containerView.getHeight());
            }
        });


    }

    /**
     * 保存图片
     *
     * @param photoUrl
     */
    public final void checkSavePermissionAndSave(String photoUrl) {
        // Used only below Android Q, where writing to public storage needs the storage permission.
        // The interceptor's re-request option calls this method again with the same URL.
        XXPermissions.with(this)
                .permission(PermissionLists.getWriteExternalStoragePermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onReRequest() {
                        checkSavePermissionAndSave(photoUrl);
                    }
                }))
                .description(new PermissionDescription())
                .request((granted, denied) -> {
                    onPermissionResult(photoUrl, granted, denied);
                });

    }

    /**
     * Saves only when nothing was denied; a partial or full denial ends silently here.
     */
    public final void onPermissionResult(String photoUrl, List granted, List denied) {
        if (!denied.isEmpty()) {
            return;
        }

        savePicture(photoUrl);

    }

    /**
     * The loading dialog opened first is closed by the download callback with a success or failure
     * message, but those callbacks return early when the activity is no longer alive.
     */
    public final void savePicture(String photoUrl) {
        LoadingDialogUtils.newInstance().showLoading(this, "保存中...");
        // The URL goes through FileUtils.addImageAutoOrient before download, and the file is saved
        // to public storage.
        ParamsBody.Builder paramsBuilder = new ParamsBody.Builder()
                .url(FileUtils.addImageAutoOrient(photoUrl))
                .setSaveToPublicStorage(true)
                .callback(new AbsDownloadCallback() {
                    @Override
                    public void onSuccess(String state) {
                        if (!UIExtKt.isActivityAlive(AlbumDetailActivity.this)) {
                            return;
                        }
                        LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "保存成功");
                    }

                    @Override
                    public void onFail(String errMsg) {
                        if (!UIExtKt.isActivityAlive(AlbumDetailActivity.this)) {
                            return;
                        }
                        LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败");
                    }
                });

        DownloadUtils.get().download(paramsBuilder.build(), this);
    }

    /**
     * 更新任务倒计时
     */
    public final void updateCountDownTask() {
        // When task "17" is selected for this article, the countdown view is inflated once from
        // its stub and reused, then restarted from the task's total and current read durations.
        // Otherwise any existing timer is cancelled.
        if (ActivityTaskManager.isTaskSelected("17", article)) {
            if (countDownView == null) {
                View view = countDownViewStub.inflate();
                countDownView = view.findViewById(R.id.module_biz_task_count_down);
            }
            countDownView.setData(article);
            countDownView.startTimer(ActivityTaskManager.mActivityTaskBean.getReadDuration(), ActivityTaskManager.mActivityTaskBean.getCurrentReadDuration());
        } else {
            if (countDownView != null) {
                countDownView.cancelTimer();
            }
        }
    }


    /**
     * 保存图集当前的图片
     */
    public void saveCurrentImage() {
        // Does nothing before the article loads or when the current image has no URL.
        if (article == null) {
            return;
        }
        AlbumImageListBean data = article.getAlbum_image_list().get(currentIndex);
        if (TextUtils.isEmpty(data.getImage_url())) {
            return;
        }
        // From Android Q onward the picture is saved without asking for permission; older versions
        // go through the XXPermissions request first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            savePicture(data.getImage_url());
        } else {
            checkSavePermissionAndSave(data.getImage_url());
        }
        //存图片 埋点
        DataAnalyticsUtils.getInstance().onArticleShared(article);
    }

    /**
     * 加载评论等数据
     */
    public void loadComments(boolean eventReportEnable) {
        // Assumes commentSubject has been created by fetchCommentFloors, which onCreate and the
        // delete broadcast both call first. Errors are only printed.
        commentDisposable = commentSubject.subscribe(commentResponse -> {
            applyCommentResponse(eventReportEnable, commentResponse);
        }, (e) -> {
            e.printStackTrace();
        });
    }

    /**
     * A null response leaves the article's count and hint unchanged, yet in the reporting path it
     * is still passed to updateCommentInfo.
     */
    public final void applyCommentResponse(boolean eventReportEnable, CommentResponse commentResponse) throws Exception {
        if (!UIExtKt.isActivityAlive(this)) {
            return;
        }
        if (commentResponse != null) {
            article.setComment_count((int) commentResponse.getComment_count());
            article.setPreset_comment_hint(commentResponse.getPreset_comment_hint());
        }
        if (eventReportEnable) {
            bottomView.updateCommentInfo(commentResponse);
        } else {
            bottomView.updateCommentIcon();
        }
    }

    /**
     * 打开评论页
     */
    public void openCommentPage() {
        // The article is stored with putBinder inside a BigDataWrapper under the "data" key, and
        // the comment route is opened with that bundle.
        if (article != null) {
            ArticleManager.getInstance().onCommentClick(article);
            Bundle bundle = new Bundle();
            bundle.putBinder("data",new BigDataWrapper<ArticleBean>(article));
            Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_detail_comment_activity));
        }
    }

    /**
     * 刷新聚合红包状态
     */
    public void updateRedPacket(int actionType) {
        // When the red packet should be shown, the view is inflated from its stub the first time
        // and made visible again on later calls. When it should not be shown, an existing view is
        // only hidden, so its timer is left as it is.
        if (NewsUtils.isShowRedPacket(article)) {
            if (redPacketView == null) {
                View view = redPacketViewStub.inflate();
                redPacketView = view.findViewById(R.id.module_biz_red_packet_view);
            } else {
                redPacketView.setVisibility(View.VISIBLE);
            }
            switch (actionType) {
                case 1://初次进入,刷新聚合红包状态
                    redPacketView.startTimer(article);
                    break;
                case 2://页面在前台,显示红包信息
                    redPacketView.resumeTimer();
                    break;
                case 3://页面在后台,隐藏红包信息
                    redPacketView.pauseTimer();
                    break;
                case 4://页面关闭
                    redPacketView.release();
                    break;
                default:
                    break;
            }
        } else {
            if (redPacketView != null) {
                redPacketView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * viewPager绑定数据
     */
    public class OnAlbumPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            //显示相关稿件页面，不显示顶部和底部
            if (article.getRelated_news() != null && !article.getRelated_news().isEmpty() && position == article.getAlbum_image_list().size()) {
                topBar.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);

            } else {
                //记录index
                currentIndex = position;
                topBar.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                //避免数据显示不对
                scrollView.scrollTo(0, 0);
                //刷新数据
                updateImageInfo();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (article != null) {
            // The countdown pauses while the page is in the background, and updateCountDownTask
            // restarts it in onResume. Analytics for this foreground period are reported here.
            if (countDownView != null && ActivityTaskManager.isTaskSelected("17", article)) {
                countDownView.cancelTimer();
            }
            if (analytics != null) {
                analytics.report();
            }

        }
        //停止红包雨
        updateRedPacket(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (article != null) {
            // This runs only after the article has loaded; on the first start, bindArticle builds
            // the analytics and starts the countdown instead.
            analytics = DataAnalyticsUtils.getInstance().createAnalyticsBuilder(article, "")
                    .eventObjectType(EventObjectType.C012.getCode())
                    .build();

            updateCountDownTask();
        }
        //重新开启红包雨
        updateRedPacket(2);
    }

    @Override
    public void onDestroy() {
        // The global task bean is cleared only when it belongs to this article, so a task tied to
        // another article survives.
        ActivityTaskBean taskBean = ActivityTaskManager.mActivityTaskBean;
        if (taskBean != null && TextUtils.equals(taskBean.getArticleId(), articleId)) {
            ActivityTaskManager.mActivityTaskBean = null;
        }
        //销毁聚合红雨
        updateRedPacket(4);

        // Disposing drops the pending comment subscription so applyCommentResponse no longer runs
        // after destruction.
        if (commentDisposable != null) {
            commentDisposable.dispose();
        }

        if (updateCommentReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateCommentReceiver);
            updateCommentReceiver = null;
        }

        //关闭分享数监听
        LocalShareCountManager.getInstance().removeListener(this);
        //关闭用户关注状态监听
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        //关闭收藏状态监听
        LocalCollectStatusManager.getInstance().removeListener(this);
        //点赞监听
        LocalLikeStatusManager.getInstance().removeListener(this);

        // The superclass call comes after all cleanup.
        super.onDestroy();
    }

    /**
     * 稿件分享数变化
     *
     * @param valueKey   文章的唯一标识
     * @param shareCount 分享数
     */
    @Override
    public void onShareCountChanged(String valueKey, long shareCount) {
        // Share, like and collect events are matched on NewsUtils.getLikeAndCollectId(article),
        // while comment broadcasts use NewsUtils.getCommentId.
        if (article != null && TextUtils.equals(valueKey, NewsUtils.getLikeAndCollectId(article))) {
            article.setShare_count(shareCount);
            bottomView.updateShareIcon();
        }

    }

    @Override
    public void onUserFollowStatusChanged(String accountId, int status) {
        // Matches on the author's account id, so following the author from any other page updates
        // the button here.
        if (article != null && TextUtils.equals(accountId, article.getAccount_id())) {
            article.setFollow_status(status);
            topBar.updateFollowStatus();
        }
    }

    /**
     * 收藏状态变化
     */
    @Override
    public void onCollectStatusChanged(String valueKey, int type, boolean isFavorite) {
        // Only collect events of an article type are handled; the favorite flag is stored through
        // setFollowed.
        if (CollectUtils.isArticle(type) && article != null) {
            if (TextUtils.equals(valueKey, NewsUtils.getLikeAndCollectId(article))) {
                article.setFollowed(isFavorite);
                bottomView.updateFavoriteState();//刷新收藏状态
            }
        }


    }

    /**
     * 刷新点赞状态
     */
    @Override
    public void onLikeStatusChanged(String valueKey, boolean isLike, long likeCount) {
        // The like flag and count are stored together before the button is redrawn, so it shows
        // the matching state and count.
        if (article != null && TextUtils.equals(valueKey, NewsUtils.getLikeAndCollectId(article))) {
            article.setLiked(isLike);
            article.setLike_count(likeCount);
            bottomView.updateLikeView(false);//刷新点赞按钮
        }
    }

}
