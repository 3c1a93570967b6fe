/*
 * Shows a bottom-sheet dialog with the comment list of one article, which `newInstance` passes in
 * through the arguments. `onViewCreated` reads the article, sets up the list and requests the
 * first page through `CommentFloorListTask`. The callback hands the response to `showComments`,
 * which copies the count and the preset hint into the article and builds the adapter once. If the
 * shared static `ReplyCommentData.mCommentData` holds a target, `showComments` then scrolls to it
 * and either opens the reply composer or clears the target. Tapping the bottom bar opens
 * `CommentWindowDialog` as a child fragment, and each submitted comment is forwarded to the outer
 * listener and inserted at the top of the list. A local "refresh_comment" broadcast, registered in
 * `onAttach` and unregistered in `onDetach`, updates the count label for the matching article.
 */
package cn.com.jalvimex.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.OnDialogSlideChangeListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.PresetCommentHint;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import com.selrovel.core.utils.ContextUtils;
import cn.com.jalvimex.biz.core.utils.CustomScrollLayoutManager;
import cn.com.jalvimex.biz.core.utils.DialogSlideHelper;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.adapter.CommentAdapter;
import cn.com.jalvimex.comment.model.CommentDialogBean;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;
import cn.com.jalvimex.comment.widget.CommentDivider;

import com.obribex.adapter.page.a;
import com.selrovel.core.utils.t;

/**
 * 短视频评论弹窗
 */
