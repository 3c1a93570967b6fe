/*
 * Shows the comment list for one article that arrives in the intent extras, and lets the user post
 * or reply through a dialog. Loading goes through CommentFloorListTask. A success passes to
 * renderResponse, which sets the title and the input hint and then builds or refreshes the
 * adapter. The static ReplyCommentData.mCommentData is shared state that picks a comment to
 * highlight or reply to. Several methods read it, and most of them clear it once it proves
 * unusable for this article. A local broadcast receiver reacts to count updates and deletions, and
 * onDestroy unregisters it and reports viewing time.
 */
package cn.com.jalvimex.comment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.callbacks.RefreshCallOwner;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.PresetCommentHint;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.type.LoadType;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.R;
import cn.com.jalvimex.comment.adapter.CommentAdapter;
import cn.com.jalvimex.comment.databinding.ModuleCommentActivityCommentDetailBinding;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.com.jalvimex.comment.holder.CommentHeader;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;
import cn.com.jalvimex.comment.utils.CommentAnalyticUtilsKt;
import cn.com.jalvimex.comment.widget.CommentDivider;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.RefreshHeader;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import kotlin.Unit;

/**
 * Loads and refreshes through RefreshHeader and the load placeholder. isRefreshing combines both
 * states for RefreshCallOwner.
 */
