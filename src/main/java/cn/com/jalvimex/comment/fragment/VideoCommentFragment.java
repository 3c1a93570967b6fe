/*
 * Shows the comment list for one article and keeps it in step with broadcasts about that article.
 * newInstance passes the article as a binder wrapper, and onCreate turns it into the article
 * field. onViewCreated then registers the receiver and starts the first load. Each load result
 * goes through showComments: the first result builds the adapter with its refresh header and empty
 * view, and later results refresh it. A highlighted comment is then scrolled into view. A delete
 * broadcast scrolls to the top and starts a header refresh, while onDestroyView unregisters the
 * receiver.
 */
package cn.com.jalvimex.comment.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.callbacks.RefreshCallOwner;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.type.LoadType;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment;
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.R;
import cn.com.jalvimex.comment.adapter.CommentAdapter;
import cn.com.jalvimex.comment.databinding.ModuleCommentFragmentVideoCommentBinding;
import cn.com.jalvimex.comment.impl.OnCommentChangeCallback;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;
import cn.com.jalvimex.comment.widget.CommentDivider;

import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.RefreshHeader;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import kotlin.Unit;

/**
 * 视频评论
 */
public class VideoCommentFragment extends ViewBindingFragment<ModuleCommentFragmentVideoCommentBinding> implements RefreshHeader.OnRefreshListener, RefreshCallOwner {

    public ArticleBean article;
    public CommentAdapter adapter;
    public BroadcastReceiver updateReceiver;
    public LinearLayoutManager layoutManager;
    public RefreshHeader refreshHeader;

    public static VideoCommentFragment newInstance(ArticleBean data) {
        Bundle bundle = new Bundle();
        BigDataWrapper<ArticleBean> mDataWrapper = new BigDataWrapper<>(data);
        // The bean is stored as a binder wrapper rather than as a serialized value.
        bundle.putBinder("data", mDataWrapper);
        VideoCommentFragment fragment = new VideoCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If any step throws, the exception is only printed. If the JSON round trip fails
            // after getData, article keeps the wrapper's object; if getData itself fails, article
            // stays null and loadComments does nothing.
            try {
                BigDataWrapper<ArticleBean> mDataWrapper = (BigDataWrapper) bundle.getBinder("data");
                if (null != mDataWrapper) {
                    article = mDataWrapper.getData();
                    // The bean is re-parsed from its own JSON, so the field is replaced by the
                    // result of parseObject.
                    article = JsonUtils.parseObject(JsonUtils.toJson(article), ArticleBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadComments(LoadType.Init.INSTANCE);
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvComment.setLayoutManager(layoutManager);
        mBinding.rvComment.addItemDecoration(new CommentDivider(
                UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_0_5),
                UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_8),
                UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15),
                UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15),
                getActivity().getColor(R.color.color_ececec)
        ));

        updateReceiver = new UpdateCommentReceiver();
        IntentFilter commentFilter = new IntentFilter();
        commentFilter.addAction("refresh_comment");
        commentFilter.addAction("user_delete_comment");
        // The receiver is registered each time the view is created. onDestroyView unregisters it
        // to keep registrations paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, commentFilter);

