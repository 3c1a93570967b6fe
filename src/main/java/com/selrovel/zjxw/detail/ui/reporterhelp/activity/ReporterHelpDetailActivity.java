/*
 * Shows one reporter-help detail screen. The id comes from the launching Intent's data URI. A
 * detail request fills a RecyclerView adapter with title, source, content, media, progress,
 * related-article and reply sections. A separate comment request, started at the same time, puts
 * its rows after the adapter's comment title. Comment results pass through an AsyncSubject that
 * loadComments creates and loadCommentList subscribes to, so loadComments must run before each
 * subscription. Scroll helpers share savedFirstPosition/savedTop to switch between the body and
 * the comment area, while pageStartTime times how long comments stay on screen. Local broadcasts
 * and three status managers keep counts and follow state in sync, and onDestroy detaches them.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.OnReQueryCommentCallback;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.model.code.ErrorCode;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailMediaBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailProcessBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ReportDeleteTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;
import cn.com.jalvimex.comment.utils.CommentAnalyticUtilsKt;
import cn.com.jalvimex.comment.widget.CommentDivider;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.DetailLayoutManager;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityReporterHelpDetailBinding;
import com.selrovel.zjxw.detail.request.bean.NewsCategoryBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentEmptyBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentErrorBean;
import com.selrovel.zjxw.detail.request.task.ReporterHelpDetailTask;
import com.selrovel.zjxw.detail.ui.reporterhelp.adapter.ReporterHelpDetailAdapter;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpContentBean;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpDetailWrapperBean;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpSourceBean;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpTitleBean;
import com.selrovel.zjxw.detail.utils.LinearTopSmoothScroller;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.AsyncSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The activity itself is the click listener, item-click listener, comment re-query callback and
 * follow/like/share-count listener, so every one of these callbacks lands on this instance and
 * reads or updates the shared detail, adapter and binding fields.
 */
public class ReporterHelpDetailActivity extends LifecycleActivity implements View.OnClickListener, OnReQueryCommentCallback, OnItemClickListener, LocalUserFollowStatusManager.OnUserFollowStatusChangedListener, LocalLikeStatusManager.OnLikeStatusChangedListener, LocalShareCountManager.OnShareCountChangedListener {

    /**
     * ViewBinding 视图绑定
     */
    public ModuleDetailActivityReporterHelpDetailBinding binding;
    /**
     * 图片预览地址
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * 当前页面所有数据
     */
    public ReporterHelpDetailAdapter adapter;
    /**
     * Stays null until the detail request succeeds. scrollToComments, showShareDialog and the
     * status listeners check for null first, but the delete, tracking and comment-response paths
     * dereference it directly.
     */
    public ReporterHelpDetailBean detail;
    /**
     * Created in renderDetail, so every scroll helper that uses it can only run after the detail
     * has been rendered.
     */
    public LinearLayoutManager layoutManager;
    /**
     * 评论列表请求结果
     */
    public AsyncSubject<CommentResponse> commentSubject;
    /**
     * Subscription to commentSubject. onReQueryComment reloads only while this is null or
     * disposed, the delete broadcast disposes it before resubscribing, and onDestroy disposes it.
     */
    public Disposable commentDisposable;

    /**
     * Together with savedTop, this is the adapter position and pixel offset of the body row the
     * user was reading. scrollToComments jumps back to it, and the pair 0/0 means nothing was
     * saved, so the app bar is expanded as well.
     */
    public int savedFirstPosition = 0;
    public int savedTop = 0;
    /**
     * Registered in initListener for two actions and unregistered and nulled in onDestroy.
     */
    public BroadcastReceiver commentReceiver;
    /**
     * Read from the "id" query parameter. It keys the detail request and, with a "report_" prefix,
     * the comment request.
     */
    public String reportId;
    /**
     * Boxed and null until a comment response arrives. It is only sent as the comment count in the
     * comment-view event.
     */
    public Long commentCount;
    /**
     * When true, renderDetail leaves the floating reporter-help button hidden and without a click
     * listener.
     */
    public boolean fromReporterHelp;
    /**
     * When true, renderDetail scrolls to the progress section 300 ms after the list is built, if
     * that section exists.
     */
    public boolean locateToProcess;
    /**
     * 待滚动到的目标位置
     */
    public int targetPosition;
    /**
     * Read event built at the end of renderDetail. It is held here and reported only once, in
     * onDestroy.
     */
    public Analytics analytics;
    /**
     * Set while scrollToPosition waits for a jump to finish. scrollListener clears it before
     * starting the follow-up smooth scroll.
     */
    public boolean scrollingToTarget = false;
    /**
     * 评论区开始展示的时间
     */
    public long pageStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before the init steps, because each of them touches its views.
        super.onCreate(savedInstanceState);

        binding = ModuleDetailActivityReporterHelpDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initData and loadComments start two requests in parallel. The comment result waits in
        // the AsyncSubject until renderDetail subscribes, because an AsyncSubject replays its
        // final value to late subscribers.
        initArgs();
        initView();
        initListener();
        initData();
        loadComments();
    }

    /**
     * A missing Intent or URI leaves reportId null, and initData then closes the screen.
     */
    private void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                reportId = uri.getQueryParameter("id");
            }
            fromReporterHelp = intent.getBooleanExtra("from_reporter_help", false);
            locateToProcess = intent.getBooleanExtra("location_to_process", false);
        }
    }

    private void initView() {

        binding.moduleDetailHelpDetailTopBarBack.setOnClickListener(this);
        binding.moduleDetailHelpDetailTopBarMore.setOnClickListener(this);

        // The bottom bar's comment button toggles between the body and the comment title through
        // scrollToComments.
        binding.moduleDetailReporterHelpDetailBottomContainer.setOnCommentClickListener(v -> {
            if (adapter != null) {
                scrollToComments(adapter.getCommentTitlePosition());
            }
        });

        // Puts a freshly posted comment straight after the comment title, without reloading the
        // list.
        binding.moduleDetailReporterHelpDetailBottomContainer.setOnCommentCallback(new OnCommentCallback() {
            @Override
            public void onCommentReplied(CommentBean comment) {
                if (comment == null || adapter == null) {
                    return;
                }

                int commentTitlePosition = adapter.getCommentTitlePosition();
                // The first comment slot is one data index past the title. The header count is
                // added whenever the adapter is notified, because notifications use adapter
                // positions.
                int firstCommentPosition = commentTitlePosition + 1;
                if (firstCommentPosition < adapter.getDataSize()) {
                    Object firstCommentBean = adapter.getData(firstCommentPosition);
                    // An error or empty placeholder may sit in that slot. It is removed first, so
                    // the new comment replaces it instead of appearing above it.
                    if (firstCommentBean instanceof NewsCommentErrorBean || firstCommentBean instanceof NewsCommentEmptyBean) {
                        adapter.getData().remove(firstCommentPosition);
                        adapter.notifyItemRemoved(firstCommentPosition + adapter.getHeaderCount());
                        adapter.notifyItemRangeChanged(firstCommentPosition + adapter.getHeaderCount(), adapter.getItemCount() - firstCommentPosition);
                        // 刷新一下加载更多
                        adapter.updateLoadMoreFooter(true, false);
                    }
                }
                // If the title is the last data item, firstCommentPosition equals the list size,
                // and add() appends. For example, with a header count of 1 and the title at index
                // 7, the comment goes to index 8 and is notified at adapter position 9.
                adapter.getData().add(firstCommentPosition, comment);
                adapter.notifyItemInserted(firstCommentPosition + adapter.getHeaderCount());
                adapter.notifyItemRangeChanged(firstCommentPosition + adapter.getHeaderCount(), adapter.getDataSize() - firstCommentPosition);
                // Scrolls to the title's adapter position, so the new comment shows right under
                // the title.
                scrollToPosition(commentTitlePosition + adapter.getHeaderCount());
                // 评论上报
                CommentAnalyticUtilsKt.reportCommentPublish(detail, comment, "报料详情页");
            }
        });

        // Drives the collapsed title's fade from the app bar offset.
        binding.moduleDetailReporterHelpDetailAppBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        // Retry repeats only the detail request. The comment request from onCreate is not
        // restarted here.
        binding.loadPlaceholder.setOnRetryClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                initData();
                return Unit.INSTANCE;
            }
        });
    }

    private void initListener() {
        commentReceiver = new UpdateCommentReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_comment");
        filter.addAction("user_delete_comment");

        // Local broadcasts stay inside the app process. Both actions are handled by
        // UpdateCommentReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(commentReceiver, filter);

        // The three managers hold a reference to this activity until onDestroy removes it.
        LocalUserFollowStatusManager.getInstance().addListener(this);

        LocalShareCountManager.getInstance().addListener(this);

        LocalLikeStatusManager.getInstance().addListener(this);
    }

    private void initData() {
        // Without an id there is nothing to load, so the screen closes at once.
        if (TextUtils.isEmpty(reportId)) {
            finish();
            return;
        }
        binding.loadPlaceholder.showLoading();
        new ReporterHelpDetailTask(new APIExpandCallBack<ReporterHelpDetailWrapperBean>() {
            @Override
            public void onSuccess(ReporterHelpDetailWrapperBean data) {
                // The response can arrive after the activity is gone, so views are not touched in
                // that case.
                if (!UIExtKt.isActivityAlive(ReporterHelpDetailActivity.this)) {
                    return;
                }

                binding.loadPlaceholder.hide();

                // A null wrapper or detail only hides the loader and leaves the page without
                // content.
                if (data != null && data.getDetail() != null) {
                    detail = data.getDetail();
                    renderDetail();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);

                if (!UIExtKt.isActivityAlive(ReporterHelpDetailActivity.this)) {
                    return;
                }

                // A not-existing article shows the empty state. Any other error shows the error
                // state, whose retry calls initData again.
                if (errCode == ErrorCode.ERROR_ARTICLE_IS_NOT_EXIST) {
                    binding.loadPlaceholder.showEmpty();
                } else {
                    binding.loadPlaceholder.showError();
                }
            }
        }).exe(reportId);
    }

    /**
     * Fades the toolbar title in as the app bar collapses. With an offset of -150 and a scroll
     * range of 300, the alpha is 0.5. At offset 0 the bar is fully expanded and the title is
     * hidden. A zero range gives alpha 0, which avoids dividing by zero.
     */
    public final void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            binding.moduleDetailHelpDetailTopBarTitle.setVisibility(View.GONE);
            binding.moduleDetailHelpDetailTopBarTitle.setAlpha(0);
        } else {
            float scale = appBarLayout.getTotalScrollRange() > 0 ? ((float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange()) : 0f;
            binding.moduleDetailHelpDetailTopBarTitle.setAlpha(scale);
            binding.moduleDetailHelpDetailTopBarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Reports how long the comment area was visible, in whole seconds, so 12,500 ms becomes 12. It
     * needs detail and its account info to be non-null.
     */
    private void trackCommentView() {
        long time = System.currentTimeMillis() - pageStartTime;
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("580006", "", false)
                .eventName("评论区展示")
                .selfObjectId(detail.getId())
                .eventObjectName(detail.getTitle())
                .eventLinkUrl(detail.getUrl())
                .eventObjectClassId(detail.getAccount_info().getAccount_id())
                .eventObjectClassName(detail.getAccount_info().getAccount_nick_name())
                .playDuration(time / 1000)
                .ext(new Analytics.AnalyticsExtBuilder().commentNum(commentCount).build());
        builder.build().report();

        // Resetting to 0 marks the timer as stopped, so the next visit to the comment area starts
        // a new period.
        pageStartTime = 0;
    }

    /**
     * Nothing is delivered until the comment task completes the subject. If it has already
     * completed, the value arrives immediately. firstLoad decides whether the bottom bar gets the
     * full comment info or only a count refresh.
     */
    public void loadCommentList(boolean firstLoad) {
        commentDisposable = commentSubject.subscribe(commentResponse -> {
            onCommentResponse(firstLoad, commentResponse);
        }, throwable -> {
            onCommentError(throwable);
        });
    }

    private void loadComments() {
        // A new subject is needed on every load, because a completed AsyncSubject cannot emit
        // another value.
        commentSubject = AsyncSubject.create();
        CommentFloorListTask commentFloorListTask = new CommentFloorListTask(new CommentFloorListTask.Callback(commentSubject));
        // The third argument passes a pending comment id to locate. It is set only when
        // ReplyCommentData targets this report and is not a reply; otherwise it is null.
        commentFloorListTask.exe("report_" + reportId, null, ReplyCommentData.mCommentData != null && TextUtils.equals(reportId, ReplyCommentData.mCommentData.article_report_id) && !ReplyCommentData.mCommentData.is_reply ? ReplyCommentData.mCommentData.id : null);
    }

    /**
     * Cancel and Delete behave differently: Cancel only reports an event, and Delete goes on to
     * onDeleteConfirmed. Opening the dialog reports a separate event that reads detail and its
     * account info.
     */
    public final void showDeleteDialog() {
        new ZBDialog.Builder(this)
                .setMessage("确认删除该报料？")
                .setLeftText("取消")
                .setRightText("删除")
                .setRightTextColor(getColor(R.color.color_d82121))
                .setLeftClickListener(v -> {
                    Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("700060", "报料详情页", false);
                    builder.build().report();
                })
                .setRightClickListener(this::onDeleteConfirmed)
                .create().show();

        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("A0032", "报料详情页", false)
                .selfObjectId(detail.getId())
                .eventObjectName(detail.getTitle())
                .eventLinkUrl(detail.getUrl())
                .eventObjectClassId(detail.getAccount_info().getAccount_id())
                .eventObjectClassName(detail.getAccount_info().getAccount_nick_name());
        builder.build().report();
    }

    /**
     * The loading dialog is dismissed before the alive check, so it is cleared even if the
     * activity is already gone.
     */
    public final void onDeleteConfirmed(View v) {
        LoadingDialogUtils.newInstance().showLoading(this);
        new ReportDeleteTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isActivityAlive(ReporterHelpDetailActivity.this)) {
                    return;
                }
                // 通知其他页面该报料已删除
                Intent intent = new Intent("key_delete_report");
                intent.putExtra("id", detail.getId());
                LocalBroadcastManager.getInstance(ReporterHelpDetailActivity.this).sendBroadcast(intent);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isActivityAlive(ReporterHelpDetailActivity.this)) {
                    return;
                }
                // A failed delete keeps the screen open and shows the server message.
                ZBToast.showShortTextToast(ReporterHelpDetailActivity.this, errMsg);
            }
        }).exe(detail.getId());
    }

    /**
     * The adapter returns a highlight position of -1 or less when no comment is highlighted. In
     * that case the scroll falls back to the comment title.
     */
    public final void scrollToLatestComment() {
        if (adapter != null) {
            int highlightPosition = adapter.getHighlightPosition();
            if (highlightPosition <= -1) {
                scrollToComments(adapter.getCommentTitlePosition());
            } else {
                scrollToComments(highlightPosition);
            }
        }
    }

    /**
     * Every response replaces the previous comment rows instead of adding to them, which lets
     * reloads from the delete broadcast and onReQueryComment reuse this path.
     */
    public final void onCommentResponse(boolean firstLoad, CommentResponse commentResponse) throws Exception {
        if (!UIExtKt.isActivityAlive(this)) {
            return;
        }

        // Everything after the title is cleared. With 20 data items and the title at 12, items 13
        // to 19 (7 rows) are removed and notified from adapter position 13 plus the header count.
        // A negative title position clears nothing.
        int commentTitlePosition = adapter.getCommentTitlePosition();
        if (commentTitlePosition >= 0) {
            List<Object> data = adapter.getData();
            int dataCount = data.size();
            int commentCount = dataCount - commentTitlePosition - 1;
            if (commentCount > 0) {
                data.subList(commentTitlePosition + 1, dataCount).clear();
                adapter.notifyItemRangeRemoved(commentTitlePosition + adapter.getHeaderCount() + 1, commentCount);
            }
        }

        // A null response leaves the stored counts and hint unchanged, but it is still passed to
        // the adapter and the bottom bar.
        if (commentResponse != null) {
            this.commentCount = commentResponse.getComment_count();
            detail.setComment_count(commentResponse.getComment_count());
            detail.setPreset_comment_hint(commentResponse.getPreset_comment_hint());
        }
        adapter.setComments(commentResponse);
        if (firstLoad) {
            binding.moduleDetailReporterHelpDetailBottomContainer.updateCommentInfo(commentResponse);
        } else {
            binding.moduleDetailReporterHelpDetailBottomContainer.refreshCommentCount();
        }
        // ReplyCommentData is a static pending target. It is acted on only when it belongs to this
        // report, after a 400 ms delay.
        if (ReplyCommentData.mCommentData != null && TextUtils.equals(ReplyCommentData.mCommentData.article_report_id, reportId)) {
            // 有待定位的评论时，滚动到对应评论位置
            binding.moduleDetailReporterHelpDetailView.postDelayed(this::scrollToLatestComment, 400);

            // A pending reply keeps the static data, so the bottom bar's comment dialog can use
            // it. Any other target is cleared, so it is not applied again.
            if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.id) && ReplyCommentData.mCommentData.is_reply) {
                // 定位到的是回复时，交由底栏处理
                binding.moduleDetailReporterHelpDetailBottomContainer.openCommentDialog();
            } else {
                ReplyCommentData.mCommentData = null;
            }
        } else {
            // With no pending target, the data is cleared. The position check is posted, so it
            // runs after the new rows are laid out and can start the timer if comments are already
            // visible.
            ReplyCommentData.mCommentData = null;
            // 评论区可见时开始计时
            binding.moduleDetailReporterHelpDetailView.post(this::recordCommentPosition);
        }
    }

    /**
     * Any failure replaces the comment area with the adapter's error row. The throwable is not
     * inspected.
     */
    public final void onCommentError(Throwable throwable) throws Exception {
        adapter.showCommentError();
    }

    /**
     * Takes an adapter position, and -1 or less is ignored. A visible target is smooth-scrolled
     * directly. A distant one is first jumped to, so the later smooth scroll only covers the short
     * remaining distance.
     */
    private void scrollToPosition(int position) {
        if (position > -1) {
            targetPosition = position;
            int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (targetPosition >= layoutManager.findFirstVisibleItemPosition() && targetPosition <= findLastVisibleItemPosition) {
                // 目标位置已可见，直接平滑滚动
                smoothScrollToTop(targetPosition);
            } else {
                // 先跳到目标位置，停止后再平滑滚动到顶部
                scrollingToTarget = true;

                binding.moduleDetailReporterHelpDetailView.addOnScrollListener(scrollListener);

                binding.moduleDetailReporterHelpDetailView.scrollToPosition(targetPosition);
            }
        }
    }

    /**
     * Fires after the jump made by scrollToPosition. Because that jump is not a drag, the state is
     * idle, so the follow-up smooth scroll runs once and the listener removes itself.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollingToTarget && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                scrollingToTarget = false;
                recyclerView.removeOnScrollListener(this);
                smoothScrollToTop(targetPosition);
            }
        }
    };

    /**
     * Takes the data index of the progress title. The app bar collapses when the last progress row
     * is not yet on screen. For example, with header 1, title at 5 and 3 processes, it collapses
     * if the last visible position is below 9.
     */
    public final void scrollToProcess(int position) {
        if (layoutManager.findLastVisibleItemPosition() < position + adapter.getHeaderCount() + detail.getProcesses().size()) {
            binding.moduleDetailReporterHelpDetailAppBar.setExpanded(false);
        }
        smoothScrollToTop(position + adapter.getHeaderCount());
    }

    /**
     * Uses the project's LinearTopSmoothScroller. NO_POSITION (-1) is skipped, so nothing is
     * started.
     */
    private void smoothScrollToTop(int targetPosition) {
        // 跳转到目标位置
        if (targetPosition != RecyclerView.NO_POSITION) {
            RecyclerView.SmoothScroller smoothScroller = new LinearTopSmoothScroller(this);
            smoothScroller.setTargetPosition(targetPosition);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * 显示数据
     */
    @SuppressLint("SetTextI18n")
    public void renderDetail() {
        // Cleared, so a re-render does not duplicate preview URLs and image positions start again
        // at 0.
        imageUrls.clear();
        // biz_type 1, 3, 4 and 5 each pick their own header image. Any other value uses the
        // default one.
        int imageResId = detail.getBiz_type() == 1 ? R.mipmap.module_biz_bg_header_reporter_help_government : detail.getBiz_type() == 3 ? R.mipmap.module_biz_bg_header_reporter_help_expert : detail.getBiz_type() == 4 ? R.mipmap.module_biz_bg_header_reporter_help_emergency : detail.getBiz_type() == 5 ? R.mipmap.module_biz_bg_header_reporter_help_shop_help : R.mipmap.module_biz_bg_header_reporter_help;
        binding.moduleDetailHelpDetailTopBarTitle.setText("记者帮｜" + detail.getBusinessType(ReporterHelpDetailActivity.this));

        ResourceBiz resourceBiz = SettingBiz.get().getResourceBiz();

        // For biz_type 4 only, a configured remote picture replaces the local header, with the
        // local image as the load-error fallback.
        if (detail.getBiz_type() == 4 && resourceBiz != null && resourceBiz.report_resource_config != null && !TextUtils.isEmpty(resourceBiz.report_resource_config.getKhd_detail_pic_url())) {
            GlideApp.with(binding.moduleDetailHelpDetailHeader)
                    .load(resourceBiz.report_resource_config.getKhd_detail_pic_url())
                    .apply(AppGlideOptions.fitCenterError(R.mipmap.module_biz_bg_header_reporter_help_emergency))
                    .into(binding.moduleDetailHelpDetailHeader);
        } else {
            binding.moduleDetailHelpDetailHeader.setImageResource(imageResId);
        }

        // The number row is made visible only when a number exists. Otherwise its visibility is
        // not changed here.
        if (!TextUtils.isEmpty(detail.getNumber())) {
            binding.moduleDetailHelpDetailNumber.setVisibility(View.VISIBLE);
            binding.moduleDetailHelpDetailNumber.setText("编号" + detail.getNumber());
        }

        // Only audited reports show the bottom interaction bar. The floating button also requires
        // that the screen was not opened from reporter help.
        if (detail.isAudited()) {
            if (!fromReporterHelp) {
                binding.moduleDetailIvReporterHelp.setVisibility(View.VISIBLE);
                // The remote button picture is used only when both the picture and its target URL
                // are configured. onClick checks the same condition, so the image and its link
                // always go together.
                if (detail.getBiz_type() == 4 && resourceBiz != null && resourceBiz.report_resource_config != null && !TextUtils.isEmpty(resourceBiz.report_resource_config.getKhd_button_pic_url()) && !TextUtils.isEmpty(resourceBiz.report_resource_config.getKhd_button_url())) {
                    GlideApp.with(binding.moduleDetailIvReporterHelp)
                            .load(resourceBiz.report_resource_config.getKhd_button_pic_url())
                            .apply(AppGlideOptions.fitCenterError(R.mipmap.module_detail_ic_reporter_help))
                            .into(binding.moduleDetailIvReporterHelp);
                }
                binding.moduleDetailIvReporterHelp.setOnClickListener(this);
            }
            binding.moduleDetailReporterHelpDetailBottomContainer.setVisibility(View.VISIBLE);
            binding.moduleDetailReporterHelpDetailBottomContainer.bindData(getSupportFragmentManager(), detail);
        } else {
            binding.moduleDetailReporterHelpDetailBottomContainer.setVisibility(View.GONE);
        }

        List<Object> data = new ArrayList<>();
        data.add(new ReporterHelpTitleBean(detail));
        data.add(new ReporterHelpSourceBean(detail));
        if (!TextUtils.isEmpty(detail.getContent())) {
            data.add(new ReporterHelpContentBean(detail.getContent()));
        }

        if (detail.getMedias() != null && !detail.getMedias().isEmpty()) {
            for (ReporterHelpDetailMediaBean item : detail.getMedias()) {
                // Type 0 media are the items collected into imageUrls for preview. Other types are
                // added to the list without changes.
                if (item.getType() == 0) {
                    String url = item.getCover_url();
                    String extension = FileUtils.getFileExtension(url);
                    // GIFs skip the processing parameter, so they are not converted to JPEG.
                    boolean isGif = !TextUtils.isEmpty(extension) && extension.equalsIgnoreCase("gif");

                    // With watermark args such as "abc", the URL gains an encoded x-oss-process
                    // query holding "image/quality,Q_100/format,jpg/abc".
                    if (!TextUtils.isEmpty(detail.getImage_watermark_args()) && !isGif) {
                        String format = "image/quality,Q_100/format,jpg/";
                        String imageStyle = format + detail.getImage_watermark_args();
                        url = Uri.parse(url).buildUpon()
                                .appendQueryParameter("x-oss-process", imageStyle)
                                .build().toString();
                    }

                    item.setCover_url(url);
                    if (item.getType() == 0) {
                        // The image's index in imageUrls. For media [image, video, image], the
                        // positions are 0 and 1, and onItemClick opens the preview at that index.
                        item.setPosition(imageUrls.size());
                        imageUrls.add(url);
                    }
                }
                data.add(item);
            }
        }

        if (detail.getProcesses() != null && !detail.getProcesses().isEmpty()) {
            data.add(new NewsCategoryBean("进展", UIUtils.getDimensionPixelSize(this, R.dimen.dp_35), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15)));
            for (int i = 0; i < detail.getProcesses().size(); i++) {
                ReporterHelpDetailProcessBean processBean = detail.getProcesses().get(i);
                // The first process hides its top line and the last hides its bottom line. A
                // single process hides both, which draws the timeline connector only between rows.
                processBean.setShow_top_line(i != 0);
                processBean.setShow_bottom_line(i != detail.getProcesses().size() - 1);
                data.add(processBean);
            }
        }

        ArticleBean article = detail.getArticle();
        if (article != null) {
            data.add(new NewsCategoryBean("关联报道", UIUtils.getDimensionPixelSize(this, R.dimen.dp_35), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15)));
            // 清空作者与音频信息
            article.setAudio_url(null);
            article.setAccount_id(null);
            article.setAccount_nick_name(null);
            article.setAuthor_img(null);
            article.setAudio_url(null);
            data.add(article);
        }

        if (detail.getReply_list() != null && !detail.getReply_list().isEmpty()) {
            data.add(new NewsCategoryBean("回复", UIUtils.getDimensionPixelSize(this, R.dimen.dp_35), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15)));
            data.addAll(detail.getReply_list());
        }

        layoutManager = new DetailLayoutManager(this);
        binding.moduleDetailReporterHelpDetailView.setLayoutManager(layoutManager);
        binding.moduleDetailReporterHelpDetailView.addItemDecoration(new CommentDivider(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5), UIUtils.getDimensionPixelSize(this, R.dimen.dp_8), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15), getColor(R.color.color_ececec)));
        // The adapter works directly on this data list, which onCommentResponse and
        // onCommentReplied later modify in place.
        adapter = new ReporterHelpDetailAdapter(binding.moduleDetailReporterHelpDetailView, detail, data);

        EmptyPageHolder emptyPageHolder = new EmptyPageHolder(binding.moduleDetailReporterHelpDetailView, EmptyPageHolder.ArgsBuilder.create().withContent(getString(com.selrovel.zjxw.detail.R.string.module_detail_no_data)).withContentTextSize(UIExtKt.getDimenPixelSize(com.selrovel.zjxw.detail.R.dimen.sp_16, ReporterHelpDetailActivity.this)).withContentTextColor(ContextCompat.getColor(ReporterHelpDetailActivity.this, com.selrovel.zjxw.detail.R.color.color_acacac)));
        adapter.setEmptyView(emptyPageHolder.itemView);

        binding.moduleDetailReporterHelpDetailView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        binding.moduleDetailReporterHelpDetailView.addOnScrollListener(new OnDetailScrollListener());

        // Subscribes only now, because onCommentResponse needs the adapter and layout manager
        // created above.
        loadCommentList(true);

        int processPosition = -1;
        // Finds the data index of the progress title; the last match wins. scrollToProcess adds
        // the header count itself.
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof NewsCategoryBean && TextUtils.equals(((NewsCategoryBean) item).getName(), "进展")) {
                processPosition = i;
            }
        }

        if (locateToProcess && processPosition != -1 && adapter != null) {
            int finalProcessPosition = processPosition;
            // A 300 ms delay lets the new adapter lay out before the scroll.
            binding.moduleDetailReporterHelpDetailView.postDelayed(() -> {
                scrollToProcess(finalProcessPosition);
            }, 300);
        }

        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("APS0010", "记者帮详情页", true)
                .eventName("报料阅读")
                .selfObjectId(detail.getId())
                .eventObjectName(detail.getTitle())
                .eventLinkUrl(detail.getUrl())
                .eventObjectClassId(detail.getAccount_info().getAccount_id())
                .eventObjectClassName(detail.getAccount_info().getAccount_nick_name())
                .eventObjectType(EventObjectType.C91.getCode())
                .ext(new Analytics.AnalyticsExtBuilder().contentType(1).build());
        // Only built here. It is reported once, in onDestroy.
        analytics = builder.build();
    }

    /**
     * Toggles between the body and the comments. The view jumps back to the saved body spot when
     * the title is visible and the footer is fully visible (end of list), or when the title row
     * sits exactly at the top. Otherwise, it saves the current spot, collapses the bar and scrolls
     * to the title.
     */
    public void scrollToComments(int commentTitlePosition) {
        if (detail == null) {
            return;
        }
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("800004", "报料详情页", false)
                .eventName("点击进入评论列表");
        builder.build().report();

        int headerPosition = commentTitlePosition;
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);

        // The footer is the last adapter position. For example, 1 header + 30 data + 1 footer
        // gives 31.
        boolean footerVisible = layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getHeaderCount() + adapter.getDataSize() + adapter.getFooterCount() - 1;
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        boolean targetPositionVisible = headerPosition + adapter.getHeaderCount() >= firstCompletelyVisibleItemPosition;

        // If no row is laid out, neither branch runs and the call only reports its event.
        if (firstVisibleView != null) {
            int top = firstVisibleView.getTop();
            if ((targetPositionVisible && footerVisible) || (firstVisibleItemPosition == headerPosition + adapter.getHeaderCount() && top == 0)) { // 在当前页面滚回原来的位置
                if (savedFirstPosition == 0 && savedTop == 0) {
                    binding.moduleDetailReporterHelpDetailAppBar.setExpanded(true);
                }
                layoutManager.scrollToPositionWithOffset(savedFirstPosition, savedTop);
            } else {
                savedFirstPosition = firstVisibleItemPosition;
                savedTop = top;
                binding.moduleDetailReporterHelpDetailAppBar.setExpanded(false);
                scrollToPosition(headerPosition + adapter.getHeaderCount());
            }
        }
    }

    /**
     * 记录滚动停止时第一个可见条目的位置，供从评论区滚回时使用
     */
    private void recordFirstVisibleItem() {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        boolean footerVisible = layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getHeaderCount() + adapter.getDataSize() + adapter.getFooterCount() - 1;
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int commentTitlePosition = adapter.getCommentTitlePosition();
        boolean commentTitleVisible = commentTitlePosition >= 0 && adapter.getHeaderCount() + commentTitlePosition >= firstCompletelyVisibleItemPosition;
        if (firstVisibleView != null) {
            int top = firstVisibleView.getTop();
            if ((!commentTitleVisible || !footerVisible) && (firstVisibleItemPosition != commentTitlePosition + adapter.getHeaderCount() || top != 0)) {
                savedFirstPosition = firstVisibleItemPosition;
                savedTop = top;
            }
        }
    }

    public final void recordCommentPosition() {
        // 评论区可见时记录开始展示时间
        int commentTitlePosition = adapter.getCommentTitlePosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Starts the timer only if it is not already running, so an earlier start time is kept.
        if (commentTitlePosition >= 0 && lastVisibleItemPosition >= commentTitlePosition && pageStartTime == 0) {
            pageStartTime = System.currentTimeMillis();
        }
    }

    /**
     * The analytics builder is handed to the share builder. The share text falls back to a fixed
     * line with the app name when the report has no content.
     */
    private void showShareDialog() {
        if (detail == null) {
            return;
        }
        Analytics.AnalyticsBuilder BuilderParamExt = Analytics.createBuilderWithPageAndTrack()
                .pageType("报料详情页")
                .selfObjectId(detail.getId())
                .eventObjectName(detail.getTitle())
                .eventObjectClassId(detail.getAccount_info().getAccount_id())
                .eventObjectClassName(detail.getAccount_info().getAccount_nick_name())
                .eventObjectName(detail.getTitle())
                .eventLinkUrl(detail.getUrl())
                .eventObjectType(EventObjectType.C91.getCode())
                .ext(new Analytics.AnalyticsExtBuilder().contentType(1).build());
        UmengShareBuilder umengShareBuilder = new UmengShareBuilder()
                .setAnalyticaBuilder(BuilderParamExt)
                .setTitle(detail.getTitle())
                .setContent(TextUtils.isEmpty(detail.getContent()) ? "来自" + getString(R.string.app_name) + "·记者帮" : detail.getContent())
                .setImageUrl("https://app-stc.jalvimex.com.cn/logo/remember_logo.png")
                .setTargetUrl(detail.getUrl())
                .setPicShare(Boolean.FALSE)
                .setCustomShareMediaList(getShareMediaList())
                // 本人发布且未审核通过时，只显示自定义按钮
                .setOnlySupportCustomMedia(TextUtils.equals(detail.getAccount_info().getAccount_id(), UserBiz.get().getAccountID()) && !detail.isAudited())
                .setReporterHelpDetailBean(detail)
                .setShowChatIM(detail.isAudited());

        UmengShareBean build = umengShareBuilder.build();
        UmengShareUtils.getInstance().startShare(ReporterHelpDetailActivity.this, build, new OnShareCallback() {
            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA media) {
                switch (media) {
                    // Audited reports cannot be deleted here. The dialog sends the user to the
                    // feedback page instead. Unaudited ones go to the delete confirmation.
                    case DELETE:
                        if (detail.isAudited()) {
                            new ZBDialog.Builder(ReporterHelpDetailActivity.this)
                                    .setMessage("该报料已被接收处理，如需删除，请联系工作人员")
                                    .setLeftText("取消")
                                    .setRightText("去联系")
                                    .setRightClickListener(v -> {
                                        Nav.with(ReporterHelpDetailActivity.this).to(getString(R.string.router_path_native_feedback));
                                    })
                                    .create().show();
                        } else {
                            showDeleteDialog();
                        }
                        break;
                    case HELP_FEEDBACK:
                        Analytics.createBuilderWithPageAndTrack("800007", "报料详情页", false)
                                .eventName("点击帮助反馈")
                                .selfObjectId(detail.getId())
                                .eventObjectName(detail.getTitle())
                                .eventLinkUrl(detail.getUrl())
                                .eventObjectClassName(detail.getAccount_info().getAccount_nick_name())
                                .eventObjectClassId(detail.getAccount_info().getAccount_id())
                                .eventObjectType(EventObjectType.C91.getCode())
                                .ext(new Analytics.AnalyticsExtBuilder().contentType(1).build())
                                .build()
                                .report();
                        break;
                    case COPY_LINK:
                        Analytics.createBuilderWithPageAndTrack("A0030", "报料详情页", false)
                                .eventName("点击复制链接")
                                .selfObjectId(detail.getId())
                                .eventObjectName(detail.getTitle())
                                .eventLinkUrl(detail.getUrl())
                                .eventObjectClassName(detail.getAccount_info().getAccount_nick_name())
                                .eventObjectClassId(detail.getAccount_info().getAccount_id())
                                .eventObjectType(EventObjectType.C91.getCode())
                                .ext(new Analytics.AnalyticsExtBuilder().contentType(1).build())
                                .build().report();
                        break;
                    default:
                        break;
                }
            }
        });

        // Reported after the share panel has been started.
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("800018", "报料详情页")
                .eventName("点击分享");
        builder.build().report();
    }

    /**
     * 获取报料的分享列表
     */
    private List<CUSTOM_SHARE_MEDIA> getShareMediaList() {
        List<CUSTOM_SHARE_MEDIA> shareMediaList = new ArrayList<>();

        if (TextUtils.equals(detail.getAccount_info().getAccount_id(), UserBiz.get().getAccountID())) {
            shareMediaList.add(CUSTOM_SHARE_MEDIA.DELETE);
        }
        if (detail.isAudited()) {
            shareMediaList.add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK);
            shareMediaList.add(CUSTOM_SHARE_MEDIA.COPY_LINK);
        }
        return shareMediaList;
    }

    /**
     * Cancels any running animation first, so two animators never drive translationY together.
     * Equal start and end values stop after that cancel. Otherwise the move lasts 200 ms, after
     * the given delay.
     */
    public final void animateFloatingButton(int delayTime, float start, float end) {
        cancelAnimator();
        if (start == end) {
            return;
        }
        animator = ObjectAnimator.ofFloat(binding.moduleDetailIvReporterHelp, View.TRANSLATION_Y.getName(), start, end);
        if (delayTime > 0) {
            animator.setStartDelay(delayTime);
        }
        animator.setDuration(200L);
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * The single floating-button animator. It is null when none is running and is cancelled in
     * onDestroy.
     */
    public ObjectAnimator animator;

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped, so dialogs or pages are not opened twice.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == binding.moduleDetailHelpDetailTopBarBack) {
            finish();
        } else if (v == binding.moduleDetailHelpDetailTopBarMore) {
            showShareDialog();
        } else if (v == binding.moduleDetailIvReporterHelp) {
            String browserUrl = null;
            ResourceBiz resourceBiz = SettingBiz.get().getResourceBiz();
            // Same configuration test as in renderDetail, so the remote URL is used only when the
            // remote picture was shown.
            if (detail.getBiz_type() == 4 && resourceBiz != null && resourceBiz.report_resource_config != null && !TextUtils.isEmpty(resourceBiz.report_resource_config.getKhd_button_pic_url()) && !TextUtils.isEmpty(resourceBiz.report_resource_config.getKhd_button_url())) {
                browserUrl = resourceBiz.report_resource_config.getKhd_button_url();
            }
            // Falls back to a router URI with the common homepage path and a fixed nav_type query.
            if (TextUtils.isEmpty(browserUrl)) {
                Uri uri = new Uri.Builder()
                        .path(getString(R.string.router_path_native_homepage_common))
                        .appendQueryParameter("nav_type", "jizhebang").build();
                browserUrl = uri.toString();
            }
            Nav.with(this).to(browserUrl);
        }
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);

        // The collapsed toolbar height is the status bar inset plus 44dp. For example, statusBarHeight = 72 px
        // and 44dp = 132 px give 204 px.
        int minimumHeight = statusBarHeight + UIUtils.getDimensionPixelSize(this, R.dimen.dp_44);
        binding.moduleDetailCtl.setMinimumHeight(minimumHeight);
        UIExtKt.setHeight(binding.moduleDetailHelpDetailToolbar, minimumHeight);

        // The title and load placeholder are padded below the status bar, and the root is padded
        // above the navigation bar.
        UIExtKt.setPaddingTop(binding.moduleDetailHelpDetailTopBarTitle, statusBarHeight);
        UIExtKt.setPaddingTop(binding.loadPlaceholder, statusBarHeight);
        UIExtKt.setPaddingBottom(binding.getRoot(), navigationBarHeight);
    }

    @Override
    public void onDestroy() {
        // Cleanup must run before super.onDestroy, while fields and the binding are still usable.
        cancelAnimator();
        if (commentDisposable != null && !commentDisposable.isDisposed()) {
            commentDisposable.dispose();
            commentDisposable = null;
        }
        if (commentReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commentReceiver);
            commentReceiver = null;
        }
        LocalShareCountManager.getInstance().removeListener(this);
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalLikeStatusManager.getInstance().removeListener(this);
        // A positive start time means comments were still on screen, so the last period is
        // reported here.
        if (pageStartTime > 0) {
            trackCommentView();
        }
        if (analytics != null) {
            analytics.report();
        }
        super.onDestroy();
    }

    /**
     * Image media open the preview with all collected URLs and the item's index. Related articles
     * open through the shared news click handler.
     */
    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        Object data = adapter.getData(position);
        if (data instanceof ReporterHelpDetailMediaBean && !imageUrls.isEmpty()) {
            ReporterHelpDetailMediaBean mediaBean = (ReporterHelpDetailMediaBean) data;
            if (mediaBean.getType() == 0) {
                Bundle bundle = new Bundle();
                bundle.putBinder("data", new BigDataWrapper<>(imageUrls));
                bundle.putInt("position", mediaBean.getPosition());
                Nav.with(view.getContext()).setExtras(bundle).to(getString(R.string.router_path_native_detail_image_preview));
            }
        } else if (data instanceof ArticleBean) {
            ArticleBean articleBean = (ArticleBean) data;
            // Doc types 9 and 10 use the single-video route. Only the path is replaced, so the
            // article URL keeps its scheme, host and query.
            if (articleBean.getDoc_type() != 9 && articleBean.getDoc_type() != 10) {
                NewsUtils.itemClick(view.getContext(), articleBean);
            } else {
                String url = Uri.parse(articleBean.getUrl())
                        .buildUpon()
                        .path(getString(R.string.router_path_play_single_video))
                        .build().toString();
                Nav.with(view.getContext()).to(url);
            }
        }
    }

    /**
     * Reloads only when a subject already exists, the adapter is built and no subscription is
     * active, which prevents a second parallel load.
     */
    @Override
    public void onReQueryComment() {
        if (commentSubject != null && adapter != null && (commentDisposable == null || commentDisposable.isDisposed())) {
            loadComments();
            loadCommentList(true);
        }
    }

    @Override
    public void onUserFollowStatusChanged(String userId, int followStatus) {
        // Ignores other users and follow states that are already current. Only the content row is
        // redrawn.
        if (detail != null && detail.getAccount_info() != null && TextUtils.equals(detail.getAccount_info().getAccount_id(), userId) && detail.getAccount_info().getFollow_status() != followStatus) {
            detail.getAccount_info().setFollow_status(followStatus);
            if (adapter != null) {
                int contentPosition = adapter.getContentPosition();
                if (contentPosition >= 0) {
                    adapter.notifyItemChanged(adapter.getHeaderCount() + contentPosition);
                }
            }
        }
    }

    @Override
    public void onLikeStatusChanged(String id, boolean isLiked, long likeCount) {
        // Updates only when the event's id matches this report, then redraws the bottom bar's like
        // state.
        if (detail != null && TextUtils.equals(id, detail.getId())) {
            detail.setLiked(isLiked);
            detail.setLike_count(likeCount);
            binding.moduleDetailReporterHelpDetailBottomContainer.refreshPraiseState(false);
        }
    }

    @Override
    public void onShareCountChanged(String id, long shareCount) {
        // Updates the stored share count for this report only, then refreshes the bottom bar.
        if (detail != null && TextUtils.equals(id, detail.getId())) {
            detail.setShare_count(shareCount);
            binding.moduleDetailReporterHelpDetailBottomContainer.refreshShareCount();
        }
    }

    /**
     * While the list moves, the floating button slides down by 50dp at once. When it stops, the
     * button returns to 0 after 500 ms. Each stop also saves the body position and starts or stops
     * the comment-view timer.
     */
    public class OnDetailScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (binding.moduleDetailIvReporterHelp.getVisibility() == View.VISIBLE) {
                    animateFloatingButton(500, binding.moduleDetailIvReporterHelp.getTranslationY(), 0);
                }
                recordFirstVisibleItem();
                // 判断是否到达评论区
                int commentTitlePosition = adapter.getCommentTitlePosition();
                boolean isInCommentScope = commentTitlePosition >= 0 && layoutManager.findLastVisibleItemPosition() >= commentTitlePosition;
                // Entering the comment area starts timing only when not already running. Leaving
                // it reports and resets the timer.
                if (isInCommentScope && pageStartTime == 0) {
                    pageStartTime = System.currentTimeMillis();
                } else if (!isInCommentScope && pageStartTime > 0) {
                    trackCommentView();
                }
            } else {
                if (binding.moduleDetailIvReporterHelp.getVisibility() == View.VISIBLE) {
                    animateFloatingButton(0, binding.moduleDetailIvReporterHelp.getTranslationY(), UIUtils.getDimensionPixelSize(ReporterHelpDetailActivity.this, R.dimen.dp_50));
                }
            }
        }
    }

    /**
     * Both actions match on the detail's comment_like_id, not on reportId. Broadcasts for other
     * content are ignored.
     */
    public class UpdateCommentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (TextUtils.equals(action, "refresh_comment")) {
                String id = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(id) && detail != null && TextUtils.equals(id, detail.getComment_like_id())) {
                    // The new count comes from the broadcast and defaults to 0 when the extra is
                    // missing.
                    long comment_count = intent.getLongExtra("comment_count", 0);
                    detail.setComment_count(comment_count);
                    binding.moduleDetailReporterHelpDetailBottomContainer.refreshCommentCount();
                }
            } else if (TextUtils.equals(action, "user_delete_comment")) {
                String id = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(id) && detail != null && TextUtils.equals(id, detail.getComment_like_id())) {
                    // The old subscription is dropped before a new subject is created. Reloading
                    // with firstLoad false refreshes only the bottom bar's count.
                    if (commentDisposable != null && !commentDisposable.isDisposed()) {
                        commentDisposable.dispose();
                    }
                    loadComments();
                    loadCommentList(false);
                }
            }
        }
    }
}