public class CommentActivity extends ViewBindingActivity<ModuleCommentActivityCommentDetailBinding> implements RefreshHeader.OnRefreshListener, RefreshCallOwner {
    /**
     * Set once loading has started in onCreate. onDestroy subtracts it to get the viewing
     * duration.
     */
    public long startTime;
    /**
     * Comes from the latest successful response and is used only in the onDestroy analytics
     * report.
     */
    public long commentCount;
    public ArticleBean article;
    public RefreshHeader mRefreshHeader;
    public CommentAdapter mCommentAdapter;
    public BroadcastReceiver mUpdateReceiver;
    public LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArticleFromIntent();
        initView();
        // initView runs before this check, so the receiver is already registered when a missing
        // article finishes the activity. onDestroy still unregisters it, and it skips the report
        // because article is null.
        if (article == null) {
            finish();
            return;
        }
        loadComments(LoadType.Init.INSTANCE);
        startTime = System.currentTimeMillis();
    }

    private void readArticleFromIntent() {
        Intent intent;
        if ((intent = getIntent()) == null) return;
        Bundle bundle;
        if ((bundle = intent.getExtras()) == null) return;
        try {
            // The article comes through a binder wrapper rather than a parcelled extra. A failed
            // cast or lookup is caught and leaves article null, which ends the activity.
            BigDataWrapper data = (BigDataWrapper) bundle.getBinder("data");
            if (data != null) {
                article = (ArticleBean) data.getData();
                // Replaces the object held by the wrapper with one rebuilt from its JSON form.
                // Later setters such as setComment_count then work on that rebuilt object.
                String jsonString = JsonUtils.toJson(article);
                article = JsonUtils.parseObject(jsonString, ArticleBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // 创建布局管理器
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.rvContent.setLayoutManager(mLayoutManager);
        // These dimensions give the divider its line thickness, its top padding and equal left and
        // right insets.
        int lineSize = UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5);
        int topPadding = UIUtils.getDimensionPixelSize(this, R.dimen.dp_8);
        int leftPaddingSize = UIUtils.getDimensionPixelSize(this, R.dimen.dp_15);
        mBinding.rvContent.addItemDecoration
                (
                        new CommentDivider
                                (
                                        lineSize,
                                        topPadding,
                                        leftPaddingSize,
                                        leftPaddingSize,
                                        getColor(R.color.color_ececec)
                                )
                );
        mBinding.tvComment.setOnClickListener(v ->
        {
            // Drops repeated taps in quick succession so that only one reply dialog is added.
            if (ClickTracker.isFastClick()) return;

            showReplyDialog();
        });
        // 注册刷新评论接收器
        mUpdateReceiver = new UpdateCommentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_comment");
        intentFilter.addAction("user_delete_comment");
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // reach it. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateReceiver, intentFilter);

        // retryLoad returns Unit because the placeholder expects a Kotlin function.
        mBinding.loadPlaceholder.setOnRetryClickListener(this::retryLoad);
    }

    private Unit retryLoad() {
        loadComments(LoadType.Retry.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Acts only when the intent's "id" extra matches this article's comment id. An empty id is
     * ignored for both actions.
     */
    public class UpdateCommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            String action = intent.getAction();

            if (TextUtils.equals("refresh_comment", action)) {
                String id = intent.getStringExtra("id");

                if (TextUtils.isEmpty(id)) return;

                if (!TextUtils.equals(id, NewsUtils.getCommentId(article))) return;

                // 设置评论数量
                long commentCount = intent.getLongExtra("comment_count", 0);
                // Updates only the stored count on the article. The title, the list and
                // commentCount stay as they are until the next response.
                article.setComment_count((int) commentCount);
            } else if (TextUtils.equals("user_delete_comment", action)) {
                String id = intent.getStringExtra("id");

                if (TextUtils.isEmpty(id)) return;

                if (TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    // mRefreshHeader is created in updateAdapter after the first successful load,
                    // so a deletion broadcast before then changes nothing. Scrolling to 0 first
                    // brings the refresh header into view before refreshing starts.
                    if (mRefreshHeader != null) {
                        mBinding.rvContent.scrollToPosition(0);
                        mRefreshHeader.startRefresh();
                    }
                }
            }
        }
    }

    /**
     * Init and Retry cover the list with the loading placeholder. Refresh relies on the refresh
     * header's own indicator instead.
     */
    private void loadComments(LoadType loadType) {
        if (loadType instanceof LoadType.Init || loadType instanceof LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading();
        }

        // The third argument to exe is the pending ReplyCommentData id only when that data belongs
        // to this article and is not a reply. In every other case it is null, including when the
        // data is for another article.
        new CommentFloorListTask(new APIExpandCallBack<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse response) {
                // The request can finish after the activity is gone, so both callbacks return
                // early rather than touch the views.
                if (!UIExtKt.isActivityAlive(CommentActivity.this)) return;

                mBinding.loadPlaceholder.hide();

                if (null != mRefreshHeader && mRefreshHeader.isRefreshing())
                    mRefreshHeader.finishRefresh();

                renderResponse(response);
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isActivityAlive(CommentActivity.this)) return;

                if (null != mRefreshHeader && mRefreshHeader.isRefreshing())
                    mRefreshHeader.finishRefresh();

                // A first load or a retry has no list to fall back on, so it shows the error
                // placeholder. A failed pull-to-refresh keeps the current list and only shows a
                // toast.
                if (loadType instanceof LoadType.Init || loadType instanceof LoadType.Retry)
                    mBinding.loadPlaceholder.showError();
                else
                    ZBToast.showShortTextToast(CommentActivity.this, msg);
            }
        }).exe(NewsUtils.getCommentId(article),
                null,
                ReplyCommentData.mCommentData != null
                        && NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article)
                        && !ReplyCommentData.mCommentData.is_reply
                        ? ReplyCommentData.mCommentData.id
                        : null);
    }

    @Override
    public void onRefresh() {
        // Stops any pending load-more before the list is reloaded.
        if (null != mCommentAdapter) mCommentAdapter.cancelLoadMore();

        loadComments(LoadType.Refresh.INSTANCE);
    }

    public final void renderResponse(@Nullable CommentResponse response) {
        // A null response leaves commentCount at its previous value, and the title falls back to
        // the article's doc title.
        if (null != response) commentCount = response.getComment_count();

        // 显示标题，优先使用分享文章标题
        if (null != response && null != response.getShare_article_info() && !TextUtils.isEmpty(response.getShare_article_info().getList_title()))
            mBinding.tvTitle.setText(response.getShare_article_info().getList_title());
        else if (null != article && !TextUtils.isEmpty(article.getDoc_title()))
            mBinding.tvTitle.setText(article.getDoc_title());

        // Copies the response's count and preset hint onto the article. showReplyDialog passes
        // that same article on to the dialog.
        if (null != response && null != article) {
            // 设置评论数量
            article.setComment_count((int) response.getComment_count());
            // 设置评论引导文本
            article.setPreset_comment_hint(response.getPreset_comment_hint());
            // 设置默认评论提示文本
            updatePromptHint(article.getPreset_comment_hint());
        }

        // 数据填充至列表
        updateAdapter(response);
        // 滚动列表至回复评论的目标列表项
        mBinding.rvContent.post(this::scrollToReplyTarget);
    }

    /**
     * The first call builds the adapter, the refresh header, the article header and the empty
     * view, and attaches the adapter. Later calls only pass the new response to refresh, so the
     * headers are created once.
     */
    public final void updateAdapter(@Nullable CommentResponse response) {
        if (null == mCommentAdapter) {
            mCommentAdapter = new CommentAdapter(mBinding.rvContent, article, response);
            // 初始化刷新头并添加到列表头部
            mRefreshHeader = new RefreshHeader(mBinding.rvContent, this);
            // 绑定刷新头到适配器
            mCommentAdapter.setHeaderRefresh(mRefreshHeader.getItemView());
            // 初始化文章头布局并添加到列表头部
            mCommentAdapter.addHeaderView(new CommentHeader(mBinding.rvContent).itemView);
            // 设置空页面
            mCommentAdapter.setEmptyView(new EmptyPageHolder
                    (
                            mBinding.rvContent, EmptyPageHolder.ArgsBuilder.create()
                            .withContent(getString(R.string.module_comment_empty_tip))
                            .withIconRes(R.mipmap.module_core_ic_empty_content)
                    )
                            .itemView);
            // 评论列表设置 Adapter
            mBinding.rvContent.setAdapter(mCommentAdapter);
        } else {
            mCommentAdapter.refresh(response);
        }
    }

    /**
     * 滚动列表至回复评论的目标列表项
     */
    public final void scrollToReplyTarget() {
        // Stale reply data for a different article is discarded so that it cannot affect this
        // screen or later loads.
        if (ReplyCommentData.mCommentData == null || !NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article)) {
            ReplyCommentData.mCommentData = null;
            return;
        }

        // When the article's comment_level is 0, the pending target is dropped without scrolling
        // or opening the dialog.
        if (0 == article.getComment_level()) {
            ReplyCommentData.mCommentData = null;
            return;
        }

        // 目标列表项 position
        int targetPosition = mCommentAdapter.findHighlightedIndex();
        if (targetPosition > -1) {
            // 滚动列表相对目标位置
            mBinding.rvContent.smoothScrollToPosition(targetPosition + mCommentAdapter.getHeaderCount());
        }
        // Data that still holds a reply with an id is kept and opens the reply dialog, which reads
        // it. Otherwise the data is cleared here.
        if (TextUtils.isEmpty(ReplyCommentData.mCommentData.id) || !ReplyCommentData.mCommentData.is_reply)
            ReplyCommentData.mCommentData = null;
        else
            showReplyDialog();
    }

    /**
     * Builds the dialog input from the article and from ReplyCommentData. A target with neither a
     * top nor a second-level id gives level 2 under it. A target with only a top id gives level 3,
     * with the target as the second-level parent. A target with both ids gives level 3, reusing
     * its own top and second-level ids.
     */
    private void showReplyDialog() {
        CommentDialogBean bean = new CommentDialogBean();

        bean.mArticleBean = article;

        // When ActivityTaskManager reports task "19" as selected for this article, the task's
        // comment words are preset in the dialog.
        if (ActivityTaskManager.isTaskSelected("19", bean.mArticleBean))
            bean.commentWords = ActivityTaskManager.mActivityTaskBean.getTaskCommentWords();

        if (ReplyCommentData.mCommentData != null && NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article) && !TextUtils.isEmpty(ReplyCommentData.mCommentData.id)) {
            bean.parent_id = ReplyCommentData.mCommentData.id;
            bean.parent_account_id = ReplyCommentData.mCommentData.account_id;
            bean.parent_nick_name = ReplyCommentData.mCommentData.nick_name;
            bean.parent_author_url = ReplyCommentData.mCommentData.author_url;
            bean.isMessageCommentReply = true;
            // 顶级评论
            // 回复的评论是顶级评论，发出来的就是二级评论
            if (TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id)
                    && TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)) {
                bean.comment_level = 2;
                bean.top_comment_id = ReplyCommentData.mCommentData.id;
            }
            // 二级评论
            // 回复二级评论，发出来的是三级评论
            else if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id)
                    && TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)) {
                bean.comment_level = 3;
                bean.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                bean.second_comment_id = ReplyCommentData.mCommentData.id;
            } else {
                bean.comment_level = 3;
                bean.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                bean.second_comment_id = ReplyCommentData.mCommentData.second_comment_id;
            }
        } else {
            // Without a usable target the shared data is cleared, so the dialog posts a new
            // level-1 comment.
            ReplyCommentData.mCommentData = null;
            bean.comment_level = 1;
        }

        CommentOnWindowDialog dialog = CommentOnWindowDialog.newInstance(bean).setCommentCallback(new OnCommentCallback() {
            @Override
            public void onCommentReplied(CommentBean comment) {
                // 局部刷新评论列表
                if (null != mCommentAdapter && null != comment) {
                    // The new comment goes to data index 0, which is adapter position
                    // getHeaderCount(). The range change rebinds the rows that shifted down behind
                    // it.
                    mCommentAdapter.getData().add(0, comment);
                    mCommentAdapter.notifyItemInserted(mCommentAdapter.getHeaderCount());
                    mCommentAdapter.notifyItemRangeChanged(mCommentAdapter.getHeaderCount(), mCommentAdapter.getData().size());

                    LinearSmoothScrollerHelper smoothScroller = new LinearSmoothScrollerHelper(CommentActivity.this);
                    // Scrolls to adapter position 0, the very top of the list including the
                    // headers.
                    smoothScroller.setTargetPosition(0);
                    mLayoutManager.startSmoothScroll(smoothScroller);

                    // 评论发布
                    CommentAnalyticUtilsKt.reportCommentPublish(article, comment, "新闻详情页");
                }
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, for example when a reply target opens it through a posted scroll.
        getSupportFragmentManager().beginTransaction().add(dialog, CommentOnWindowDialog.class.getSimpleName())
                .commitAllowingStateLoss();
        CommentAnalyticUtilsKt.reportCommentInputClick(article, "新闻详情页");
    }

    /**
     * A non-empty comment_prompt overrides global_prompt. English pages skip both presets. An
     * empty result falls back to the default hint string.
     */
    public void updatePromptHint(PresetCommentHint preset_comment_hint) {
        String presetText = "";
        if (null != preset_comment_hint && !ContextUtils.isActivityEnglish(this)) {
            presetText = preset_comment_hint.getGlobal_prompt();
            if (!TextUtils.isEmpty(preset_comment_hint.getComment_prompt()))
                presetText = preset_comment_hint.getComment_prompt();
        }

        if (!TextUtils.isEmpty(presetText))
            mBinding.tvComment.setText(presetText);
        else
            mBinding.tvComment.setText(R.string.module_biz_comment_window_hint);
    }

    @Override
    public boolean isRefreshing() {
        // Reports busy during a header refresh and also while the first-load or retry placeholder
        // is loading.
        return (mRefreshHeader != null && mRefreshHeader.isRefreshing()) || mBinding.loadPlaceholder.isLoading();
    }

    @Override
    public void onDestroy() {
        if (null != mUpdateReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateReceiver);

        // The duration is reported in whole seconds, so 95,400 ms becomes 95. commentCount is 0 if
        // no load ever succeeded.
        if (null != article) {
            long readDuration = System.currentTimeMillis() - startTime;
            Analytics.createBuilderWithPageAndTrack("580006", "", Boolean.FALSE)
                    .eventName("评论区展示").eventObjectId(article.getMlf_id())
                    .selfObjectId(article.getId())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .playDuration(readDuration / 1000)
                    .ext(new Analytics.AnalyticsExtBuilder().commentNum(commentCount).build())
                    .build().report();
        }
        super.onDestroy();
    }
}
