/*
 * Shows the comment list of an article, given in the arguments under `ARG_ARTICLE_BEAN`, as a
 * fragment page. `onViewCreated` builds the list and a page loader that calls back into
 * `onRefresh`, then requests page 0. `CommentApiCallback` passes non-null results to
 * `onCommentsLoaded`, which updates the article, hands the preset hint to a host activity
 * implementing `CommentCallback`, refreshes the adapter and scrolls to the target position. Count
 * changes reach a host that implements `CommentCountListener`, both from responses and from
 * matching "refresh_comment" broadcasts. Requests are tagged with this fragment and cancelled in
 * `onDestroyView`.
 */
package cn.com.jalvimex.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.adapter.CommentAdapter;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;
import cn.com.jalvimex.comment.widget.CommentDivider;

import com.obribex.adapter.page.a;

/**
 * 视频评论页
 */
public class VideoCommentFragment extends DailyFragment implements com.obribex.adapter.page.b.e {

    public static final String TAG_COMMENT = "fragment_detail_comment";
    /**
     * Callers must put the article under this key; `onCreate` reads it from there.
     */
    public static final String ARG_ARTICLE_BEAN = "fragment_detail_bean";

    private RecyclerView commentList;
    /**
     * 稿件
     */
    private ArticleBean article;
    /**
     * 评论数据列表适配器
     */
    private CommentAdapter adapter;
    /**
     * 分页控制器
     */
    private com.obribex.adapter.page.b pageLoader;
    /**
     * 列表视图管理器
     */
    private LinearLayoutManager layoutManager;
    /**
     * 刷新评论通知接收器
     */
    private BroadcastReceiver refreshReceiver;
    /**
     * Set in `onAttach` only when the host context implements the interface; otherwise count
     * changes are not reported.
     */
    private CommentCountListener commentCountListener;

    /**
     * 评论数量变化回调
     */
    public interface CommentCountListener {
        void onCommentCountChanged(int commentCount);
    }

    /**
     * 更新评论数据
     *
     * @param info 评论数据
     */
    private void updateAdapter(CommentResponse info) {
        // The first response builds the adapter with the page loader's view as refresh header plus
        // an empty view. Later responses go through `updateData` and then `bindResponse` on the
        // same adapter.
        if (adapter == null) {
            adapter = new CommentAdapter(commentList, article, info);
            adapter.setHeaderRefresh(pageLoader.getItemView());
            adapter.setEmptyView(new a(commentList,
                    a.a_2.e()
                            .d(getString(R.string.module_comment_empty_tip))
                            .f(R.mipmap.module_biz_ic_empty_content)
            ).itemView);
            commentList.setAdapter(adapter);
        } else {
            adapter.updateData(info);
        }
        adapter.bindResponse(info);
    }

    /**
     * 加载评论列表
     */
    private void requestComments(boolean replaceLoadView) {
        // A load view from `replaceLoad` is bound only for the first load. `onRefresh` passes
        // false, so a refresh binds none. The third argument follows the same rule as in the
        // dialog: empty unless a pending target is not a reply.
        new CommentFloorListTask(new CommentApiCallback())
                .setTag(this)
                .bindLoadViewHolder(replaceLoadView ? replaceLoad(commentList) : null)
                .exe(
                        article.getId(),
                        0,
                        (ReplyCommentData.mCommentData == null || ReplyCommentData.mCommentData.is_reply) ? "" : ReplyCommentData.mCommentData.id);
    }

    /**
     * 当评论数据加载后，更新界面数据
     *
     * @param info 评论数据
     */
    private void onCommentsLoaded(CommentResponse info) {
        if (info != null) {
            article.setComment_count(info.getComment_count());
            article.setPreset_comment_hint(info.getPreset_comment_hint());
        }
        // The host activity gets the hint only if it implements `CommentCallback`; it receives
        // null when none is known yet.
        if (getActivity() instanceof CommentCallback) {
            CommentCallback callback = (CommentCallback) getActivity();
            callback.updatePresetHint(article.getPreset_comment_hint());
        }
        updateAdapter(info);
        commentList.post(new Runnable() {
            @Override
            public void run() {
                // Header rows are added to turn the adapter's scroll position into a list
                // position, and a negative sum skips the scroll. This runs after every load,
                // including refreshes.
                int position = adapter.getScrollPosition() + adapter.getHeaderCount();
                if (position > -1) {
                    commentList.smoothScrollToPosition(position);
                }
            }
        });
    }