public class ShortVideoCommentDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private RecyclerView commentList;
    private RelativeLayout commentBar;
    private ImageView closeButton;
    private TextView commentHintView;
    private TextView commentCountView;
    /**
     * Read from the arguments before anything else runs. It is updated in place with the latest
     * count and hint, so the composer opened later starts from current values.
     */
    private ArticleBean article;
    /**
     * Created lazily on the first response and reused for later ones.
     */
    private CommentAdapter adapter;
    private RelativeLayout bottomContainer;
    /**
     * Outer listener that receives every comment submitted from the composer this dialog opens.
     */
    private CommentSubmitListener commentListener;
    private BroadcastReceiver refreshReceiver;
    private CustomScrollLayoutManager layoutManager;
    private RelativeLayout container;
    /**
     * Must be set before the view is created, because `initView` hands it to `DialogSlideHelper`
     * only once.
     */
    private OnDialogSlideChangeListener slideChangeListener;

    /**
     * 展示评论列表
     */
    private void showComments(CommentResponse info) {
        // `info` can be null here because the success callback passes the entity unchecked; the
        // article then keeps its previous count and hint.
        if (info != null) {
            article.setComment_count(info.getComment_count());
            article.setPreset_comment_hint(info.getPreset_comment_hint());
        }

        boolean isEn = ContextUtils.isContextEnglish(getActivity());

        // The preset hint is applied only outside an English context. `comment_prompt` overrides
        // `global_prompt`: global "A" with comment "" gives "A", and comment "B" gives "B". If
        // both are empty, the layout's hint stays.
        if (info != null && info.getPreset_comment_hint() != null && !isEn) {
            PresetCommentHint hint = info.getPreset_comment_hint();
            String value = hint.getGlobal_prompt();
            if (!TextUtils.isEmpty(hint.getComment_prompt())) {
                value = hint.getComment_prompt();
            }
            if (!TextUtils.isEmpty(value)) {
                commentHintView.setHint(value);
            }
        }

        // A count of zero leaves the label as it was instead of writing 0.
        if (info != null && info.getComment_count() > 0) {
            commentCountView.setText(FormatUtils.getCountGeneral(getActivity(), info.getComment_count()));
        }

        // The first response builds the adapter and its empty view; later calls only rebind the
        // response.
        if (adapter == null) {
            adapter = new CommentAdapter(commentList, article, info);
            adapter.setEmptyView(new a(commentList, a.a_2.e().d(getString(R.string.module_comment_empty_tip)).f(R.mipmap.module_biz_ic_empty_content)).itemView);
            commentList.setAdapter(adapter);
        }
        adapter.bindResponse(info);

        // Posted so the scroll runs after the list has laid out the new data.
        commentList.post(new Runnable() {
            @Override
            public void run() {
                if (ReplyCommentData.mCommentData != null) {
                    // Adapter scroll position plus header rows gives the list position. A negative
                    // sum, such as -1 with no headers, skips the scroll.
                    int position = adapter.getScrollPosition() + adapter.getHeaderCount();
                    if (position > -1) {
                        commentList.smoothScrollToPosition(position);
                    }

                    // A reply target with an id opens the composer, which reads the same static
                    // target, so it is not cleared here. Any other target is cleared so later
                    // loads no longer send or scroll to it.
                    if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.id) && ReplyCommentData.mCommentData.is_reply) {
                        openCommentWindow();
                    } else {
                        ReplyCommentData.mCommentData = null;
                    }
                }
            }
        });
    }

    /**
     * 从参数中获取评论的稿件
     */
    private void loadArticleArgument() {
        if (getArguments() != null) {
            // The key must match the one `newInstance` writes.
            article = (ArticleBean) getArguments().getSerializable("data");
        }
    }

    /**
     * 创建弹窗
     */
    public static ShortVideoCommentDialogFragment newInstance(final ArticleBean article) {
        ShortVideoCommentDialogFragment fragment = new ShortVideoCommentDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", article);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 界面初始化
     */
    private void initView(View view) {
        commentList = (RecyclerView) view.findViewById(R.id.rv_content);
        bottomContainer = (RelativeLayout) view.findViewById(R.id.bottom_container);
        commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        container = (RelativeLayout) view.findViewById(R.id.container);
        commentBar = (RelativeLayout) view.findViewById(R.id.rl_comment);
        commentHintView = (TextView) view.findViewById(R.id.tv_comment);

        layoutManager = new CustomScrollLayoutManager(getContext());
        commentList.setLayoutManager(layoutManager);
        commentList.addItemDecoration(new CommentDivider(getActivity(), 0.5f, 15, 15, R.color.color_ececec));
        // The slide helper gets the list, the comment bar and the layout manager; the listener
        // passed is whatever was set by this point and may be null.
        DialogSlideHelper dialogSlideHelper = new DialogSlideHelper(commentList, commentBar, layoutManager, this);
        dialogSlideHelper.setOnDialogSlideChangeListener(slideChangeListener);

        // Both taps go through `onClick`, which dispatches by view id.
        closeButton.setOnClickListener(this);
        bottomContainer.setOnClickListener(this);
    }

    /**
     * 打开评论窗口
     */
    public void openCommentWindow() {
        // The composer's event fields all come from the current article, including the count and
        // hint kept fresh by `showComments` and the receiver.
        final CommentDialogBean dialogBean = new CommentDialogBean(NewsUtils.getCommentId(article));
        dialogBean.EventChannelClassId = article.getChannel_id();
        dialogBean.EventChannelClassName = article.getChannel_name();
        dialogBean.EventLinkUrl = article.getUrl();
        dialogBean.EventObjectClassId = article.getAccount_id();
        dialogBean.EventObjectClassName = article.getAccount_nick_name();
        dialogBean.EventObjectId = article.getMlf_id();
        dialogBean.EventObjectName = article.getList_title();
        dialogBean.SelfObjectId = article.getId();
        dialogBean.commentCount = article.getComment_count();
        dialogBean.presetCommentHint = article.getPreset_comment_hint();

        // Task comment words are preset only when `ActivityTaskManager` reports task "19" selected
        // for this article.
        if (ActivityTaskManager.isTaskSelected("19", article)) {
            dialogBean.commentWords = ActivityTaskManager.mActivityTaskBean.mTaskCommentWords;
        }

        // Reply mode. The target's level is derived from which ancestor ids it carries, and
        // replies never go deeper than level 3.
        if (ReplyCommentData.mCommentData != null
                && !TextUtils.isEmpty(ReplyCommentData.mCommentData.id)) {
            dialogBean.parent_id = ReplyCommentData.mCommentData.id;
            dialogBean.parent_account_id = ReplyCommentData.mCommentData.account_id;
            dialogBean.parent_nick_name = ReplyCommentData.mCommentData.nick_name;
            dialogBean.parent_author_url = ReplyCommentData.mCommentData.author_url;
            dialogBean.isMessageCommentReply = true;

            // A target with no top and no second id is a top-level comment: the reply becomes
            // level 2 with top = target id. For example, a target id "9" gives level 2, top "9",
            // second null.
            if (TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id) &&
                    TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)) {
                dialogBean.comment_level = 2;
                dialogBean.top_comment_id = ReplyCommentData.mCommentData.id;
                dialogBean.second_comment_id = null;
            } else if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.top_comment_id) &&
                    TextUtils.isEmpty(ReplyCommentData.mCommentData.second_comment_id)) {
                dialogBean.comment_level = 3;
                dialogBean.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                dialogBean.second_comment_id = ReplyCommentData.mCommentData.id;
            } else {
                dialogBean.comment_level = 3;
                dialogBean.top_comment_id = ReplyCommentData.mCommentData.top_comment_id;
                dialogBean.second_comment_id = ReplyCommentData.mCommentData.second_comment_id;
            }

        } else {

            //一级评论
            dialogBean.parent_id = null;
            dialogBean.parent_account_id = null;
            dialogBean.parent_nick_name = null;
            dialogBean.parent_author_url = null;
            dialogBean.comment_level = 1;
            dialogBean.top_comment_id = null;
            dialogBean.second_comment_id = null;
            dialogBean.isMessageCommentReply = true;
        }

        // The outer listener is called first. The comment then goes to data index 0, which is
        // adapter position `getHeaderCount()` because headers come before the data. The range
        // refresh rebinds the shifted rows, and the scroll to position 0 brings the new item into
        // view.
        CommentWindowDialog dialog = CommentWindowDialog.create(dialogBean).setCommentSubmitListener(new CommentSubmitListener() {
            @Override
            public void onCommentSubmitted(final CommentBean comment) {
                if (commentListener != null) {
                    commentListener.onCommentSubmitted(comment);
                }
                if (commentList != null && adapter != null && comment != null) {
                    adapter.getData().add(0, comment);
                    adapter.notifyItemInserted(adapter.getHeaderCount());
                    adapter.notifyItemRangeChanged(adapter.getHeaderCount(), adapter.getData().size());
                    RecyclerView.SmoothScroller scroller = new LinearSmoothScrollerHelper(getActivity());
                    scroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(scroller);
                }
            }
        });
        // Added as a child fragment with state-loss allowed, so opening it after state is saved
        // does not throw.
        getChildFragmentManager().beginTransaction().add(dialog, CommentWindowDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 加载评论列表
     */
    public void loadComments(boolean withLoadView) {
        // A loading view over the list is created only when asked; otherwise null is bound.
        LoadViewHolder holder = null;
        if (withLoadView) {
            holder = new LoadViewHolder(commentList);
        }
        // Asks for page 0 of the article's comment id. The third argument is empty unless a
        // pending target is not a reply; then its id is sent, which `showComments` later scrolls
        // to.
        new CommentFloorListTask(new CommentResponseCallback()).setTag(this).bindLoadViewHolder(holder).exe(
                NewsUtils.getCommentId(article),
                0,
                (ReplyCommentData.mCommentData == null || ReplyCommentData.mCommentData.is_reply) ? "" : ReplyCommentData.mCommentData.id);
    }

    /**
     * 设置评论事件监听器
     */
    public void setCommentListener(CommentSubmitListener listener) {
        this.commentListener = listener;
    }

    /**
     * 接收刷新评论通知
     */
    private class RefreshCommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "refresh_comment" intents whose "id" equals this article's comment id apply. A
            // missing count extra reads as 0 and is written as such.
            if (intent != null &&
                    TextUtils.equals("refresh_comment", intent.getAction())) {
                String articleId = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(articleId) &&
                        TextUtils.equals(articleId, NewsUtils.getCommentId(article))) {
                    int commentCount = intent.getIntExtra("comment_count", 0);
                    article.setComment_count(commentCount);
                    commentCountView.setText(FormatUtils.getCountGeneral(getActivity(), commentCount));
                }
            }
        }
    }

    /**
     * 评论列表回调
     */
    private class CommentResponseCallback implements com.obribex.adapter.d<CommentResponse> {

        @Override
        public void onSuccess(CommentResponse entity) {
            // The response is async, so the UI is touched only while the fragment is added and its
            // activity is alive.
            if (isAdded() && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                showComments(entity);
                if (bottomContainer != null) {
                    // The comment bar appears only after a successful load and is hidden again on
                    // error, so the composer cannot be opened without a loaded list.
                    bottomContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onError(String message, int code) {
            if (isAdded() && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                // Every error code except 200101 shows its message as a toast.
                if (code != 200101) {
                    if (getActivity() != null) {
                        ZBToast.showShort(getActivity(), message);
                    }
                }
                if (bottomContainer != null) {
                    bottomContainer.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onCancel() {
        }
    }

    public void setSlideChangeListener(OnDialogSlideChangeListener slideChangeListener) {
        this.slideChangeListener = slideChangeListener;
    }

    @Override
    protected int getLayoutHeight() {
        // The height is three quarters of `t.r(getActivity())`, truncated to int; 2000 gives 1500.
        return (int) (t.r(getActivity()) * 0.75f);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_bottom_sheet_comment_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on each attach and paired with the unregister in `onDetach`.
        refreshReceiver = new RefreshCommentReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, new IntentFilter("refresh_comment"));
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped whenever `u.a.c()` returns true.
        if (com.selrovel.core.utils.u.a.c()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.bottom_container) {
            openCommentWindow();
        } else if (id == R.id.iv_close) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // A dim amount of 0 leaves the content behind the dialog undarkened.
                getDialog().getWindow().setDimAmount(0f);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: `initView` and `loadComments` both use the article, and
        // `loadComments` needs the list created by `initView`.
        loadArticleArgument();
        initView(view);
        loadComments(true);
    }
}