        // A retry goes through the same path as the first load, so the placeholder shows loading
        // again.
        mBinding.loadPlaceholder.setOnRetryClickListener(() -> {
            loadComments(LoadType.Retry.INSTANCE);
            return Unit.INSTANCE;
        });
    }

    private void loadComments(LoadType loadType) {
        // Without an article there is no id to query, so no load or placeholder change happens.
        if (article == null) {
            return;
        }

        // Only Init and Retry use the full-page placeholder. A Refresh relies on the refresh
        // header for feedback.
        if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
            mBinding.loadPlaceholder.showLoading();
        }
        new CommentFloorListTask(new APIExpandCallBack<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse retData) {
                // Results that arrive after the fragment is gone are dropped before they touch
                // mBinding.
                if (!UIExtKt.isFragmentAlive(VideoCommentFragment.this)) {
                    return;
                }
                mBinding.loadPlaceholder.hide();
                if (refreshHeader != null && refreshHeader.isRefreshing()) {
                    refreshHeader.finishRefresh();
                }
                showComments(retData);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (!UIExtKt.isFragmentAlive(VideoCommentFragment.this)) {
                    return;
                }
                if (refreshHeader != null && refreshHeader.isRefreshing()) {
                    refreshHeader.finishRefresh();
                }

                // Errors on Init or Retry show the placeholder's error state, which offers the
                // retry above. Errors on a Refresh keep the current list and show a toast instead.
                if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
                    mBinding.loadPlaceholder.showError();
                } else {
                    ZBToast.showShortTextToast(getActivity(), errMsg);
                }
            }
        }).exe(article.getId(), null, ReplyCommentData.mCommentData != null && NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article) && !ReplyCommentData.mCommentData.is_reply ? ReplyCommentData.mCommentData.id : null);
    }

    public final void showComments(CommentResponse retData) {
        // The count from the response is cast to int. A null response skips the article update but
        // is still passed to the activity and the adapter.
        if (retData != null) {
            article.setComment_count((int) retData.getComment_count());
            article.setPreset_comment_hint(retData.getPreset_comment_hint());
        }

        if (getActivity() instanceof OnCommentChangeCallback) {
            ((OnCommentChangeCallback) getActivity()).onCommentsLoaded(retData);
        }

        // The first result builds the adapter, the refresh header and the empty view once. Each
        // later result reuses them through refresh.
        if (adapter == null) {
            //初始化
            adapter = new CommentAdapter(mBinding.rvComment, article, retData);

            refreshHeader = new RefreshHeader(mBinding.rvComment, this);
            adapter.setHeaderRefresh(refreshHeader.getItemView());

            EmptyPageHolder emptyPageHolder = new EmptyPageHolder(mBinding.rvComment,
                    EmptyPageHolder.ArgsBuilder.create()
                            .withContent(getString(R.string.module_comment_empty_tip))
                            .withIconRes(R.mipmap.module_core_ic_empty_content));
            adapter.setEmptyView(emptyPageHolder.itemView);

            mBinding.rvComment.setAdapter(adapter);
        } else {
            adapter.refresh(retData);
        }

        //等待视图更新
        mBinding.rvComment.post(this::scrollToEnd);
    }

    public final void scrollToEnd() {
        int position = adapter.findHighlightedIndex();
        // Data index becomes adapter position by adding the header count. E.g. 1 header and index
        // 3 give position 4. Index -1 (no highlighted comment) does not scroll.
        if (position > -1) {
            mBinding.rvComment.smoothScrollToPosition(adapter.getHeaderCount() + position);
        }
    }

    public void addComment(CommentBean commentBean) {
        if (adapter != null && commentBean != null) {
            // The new comment goes to data index 0, which sits at adapter position
            // getHeaderCount(). The range change rebinds the items that shifted down. For example,
            // with one header and four comments, the insert is at position 1 and positions 1 to 4
            // are rebound.
            adapter.getData().add(0, commentBean);
            adapter.notifyItemInserted(adapter.getHeaderCount());
            adapter.notifyItemRangeChanged(adapter.getHeaderCount(), adapter.getData().size());
            LinearSmoothScrollerHelper smoothScroller = new LinearSmoothScrollerHelper(getActivity());
            // The smooth scroll targets adapter position 0, the very top of the list, so the new
            // comment comes into view.
            smoothScroller.setTargetPosition(0);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Any pending load-more is cancelled before the refresh, so the two requests do not
            // overlap.
            adapter.cancelLoadMore();
        }
        loadComments(LoadType.Refresh.INSTANCE);
    }

    @Override
    public boolean isRefreshing() {
        // Always reports false and does not consult refreshHeader.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Clearing the field makes a second call skip the unregister.
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
        super.onDestroyView();
    }

    public class UpdateCommentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals("refresh_comment", action)) {
                String id = intent.getStringExtra("id");
                // Broadcasts are ignored unless their id matches this article's comment id. A
                // missing or empty id is ignored too.
                if (TextUtils.isEmpty(id) || !TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    return;
                }
                // A missing count extra reads as 0, which is then written to the article and sent
                // to the activity.
                long count = intent.getLongExtra("comment_count", 0);
                if (article != null) {
                    article.setComment_count((int) count);
                }

                if (getActivity() instanceof OnCommentChangeCallback) {
                    ((OnCommentChangeCallback) getActivity()).onCommentCountChanged(count);
                }

            } else if (TextUtils.equals("user_delete_comment", action)) {
                String id = intent.getStringExtra("id");
                if (TextUtils.isEmpty(id) || !TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    return;
                }

                // On a delete for this article the list jumps to the top, then the refresh header
                // starts refreshing so the list is reloaded.
                mBinding.rvComment.scrollToPosition(0);

                if (refreshHeader != null) {
                    refreshHeader.startRefresh();
                }
            }
        }
    }
}