    /**
     * Lets the host put a just-submitted comment at the top. Data index 0 maps to adapter position
     * `getHeaderCount()`, and the scroll to position 0 shows it. Calls made before the view or
     * adapter exist, or with null, are ignored.
     */
    public void insertComment(final CommentBean comment) {
        if (commentList != null && adapter != null && comment != null) {
            adapter.getData().add(0, comment);
            adapter.notifyItemInserted(adapter.getHeaderCount());
            adapter.notifyItemRangeChanged(adapter.getHeaderCount(), adapter.getData().size());
            RecyclerView.SmoothScroller scroller = new LinearSmoothScrollerHelper(getActivity());
            scroller.setTargetPosition(0);
            layoutManager.startSmoothScroll(scroller);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommentCountListener) {
            this.commentCountListener = (CommentCountListener) context;
        }

        // Registered on each attach and paired with the unregister in `onDetach`.
        refreshReceiver = new RefreshCommentReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, new IntentFilter("refresh_comment"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            article = (ArticleBean) getArguments().getSerializable(ARG_ARTICLE_BEAN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_detail_fragment_video_comment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消评论接口调用
        APICallManager.get().cancel(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onRefresh() {
        // Posted to the list so the request starts on the next pass of the main thread.
        commentList.post(new Runnable() {
            @Override
            public void run() {
                requestComments(false);
            }
        });
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commentList = (RecyclerView) findViewById(R.id.lv_notice);
        layoutManager = new LinearLayoutManager(getActivity());
        commentList.setLayoutManager(layoutManager);
        commentList.addItemDecoration(new CommentDivider(getActivity(), 0.5f, 15, 15, R.color.color_ececec));
        pageLoader = new com.obribex.adapter.page.b(commentList);
        // This fragment becomes the page loader's listener, which is how `onRefresh` gets called.
        pageLoader.x(this);

        requestComments(true);
    }

    /**
     * 接收刷新评论通知
     */
    private class RefreshCommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null &&
                    TextUtils.equals("refresh_comment", intent.getAction())) {
                String articleId = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(articleId) &&
                        TextUtils.equals(articleId, NewsUtils.getCommentId(article))) {
                    int commentCount = intent.getIntExtra("comment_count", 0);
                    // The article is checked here because the broadcast can arrive before
                    // `onCreate` has read it.
                    if (article != null) {
                        article.setComment_count(commentCount);
                    }
                    if (commentCountListener != null) {
                        commentCountListener.onCommentCountChanged(commentCount);
                    }
                }
            }
        }
    }

    private class CommentApiCallback extends APIExpandCallBack<CommentResponse> {
        @Override
        public void onSuccess(CommentResponse entity) {
            if (isAdded() && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                // A null entity is ignored: the list, the article and the host count all stay as
                // they were.
                if (entity == null) {
                    return;
                }
                onCommentsLoaded(entity);

                if (commentCountListener != null) {
                    commentCountListener.onCommentCountChanged(entity.getComment_count());
                }
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            // The loader gets `z(false)` only while its `t()` returns true; before `onViewCreated`
            // the loader is null and nothing happens.
            if (pageLoader != null && pageLoader.t()) {
                pageLoader.z(false);
            }
        }

        @Override
        public void onError(String message, int code) {
            // Unlike success, errors are not gated on the fragment being added, only on having a
            // context. Every code except 200101 shows a toast, and the list is left unchanged.
            if (code != 200101) {
                if (getContext() != null) {
                    ZBToast.showShort(getActivity(), message);
                }
            }
        }
    }
}
