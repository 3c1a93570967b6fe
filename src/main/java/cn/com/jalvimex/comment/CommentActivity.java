/*
 * Shows an article's comment list and lets the user post a comment or reply through a bottom
 * dialog. onCreate wires the views, reads the article from the intent and loads the first page;
 * each successful load goes through handleCommentResponse, which sets the title and hint, builds
 * or resets the adapter, then may scroll to and reply to the comment held in ReplyCommentData.
 * That static reply target is shared by loadComments, showCommentDialog and the response handler,
 * which clears it when no reply is pending. A local broadcast keeps the article's comment count in
 * step while the screen lives.
 */
package cn.com.jalvimex.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.PresetCommentHint;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import com.selrovel.core.utils.ContextUtils;
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.adapter.CommentAdapter;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.widget.CommentDivider;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;
import com.selrovel.core.utils.click.ClickUtils;

public class CommentActivity extends DailyActivity implements com.obribex.adapter.page.b.e {

    /**
     * Article whose comments are shown; read from the intent in onCreate, then updated with the
     * comment count and preset hint from each response and from refresh broadcasts.
     */
    protected ArticleBean article;

    private RelativeLayout commentContainer;
    private TextView titleView;
    private RecyclerView contentRecycler;
    private LinearLayout fyContainer;
    private TextView hintView;
    DailyWhiteTopBarHolder topBarHolder;
    com.obribex.adapter.page.b pageHelper;
    private CommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;

