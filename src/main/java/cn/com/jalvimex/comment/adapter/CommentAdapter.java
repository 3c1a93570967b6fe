/*
 * Builds one flat list for a comment page out of a CommentResponse: hot comments first, then
 * regular comments, each followed by its loaded replies and, when more replies remain, a
 * CommentFooterBean row. bindResponse fills the list from the constructor or from refresh. Further
 * pages come through the footer load-more: onLoadMore requests the page after lastSortNumber and
 * onLoadMoreSuccess appends it. A response's top comment is highlighted where it already appears,
 * or else inserted at the head, and a timer later clears the highlight. hotComments, topComment,
 * shouldShowTopComment and lastSortNumber are the state these steps share.
 */
package cn.com.jalvimex.comment.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.RefreshCallOwner;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.HotCommentsBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.R;
import cn.com.jalvimex.comment.holder.CommentFooterHolder;
import cn.com.jalvimex.comment.holder.DetailCommentHolder;
import cn.com.jalvimex.comment.model.CommentFooterBean;
import cn.com.jalvimex.comment.model.CommentLevelType;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.ILoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.core.network.api.ApiCall;
import com.core.network.callback.ApiCallback;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommentAdapter extends BaseRecyclerAdapter implements
        LoadMoreListener<CommentResponse> {
    /**
     * View type ids returned by getAbsItemViewType and mapped to holders in onAbsCreateViewHolder.
     */
    public static final int VIEW_TYPE_COMMENT = 0x1;
    public static final int VIEW_TYPE_COMMENT_WITH_ACTIVITY = 0x2;
    public static final int VIEW_TYPE_SUB_COMMENT = 0x3;
    public static final int VIEW_TYPE_FOOTER = 0x4;

    public Context context;
    public ViewGroup recyclerView;
    public final FooterLoadMoreV2<CommentResponse> footerLoadMore;
    /**
     * Hot comments of the last bound response, kept so appendComments can skip regular comments
     * with the same id on later pages; null when the response was null.
     */
    public List<HotCommentsBean> hotComments;
    public ArticleBean article;
    /**
     * Sort number of the last comment in the most recent page, sent with the next load-more
     * request as its cursor; null until a page with comments arrives.
     */
    @Nullable public Long lastSortNumber;
    /**
     * Request started by onLoadMore, kept so cancelLoadMore can cancel it; cleared when a page
     * comes back.
     */
    public ApiCall loadMoreCall;
    /**
     * Comment to highlight from the bound response; bindResponse sets it before the list is built,
     * because addHotComments, appendComments and addSubComments compare ids against it.
     */
    public CommentBean topComment;
    /**
     * Turns false once the top comment is found inside the list, so bindResponse does not insert
     * it a second time at the head; refresh sets it back to true.
     */
    public boolean shouldShowTopComment = true;

    public CommentAdapter(
            RecyclerView recyclerView,
            ArticleBean article,
            @Nullable CommentResponse commentResponse) {
        super(new ArrayList<>());
        this.recyclerView = recyclerView;
        if (commentResponse == null) {
            this.hotComments = null;
        } else {
            this.hotComments = commentResponse.getHot_comments();
        }

        context = recyclerView.getContext();

        // The footer is registered and its state set before the first bind, so it already shows
        // Idle or NoMore for the first response.
        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
        setFooterLoadMore(footerLoadMore.getItemView());
        updateFooterState(commentResponse);

        this.article = article;
        bindResponse(commentResponse);
    }

    /**
     * True while the hosting fragment, or else the hosting activity, reports a refresh in
     * progress; false when neither implements RefreshCallOwner. Load-more uses it to stay out of
     * the way of a full refresh.
     */
    private boolean isOwnerRefreshing() {
        Fragment currentFragment = UIExtKt.findFragment(recyclerView);
        if (currentFragment instanceof RefreshCallOwner) {
            return ((RefreshCallOwner) currentFragment).isRefreshing();
        } else {
            Activity activity = ContextUtils.getActivity(recyclerView.getContext());
            if (activity instanceof RefreshCallOwner) {
                return ((RefreshCallOwner) activity).isRefreshing();
            }
        }
        return false;
    }

    /**
     * Pending task that clears the highlight; bindResponse disposes the previous one so an index
     * taken from an older list is never used on the rebuilt one.
     */
    public Disposable highlightTimer;

    /**
     * Returns the index, in the data list without headers, of the first highlighted CommentBean,
     * or -1 if none; hot comments count too, since addHotComments passes them where a CommentBean
     * is required.
     */
    public int findHighlightedIndex() {
        int highlightIndex = -1;
        List<Object> list = getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object item = list.get(i);
            if (item instanceof CommentBean
                    && ((CommentBean) item).isNeedHighlight()) {
                highlightIndex = i;
                break;
            }
        }
        return highlightIndex;
    }

    /**
     * Clears only the first highlighted bean it meets, which matches the single index found by
     * findHighlightedIndex.
     */
    public final void clearHighlight() {
        List<Object> list = getData();
        for (Object o : list) {
            if (!(o instanceof CommentBean)) {
                continue;
            }
            CommentBean bean = (CommentBean) o;
            if (bean.isNeedHighlight()) {
                bean.setNeedHighlight(false);
                break;
            }
        }
    }

    /**
     * Appends the parent's loaded replies after it. On a first bind (append false) a reply
     * matching the top comment is highlighted and keeps the top comment from being inserted
     * separately. The list must not be empty, as its last element is read; both callers check
     * that.
     */
    public final void addSubComments(CommentBean parentComment, boolean append) {
        List<CommentBean> list = parentComment.getSubs_comment();
        for (CommentBean bean : list) {
            if (topComment != null
                    && TextUtils.equals(topComment.getId(), bean.getId())
                    && !append) {
                bean.setNeedHighlight(true);
                shouldShowTopComment = false;
                break;
            }
        }
        getData().addAll(list);
        CommentBean lastSecond = null;
        // Scan from the end for the last level-2 reply, which the footer row keeps next to the
        // last reply's sort number and top comment id.
        for (int i = list.size() - 1; i >= 0; i--) {
            CommentBean tmpComment = list.get(i);
            if (tmpComment.getComment_level() == 2) {
                lastSecond = tmpComment;
                break;
            }
        }
        CommentBean lastIndex = list.get(list.size() - 1);
        // Example: a parent with three loaded replies and subs_count 5 yields the parent, three
        // reply rows and one footer row whose child_count is 5.
        if (parentComment.getSubs_count() > 0) {//有剩余子评
            CommentFooterBean bean = new CommentFooterBean();
            bean.setSort_number(lastIndex.getSort_number());
            bean.setTop_comment_id(lastIndex.getTop_comment_id());
            if (lastSecond != null) {
                bean.setLast_second_comment(lastSecond);
            }
            bean.setChild_count(parentComment.getSubs_count());//剩余子评的个数
            bean.setSubs_comment(list);//已加载的子评
            bean.setArticle_id(NewsUtils.getCommentId(article));
            bean.setHas_more(true);
            getData().add(bean);
        }
    }

    /**
     * Adds each hot comment followed by its replies; a hot comment matching the top comment is
     * highlighted whatever the page, as there is no append flag here.
     */
    public final void addHotComments(List<HotCommentsBean> beans) {
        for (HotCommentsBean bean : beans) {
            if (topComment != null
                    && TextUtils.equals(topComment.getId(), bean.getId())) {
                bean.setNeedHighlight(true);
                shouldShowTopComment = false;
            }
            getData().add(bean);

            if (bean.getSubs_comment() != null
                    && !bean.getSubs_comment().isEmpty()) {
                addSubComments(bean, false);
            }
        }
    }

    /**
     * Runs on the main thread when the timer fires; does nothing if the activity is gone,
     * otherwise clears the flag and sends a payload rebind, adding the header count to turn the
     * data index into an adapter position.
     */
    public final void onHighlightTimeout(int highlightIndex, Long aLong) throws
            Exception {
        Activity activity = ContextUtils.getActivity(context);
        if (UIExtKt.isActivityAlive(activity)) {
            clearHighlight();
            notifyItemChanged(
                    highlightIndex + getHeaderCount(),
                    "payload_high_light_comment");
        }
    }

    /**
     * Rebuilds the list from a new first page: footer state and hot comments come from the new
     * response, old rows are dropped and shouldShowTopComment is reset before binding, then the
     * whole list is redrawn.
     */
    public void refresh(CommentResponse result) {
        updateFooterState(result);
        if (result == null) {
            this.hotComments = null;
        } else {
            this.hotComments = result.getHot_comments();
        }
        getData().clear();
        shouldShowTopComment = true;
        bindResponse(result);
        notifyDataSetChanged();
    }

    /**
     * Drops the page if the view is gone or a full refresh is running; in the latter case the
     * footer goes back to Idle instead of showing stale rows.
     */
    @Override
    public void onLoadMoreSuccess(
            CommentResponse resultBean, ILoadMore loadMore) {
        if (!UIExtKt.isViewAlive(recyclerView)) {
            return;
        }
        loadMoreCall = null;
        if (isOwnerRefreshing()) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            return;
        }

        updateFooterState(resultBean);

        if (resultBean != null
                && resultBean.getComments() != null
                && !resultBean.getComments().isEmpty()) {
            // The cursor comes from the page's last comment before filtering, so the next request
            // moves past it even when it is skipped as a duplicate of a hot comment.
            lastSortNumber = resultBean.getComments().get(resultBean.getComments().size() - 1).getSort_number();
            // One page adds comments, replies and reply footers, so added rows are counted as the
            // change in item count minus footer rows. Example: 10 rows before and 15 after gives
            // notifyItemRangeInserted(10, 5).
            int oldSize = getItemCount() - getFooterCount();
            appendComments(resultBean, true);
            int addedSize = getItemCount() - getFooterCount() - oldSize;
            // 在增量位置操作
            if (addedSize > 0) {
                notifyItemRangeInserted(oldSize, addedSize);
            }
        }
    }

    /**
     * Idle lets the footer ask for another page; a null response or has_more false shows NoMore.
     */
    public final void updateFooterState(CommentResponse response) {
        if (footerLoadMore != null) {
            footerLoadMore.onStateChanged(response != null
                    && response.isHas_more() ? LoadMoreState.Idle.INSTANCE
                                             :
                                             LoadMoreState.NoMore.INSTANCE);
        }
    }

    /**
     * A CommentBean with a top or second comment id is a reply unless it is a message reply; other
     * comments split on whether they carry an activity url. Non-comment items take the base
     * adapter's type.
     */
    @Override
    public int getAbsItemViewType(int position) {
        Object object = getData(position);
        if (object instanceof CommentBean) {
            CommentBean bean = (CommentBean) object;
            if (!bean.isMessageCommentReply() && (
                    !TextUtils.isEmpty(bean.getTop_comment_id())
                            || !TextUtils.isEmpty(bean.getSecond_comment_id())
            )) {
                return VIEW_TYPE_SUB_COMMENT;
            } else {
                if (TextUtils.isEmpty(bean.getActivity_url())) {
                    return VIEW_TYPE_COMMENT;
                } else {
                    return VIEW_TYPE_COMMENT_WITH_ACTIVITY;
                }
            }
        } else if (object instanceof CommentFooterBean) {
            return VIEW_TYPE_FOOTER;
        } else {
            return super.getAbsItemViewType(position);
        }
    }

    /**
     * Any view type other than footer, comment and comment-with-activity, VIEW_TYPE_SUB_COMMENT
     * included, gets a second-level DetailCommentHolder.
     */
    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new CommentFooterHolder(parent);
        } else if (viewType == VIEW_TYPE_COMMENT) {
            return new DetailCommentHolder(
                    parent,
                    context.getString(R.string.module_comment_comment_page),
                    article,
                    CommentLevelType.TYPE_FIRST_COMMENT);
        } else if (viewType == VIEW_TYPE_COMMENT_WITH_ACTIVITY) {
            return new DetailCommentHolder(
                    parent,
                    context.getString(R.string.module_comment_comment_page),
                    article,
                    CommentLevelType.TYPE_FIRST_COMMENT_WITH_H5);
        } else {
            return new DetailCommentHolder(
                    parent,
                    context.getString(R.string.module_comment_comment_page),
                    article,
                    CommentLevelType.TYPE_SECOND_COMMENT);
        }
    }

    /**
     * A rebind carrying the highlight payload only resets the comment's background and leaves the
     * rest of the row as bound; any other bind takes the full path.
     */
    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position,
            @NonNull List payloads) {
        if (payloads.contains("payload_high_light_comment") && holder instanceof DetailCommentHolder) {
            holder.itemView.setBackground(
                    ContextCompat.getDrawable(
                            ContextUtils.getActivity(context),
                            R.drawable.module_comment_bg_comment_content
                    )
            );
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * While a refresh runs no request is sent and the footer returns to Idle. Otherwise the next
     * page after lastSortNumber is fetched for the article's comment id straight from the network,
     * with a cache age of zero.
     */
    @Override
    public void onLoadMore(ApiCallback<CommentResponse> callback) {
        if (isOwnerRefreshing()) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            return;
        }
        loadMoreCall = new CommentFloorListTask(callback)
                .cacheMode("force_network")
                .cacheAge(0)
                .exe(NewsUtils.getCommentId(article), lastSortNumber);
    }

    /**
     * Adds a page of regular comments with their replies, skipping any whose id is already among
     * the hot comments. Only a first bind (append false) highlights the top comment; later pages
     * leave it alone.
     */
    public final void appendComments(CommentResponse resultBean, boolean append) {
        for (CommentBean bean : resultBean.getComments()) {
            if (hotComments != null && !hotComments.isEmpty()) {
                boolean shouldContinue = false;
                for (HotCommentsBean hot : hotComments) {
                    if (hot.getId().equals(bean.getId())) {
                        shouldContinue = true;
                        break;
                    }
                }
                if (shouldContinue) {
                    continue;
                }
            }
            if (topComment != null && TextUtils.equals(topComment.getId(), bean.getId()) && !append) {
                bean.setNeedHighlight(true);
                shouldShowTopComment = false;
            }
            getData().add(bean);
            if (bean.getSubs_comment() != null && !bean.getSubs_comment().isEmpty()) {
                addSubComments(bean, append);
            }
        }
    }

    /**
     * Acts only while the footer is loading: the footer returns to Idle so a later scroll can
     * retry, and the pending request is cancelled.
     */
    public void cancelLoadMore() {
        if (footerLoadMore != null && footerLoadMore.isLoading()) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            if (loadMoreCall != null) {
                loadMoreCall.cancel();
            }
            loadMoreCall = null;
        }
    }

    /**
     * A null response leaves the list untouched. Hot comments go in before regular ones, and the
     * top comment is put at index 0, not commentable, only when neither pass found it.
     */
    public void bindResponse(CommentResponse resultBean) {
        if (resultBean == null) {
            return;
        }
        boolean hasHot = hotComments != null && !hotComments.isEmpty();
        boolean hasComments = resultBean.getComments()
                != null && !resultBean.getComments().isEmpty();
        topComment = resultBean.getTop_comment();
        if (hasHot) {
            addHotComments(hotComments);
        }
        if (hasComments) {
            lastSortNumber = resultBean.getComments()
                    .get(resultBean.getComments().size() - 1)
                    .getSort_number();
            appendComments(resultBean, false);
        }
        if (topComment != null && shouldShowTopComment) {
            topComment.setNeedHighlight(true);
            topComment.setCanComment(false);
            getData().add(0, topComment);
        }

        if (highlightTimer != null && !highlightTimer.isDisposed()) {
            highlightTimer.dispose();
            highlightTimer = null;
        }

        // The timer is observed on the main thread because onHighlightTimeout notifies the
        // adapter.
        int highlightIndex = findHighlightedIndex();
        if (highlightIndex > -1) {
            // 3 秒后取消高亮
            highlightTimer = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> onHighlightTimeout(highlightIndex, aLong));
        }
    }
}