    private BroadcastReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().apply(this);
        setContentView(R.layout.module_detail_comment);
        // initView must run first because loadComments binds its loading view to commentContainer,
        // and the article must be read before loadComments because the request sends the article
        // id.
        initView();
        readArticleFromIntent(getIntent());
        loadComments(true);
    }

    @Override
    protected View onCreateTopBar(ViewGroup rootView) {
        topBarHolder = BIZTopBarFactory.createDefaultWhiteNoTitle(rootView, this);
        return topBarHolder.getView();
    }

    private void readArticleFromIntent(Intent intent) {
        // When the extra is absent, article keeps its current value.
        if (intent != null && intent.hasExtra("news_detail")) {
            Bundle bundle = intent.getExtras();
            Object object = bundle.get("news_detail");
            article = (ArticleBean) object;
        }

    }

    /**
     * isFirstLoad binds a loading view over commentContainer; refreshes pass null so the list
     * stays visible. The last argument is the id of ReplyCommentData.mCommentData when it exists
     * and is not a reply, otherwise an empty string.
     */
    private void loadComments(boolean isFirstLoad) {
        new cn.com.jalvimex.comment.task.CommentListTask(new CommentCallback()).setTag(this).bindLoadViewHolder(isFirstLoad ? replaceLoad(commentContainer) : null).exe(article.getId(), 0, ReplyCommentData.mCommentData == null || ReplyCommentData.mCommentData.is_reply ? "" : ReplyCommentData.mCommentData.id);
    }

    private void initView() {
        commentContainer = findViewById(R.id.comment_container);
        titleView = findViewById(R.id.tv_title);
        fyContainer = findViewById(R.id.fy_container);
        contentRecycler = findViewById(R.id.rv_content);
        hintView = findViewById(R.id.tv_comment);

        layoutManager = new LinearLayoutManager(this);
        contentRecycler.setLayoutManager(layoutManager);
        contentRecycler.addItemDecoration(new CommentDivider(this, 0.5f, R.color.color_ececec));

        pageHelper = new com.obribex.adapter.page.b(contentRecycler);
        pageHelper.x(this);

        fyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.isFastClick flags are ignored.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                showCommentDialog();
            }
        });

        refreshReceiver = new CommentRefreshReceiver();
        // Registered here and unregistered in onDestroy, so count updates arrive only while the
        // activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("refresh_comment"));

    }

    private void showCommentDialog() {
        if (article != null)
            CommentTracker.getInstance().trackCommentClick(article);
        AnalyticsTracker sensorsParams = CommentTracker.getInstance().createAnalytics(article, true);
        // The dialog bean carries the article's tracking fields, its current comment count and its
        // preset hint.
        CommentDialogBean commentDialogBean = new CommentDialogBean(NewsUtils.getCommentId(article));
        commentDialogBean.EventChannelClassId = article.getChannel_id();
        commentDialogBean.EventChannelClassName = article.getChannel_name();
        commentDialogBean.EventLinkUrl = article.getUrl();
        commentDialogBean.EventObjectClassId = article.getAccount_id();
        commentDialogBean.EventObjectClassName = article.getAccount_nick_name();
        commentDialogBean.EventObjectId = article.getMlf_id();
        commentDialogBean.EventObjectName = article.getList_title();
        commentDialogBean.SelfObjectId = article.getId();
        commentDialogBean.commentCount = article.getComment_count();
        commentDialogBean.presetCommentHint = article.getPreset_comment_hint();
        // When ActivityTaskManager reports the task selected for this article, the task's comment
        // words are handed to the dialog.
        if (ActivityTaskManager.isTaskSelected("19", article)) {
            commentDialogBean.commentWords = ActivityTaskManager.mActivityTaskBean.mTaskCommentWords;
        }
        // A pending reply target turns the dialog into a reply; the level and ids come from which
        // of the target's top and second ids are set.
        if (ReplyCommentData.mCommentData != null && !TextUtils.isEmpty(ReplyCommentData.mCommentData.id)) {
            commentDialogBean.parent_id = ReplyCommentData.mCommentData.id;
            commentDialogBean.parent_account_id = ReplyCommentData.mCommentData.account_id;
            commentDialogBean.parent_nick_name = ReplyCommentData.mCommentData.nick_name;
            commentDialogBean.parent_author_url = ReplyCommentData.mCommentData.author_url;
            commentDialogBean.isMessageCommentReply = true;
            // Neither id set means the target is itself a root comment, so the reply is level 2
            // with the target as its top comment.
            if (TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id) && TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)) {
                commentDialogBean.comment_level = 2; // 根评
                commentDialogBean.top_comment_id = ReplyCommentData.mCommentData.id;
                commentDialogBean.second_comment_id = null;
            } else if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id) && TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)) {
                commentDialogBean.comment_level = 3; // 二级评论 ，也属于根评
                commentDialogBean.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                commentDialogBean.second_comment_id = ReplyCommentData.mCommentData.id;
            } else {
                // 属于根评下面的所有二级评论
                commentDialogBean.comment_level = 3;
                // Both ids set: the reply keeps the target's own top and second ids, so it
                // attaches under the same second-level comment.
                commentDialogBean.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                commentDialogBean.second_comment_id = ReplyCommentData.mCommentData.second_comment_id;
            }
        } else {
            // No reply target: a level 1 comment on the article, with every parent and level field
            // set explicitly.
            commentDialogBean.parent_id = null;
            commentDialogBean.parent_account_id = null;
            commentDialogBean.parent_nick_name = null;
            commentDialogBean.parent_author_url = null;
            commentDialogBean.comment_level = 1;
            commentDialogBean.top_comment_id = null;
            commentDialogBean.second_comment_id = null;
            commentDialogBean.isMessageCommentReply = false;
        }


        CommentWindowDialog commentWindowDialog = CommentWindowDialog.newInstance(commentDialogBean)
                .setAnalytics(sensorsParams)
                .setCommentListener(new CommentSubmitListener() {
                    @Override
                    public void onCommentSubmitted(CommentBean commentBean) {
                        if (contentRecycler != null && commentAdapter != null && commentBean != null) {
                            // Data index 0 sits after the header rows, so the insert is notified
                            // at getHeaderCount(); the range change rebinds the rows that shifted
                            // down.
                            commentAdapter.getData().add(0, commentBean);
                            commentAdapter.notifyItemInserted(commentAdapter.getHeaderCount());
                            commentAdapter.notifyItemRangeChanged(commentAdapter.getHeaderCount(), commentAdapter.getData().size());
                            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScrollerHelper(CommentActivity.this);
                            // Target 0 is the first adapter row, so the scroll brings the headers
                            // and the new comment into view.
                            smoothScroller.setTargetPosition(0);
                            layoutManager.startSmoothScroll(smoothScroller);
                        }
                    }
                });

        // commitAllowingStateLoss lets the dialog be added even after the activity's state was
        // saved, where commit would throw.
        CommentActivity.this.getSupportFragmentManager().beginTransaction().add(commentWindowDialog,
                CommentWindowDialog.class.getSimpleName())
                .commitAllowingStateLoss();

    }

    /**
     * Keeps the article's comment count in step with counts broadcast elsewhere, so the next
     * dialog gets the current value.
     */
    private class CommentRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (TextUtils.equals("refresh_comment", intent.getAction())) {
                String id = intent.getStringExtra("id");
                // Only broadcasts whose id equals this article's comment id apply; a missing count
                // extra sets the count to 0.
                if (!TextUtils.isEmpty(id) && TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    int commentCount = intent.getIntExtra("comment_count", 0);
                    article.setComment_count(commentCount);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads without the full-screen loading view.
        loadComments(false);
    }

    @Override
    protected void onDestroy() {
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    /**
     * Receives CommentListTask results for both the first load and refreshes.
     */
    private class CommentCallback extends APIExpandCallBack<CommentResponse> {

        @Override
        public void onSuccess(CommentResponse commentResponse) {
            if (commentResponse == null) {
                return;
            }
            handleCommentResponse(commentResponse);
        }

        @Override
        public void onAfter() {
            super.onAfter();
            if (pageHelper != null && pageHelper.t()) {
                pageHelper.z(false);
            }
        }

        @Override
        public void onError(String errorMsg, int code) {
            // Code 200101 ends without a toast; every other error shows its message.
            if (code == 200101) return;
            ZBToast.showShort(CommentActivity.this, errorMsg);
        }
    }

    private void handleCommentResponse(CommentResponse commentResponse) {
        // The title prefers the response's shared article list title, then the article's doc
        // title; with neither, the current title is left as is.
        if (commentResponse != null && commentResponse.getShare_article_info() != null && !TextUtils.isEmpty(commentResponse.getShare_article_info().getList_title())) {
            titleView.setText(commentResponse.getShare_article_info().getList_title());
        } else if (article != null && !TextUtils.isEmpty(article.getDoc_title())) {
            titleView.setText(article.getDoc_title());
        }
        if (commentResponse != null && article != null) {
            // Stored on the article so showCommentDialog passes the latest count and hint.
            article.setComment_count(commentResponse.getComment_count());
            article.setPreset_comment_hint(commentResponse.getPreset_comment_hint());
            updateHint(article.getPreset_comment_hint());
        }
        setupAdapter(commentResponse);
        // Posted so the scroll and dialog run after the adapter set up above has been laid out.
        contentRecycler.post(new Runnable() {
            @Override
            public void run() {
                if (ReplyCommentData.mCommentData != null) {
                    // With an article comment_level of 0 the reply data is cleared without
                    // scrolling.
                    if (article.getComment_level() != 0) {
                        // The target position is a data index; adding the header count turns it
                        // into an adapter position.
                        int position = commentAdapter.getTargetPosition() + commentAdapter.getHeaderCount();
                        if (position > -1) {
                            contentRecycler.smoothScrollToPosition(position);
                        }
                        // 需要回复时打开评论弹窗，否则清空回复数据
                        if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.id) && ReplyCommentData.mCommentData.is_reply) {

                            // mCommentData is kept here because showCommentDialog reads the reply
                            // target from it.
                            showCommentDialog();

                        } else {
                            ReplyCommentData.mCommentData = null;
                        }

                    } else {
                        ReplyCommentData.mCommentData = null;
                    }
                }

            }
        });

    }

    private void setupAdapter(CommentResponse commentResponse) {
        // The first response builds the adapter with the page helper's item view as refresh
        // header, a CommentHeaderHolder header and an empty-state view; later responses only reset
        // its data.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(contentRecycler, article, commentResponse);
            commentAdapter.setHeaderRefresh(pageHelper.getItemView());
            commentAdapter.addHeaderView(new cn.com.jalvimex.comment.holder.CommentHeaderHolder(contentRecycler).itemView);
            commentAdapter.setEmptyView(new com.obribex.adapter.page.a(contentRecycler, com.obribex.adapter.page.a.a_2.e().d(getString(R.string.module_comment_empty_tip)).f(R.mipmap.module_biz_ic_empty_content)).itemView);
            contentRecycler.setAdapter(commentAdapter);
        } else {
            commentAdapter.resetData(commentResponse);
        }
        // Runs in both branches so the adapter holds the latest response.
        commentAdapter.setResponse(commentResponse);
    }


    /**
     * For a non-English context a non-empty comment_prompt wins over global_prompt; in English,
     * with a null hint, or when the chosen prompt is empty, the default hint resource is shown.
     */
    public void updateHint(PresetCommentHint presetCommentHint) {
        String hint = "";
        if (presetCommentHint != null) {
            if (!ContextUtils.isContextEnglish(this)) {
                hint = presetCommentHint.getGlobal_prompt();
                if (!TextUtils.isEmpty(presetCommentHint.getComment_prompt())) {
                    hint = presetCommentHint.getComment_prompt();
                }
            }
        }
        if (!TextUtils.isEmpty(hint)) {
            hintView.setText(hint);
        } else {
            hintView.setText(R.string.module_biz_comment_window_hint);
        }
    }
}
