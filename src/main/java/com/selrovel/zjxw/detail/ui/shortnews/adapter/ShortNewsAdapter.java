/*
 * Adapts one mixed list of short-news detail rows and comment-area rows to RecyclerView view types
 * and holders, keyed by each item's class. setComments builds the comment area by appending a
 * title, hot comments, regular comments and their reply footers. If the pinned comment is not
 * among the loaded items, setComments inserts it under the title. A 3-second timer later clears
 * the pinned comment's highlight flag and rebinds that row with a payload. Paging runs through a
 * lazily created footer, which calls onLoadMore with the lastSortNumber cursor; onLoadMoreSuccess
 * appends each page and moves the cursor forward.
 */
package com.selrovel.zjxw.detail.ui.shortnews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendCircleSelectedBean;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.CircleGroupBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.FilmBean;
import cn.com.jalvimex.biz.core.model.HotCommentsBean;
import cn.com.jalvimex.biz.core.model.RelatedVoteBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.holder.CommentEmptyViewHolder;
import cn.com.jalvimex.comment.holder.CommentErrorViewHolder;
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
import com.core.network.callback.ApiCallback;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.CommentTitleBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentEmptyBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentErrorBean;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsIPAddressBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsImageBean;
import com.selrovel.zjxw.detail.ui.normal.holder.CommentTitleHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.ChannelRecommendCircleSelectedHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.ChatGroupHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.RelatedFilmHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.RelatedOriginalDeclareHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.RelatedVoteHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.ShortNewsCircleHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.ShortNewsIPAddressHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.ShortNewsImageHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.ShortNewsTitleHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements LoadMoreListener so the FooterLoadMoreV2 created in updateFooter can request further
 * comment pages from this adapter and hand the results back to it.
 */
public class ShortNewsAdapter extends BaseRecyclerAdapter implements LoadMoreListener<CommentResponse> {
    
    /**
     * Comment-area view types. getAbsItemViewType returns them and onAbsCreateViewHolder maps each
     * one to a holder, so any new type must be added in both places.
     */
    public static final int VIEW_TYPE_COMMENT_TITLE = 111;// 评论Title
    public static final int VIEW_TYPE_EMPTY_COMMENT = 112;// 空评论
    public static final int VIEW_TYPE_ERROR_COMMENT = 113;// 异常评论
    public static final int VIEW_TYPE_SECOND_COMMENT = 114;// 二级评论
    public static final int VIEW_TYPE_FOOTER = 115;// Footer布局
    public static final int VIEW_TYPE_FIRST_COMMENT_H5 = 116;//一级评论H5类型
    public static final int VIEW_TYPE_ORIGINAL_DECLARE = 117;// 原创声明

    /**
     * Article-content view types, kept in a separate numeric block (101–110) from the comment
     * types (111–117).
     */
    public static final int VIEW_TYPE_IMAGE = 101;// 图片
    public static final int VIEW_TYPE_CIRCLE = 102;// 圈子
    public static final int VIEW_TYPE_TITLE = 103;// 标题
    public static final int VIEW_TYPE_RECOMMEND_CIRCLE = 104;// 频道推荐
    public static final int VIEW_TYPE_FILM = 105;// 关联影片
    public static final int VIEW_TYPE_CHAT_GROUP = 106;// 聊天群
    public static final int VIEW_TYPE_IP_ADDRESS = 107;// IP地址
    public static final int VIEW_TYPE_VOTE = 108;// 关联投票
    public static final int VIEW_TYPE_FIRST_COMMENT = 110;// 一级评论
    public RecyclerView recyclerView;
    public ArticleBean article;
    public Context context;
    /**
     * Stays -1 until showCommentError or setComments appends a CommentTitleBean; it then holds
     * that bean's index in datas. This guards against adding a second title, and the pinned
     * comment is inserted just after it.
     */
    public int commentTitlePosition = -1;//评论区域Title位置
    /**
     * Paging cursor: the sort number of the last top-level comment in the newest page. It is null
     * until a page with comments arrives, and onLoadMore passes it to CommentFloorListTask as is.
     */
    @Nullable
    public Long lastSortNumber = null;
    public FooterLoadMoreV2<CommentResponse> footerLoadMore;

    public List<HotCommentsBean> hotComments;// 热门评论
    public CommentBean topComment;// 置顶评论
    /**
     * setComments resets this to true. Any add* method that matches topComment among the loaded
     * items sets it to false, and a value still true afterwards makes setComments insert
     * topComment as a separate row.
     */
    public boolean highlightPending = true; // 控制是否还需要高亮（仅允许一次）
    public Disposable highlightTimer; // 高亮定时器
    public int highlightPosition = -1; // 高亮项位置


    /**
     * The context comes from recyclerView, so the view must be non-null here; article is later
     * used for comment ids and holder setup.
     */
    public ShortNewsAdapter(RecyclerView recyclerView, ArticleBean article, List datas) {
        super(datas);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.article = article;
    }

    /**
     * 清除所有已高亮的评论
     */
    private void clearHighlight() {
        // Only the first flagged CommentBean is cleared. HotCommentsBean is passed where
        // CommentBean is expected, so flagged hot comments are matched here too.
        for (Object obj : getData()) {
            if (obj instanceof CommentBean) {
                CommentBean comment = (CommentBean) obj;
                if (comment.isNeedHighlight()) {
                    comment.setNeedHighlight(false);
                    break; // 找到第一个即可退出
                }
            }
        }
    }

    /**
     * 添加子评论（sub comments），并处理 footer
     */
    private void addSubComments(CommentBean parentComment, boolean isLoadMore) {
        // Callers only pass parents whose reply list is non-empty, which list.get(list.size() - 1)
        // below relies on. On the first load, the first reply whose id equals topComment's is
        // flagged, and the loop stops there.
        List<CommentBean> list = parentComment.getSubs_comment();
        for (CommentBean comment : list) {
            if (topComment != null && TextUtils.equals(topComment.getId(), comment.getId()) && !isLoadMore) {
                comment.setNeedHighlight(true);
                highlightPending = false; // 避免重复高亮
                break;
            }
        }
        getData().addAll(list);

        // Scans from the end for the last reply with comment_level 2; the footer carries it as the
        // last second-level comment. Stays null if there are none.
        CommentBean secondComment = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            CommentBean bean = list.get(i);
            if (bean.getComment_level() == 2) {
                secondComment = bean;
                break;
            }
        }
        CommentBean lastComment = list.get(list.size() - 1);

        // A reply footer is appended only when the server reports subs_count > 0. Its sort_number
        // and top_comment_id come from the last reply shown, which lets the footer page on from
        // that reply.
        if (parentComment.getSubs_count() > 0) {
            CommentFooterBean commentFooterBean = new CommentFooterBean();
            commentFooterBean.setSort_number(lastComment.getSort_number());
            commentFooterBean.setTop_comment_id(lastComment.getTop_comment_id());
            if (secondComment != null) {
                commentFooterBean.setLast_second_comment(secondComment);
            }
            commentFooterBean.setChild_count(parentComment.getSubs_count());
            commentFooterBean.setSubs_comment(list);
            commentFooterBean.setArticle_id(NewsUtils.getCommentId(article));
            commentFooterBean.setHas_more(true);
            getData().add(commentFooterBean);
        }
    }

    /**
     * 添加热门评论列表
     */
    private void addHotComments(List<HotCommentsBean> hotComments) {
        // Null entries are skipped. A hot comment whose id equals topComment's is flagged and
        // clears highlightPending, so setComments will not insert the pinned comment a second
        // time.
        for (HotCommentsBean bean : hotComments) {
            if (bean != null) {
                if (topComment != null && TextUtils.equals(topComment.getId(), bean.getId())) {
                    bean.setNeedHighlight(true);
                    highlightPending = false;
                }
                getData().add(bean);
                if (bean.getSubs_comment() != null && !bean.getSubs_comment().isEmpty()) {
                    addSubComments(bean, false); // 处理子评论
                }
            }
        }
    }

    /**
     * 添加普通评论列表（排除热门评论）
     */
    private void addComments(CommentResponse data, boolean isLoadMore) {
        // Regular comments whose ids match a stored hot comment are dropped, because the hot
        // comment is already a row. Example: hot ids {A, B} and page [A, C] give only C plus its
        // replies.
        List<CommentBean> comments = data.getComments();
        for (CommentBean bean : comments) {
            if (bean == null) {
                continue;
            }
            // 排除已添加的热门评论
            if (hotComments != null && !hotComments.isEmpty()) {
                boolean isDuplicate = false;
                for (HotCommentsBean hot : hotComments) {
                    if (hot != null && hot.getId().equals(bean.getId())) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (isDuplicate) {
                    continue;
                }
            }
            // Highlighting happens only on the first load. A pinned comment that shows up in a
            // later page is appended without a flag.
            if (topComment != null && TextUtils.equals(topComment.getId(), bean.getId())) {
                if (!isLoadMore) {
                    bean.setNeedHighlight(true);
                    highlightPending = false;
                }
            }
            getData().add(bean);
            if (bean.getSubs_comment() != null && !bean.getSubs_comment().isEmpty()) {
                addSubComments(bean, isLoadMore); // 处理子评论
            }
        }
    }

    /**
     * 加载更多评论数据（上拉加载）
     */
    @Override
    public void onLoadMoreSuccess(CommentResponse data, ILoadMore loadMore) {
        // Results that arrive after the list view has gone are ignored entirely, including the
        // footer state update.
        if (!UIExtKt.isViewAlive(recyclerView)) {
            return;
        }
        // The footer state is set before the empty check, so the footer leaves its loading state
        // even for an empty or null page. For example, null data or has_more false gives NoMore.
        LoadMoreState loadMoreState = (data != null && data.isHas_more()) ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE;
        loadMore.onStateChanged(loadMoreState);
        // 数据为空，更新状态后直接返回
        if (data == null || data.getComments() == null || data.getComments().isEmpty()) {
            return;
        }
        // 更新最后一条评论的排序号
        this.lastSortNumber = data.getComments().get(data.getComments().size() - 1).getSort_number();
        // Footer views are left out of both counts, so the new rows are reported at the position
        // just before the load-more footer. Example: count 21 with 1 footer gives 20; adding 5
        // comments gives notifyItemRangeInserted(20, 5).
        int oldItemCount = getItemCount() - getFooterCount(); // 不包含 footer 项的数量
        addComments(data, true);
        int newItemCount = getItemCount() - getFooterCount();
        int diff = newItemCount - oldItemCount;
        if (diff > 0) {
            notifyItemRangeInserted(oldItemCount, diff);
        }
    }

    /**
     * 更新加载更多 footer 状态
     */
    public void updateFooter(boolean isShow, boolean hasMore) {
        // The footer is created and attached once, then only its state changes. Hiding it removes
        // the view and drops the reference, so a later show builds a new footer.
        if (isShow) {
            if (footerLoadMore == null) {
                footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
                addFooterView(footerLoadMore.getItemView());
            }
            footerLoadMore.onStateChanged(hasMore ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE);
        } else {
            if (footerLoadMore != null) {
                removeFooterView(footerLoadMore.itemView);
                footerLoadMore = null; // 释放 footer 引用
            }
        }
    }

    /**
     * 设置评论错误状态
     */
    public void showCommentError() {
        // 避免重复添加错误状态
        for (Object item : datas) {
            if (item instanceof NewsCommentErrorBean) {
                return;
            }
        }
        // 隐藏 footer
        updateFooter(false, false);
        // Example: with 8 items and no title yet, the title goes to index 8 and the error row to
        // 9, then notifyItemRangeInserted(8, 2) runs.
        int currentSize = datas.size();
        // 添加评论 Title（如果尚未添加）
        if (commentTitlePosition < 0) {
            datas.add(new CommentTitleBean(UIUtils.getDimensionPixelSize(context, R.dimen.dp_15), article));
            commentTitlePosition = currentSize;
        }
        // 添加评论错误项
        datas.add(new NewsCommentErrorBean());
        int diff = datas.size() - currentSize;
        if (diff > 0) {
            notifyItemRangeInserted(currentSize, diff);
        }
    }

    /**
     * 设置评论数据（首次加载）
     */
    public void setComments(CommentResponse data) {
        // Everything from currentSize onward is reported as inserted at the end, so the title,
        // comments and footers appended below are all covered by one notification.
        int currentSize = this.datas.size();
        // 如果尚未添加评论 Title，则添加 Title
        if (commentTitlePosition < 0) {
            datas.add(new CommentTitleBean(UIUtils.getDimensionPixelSize(context, R.dimen.dp_15), article));
            commentTitlePosition = currentSize;
        }
        // An empty response means data is null or both lists are null or empty. It gets a
        // placeholder row and no load-more footer.
        if (data == null || (data.getHot_comments() == null || data.getHot_comments().isEmpty())
                && (data.getComments() == null || data.getComments().isEmpty())) {
            // 添加空评论占位项
            datas.add(new NewsCommentEmptyBean());
            updateFooter(false, false);
        } else {
            // 判断是否有热门评论和普通评论
            hotComments = data.getHot_comments();
            boolean hasHotComments = hotComments != null && !hotComments.isEmpty();
            boolean hasComments = data.getComments() != null && !data.getComments().isEmpty();
            topComment = data.getTop_comment();
            // Reset before adding, so the add* methods can record whether the pinned comment
            // turned up among the loaded items.
            highlightPending = true;
            // 添加热门评论和普通评论
            if (hasHotComments) {
                addHotComments(hotComments);
            }
            if (hasComments) {
                this.lastSortNumber = data.getComments().get(data.getComments().size() - 1).getSort_number();
                addComments(data, false);
            }
            // The pinned comment was not found among the loaded items. It goes directly below the
            // comment title at commentTitlePosition.
            if (topComment != null && highlightPending) {
                // The inserted pinned copy is flagged for highlight and has canComment set to
                // false.
                topComment.setNeedHighlight(true);
                topComment.setCanComment(false);
                getData().add(commentTitlePosition + 1, topComment);
            }
            updateFooter(true, data.isHas_more());
            // Runs after the pinned insert, so highlightPosition is an index into the data list as
            // it now stands.
            updateHighlightPosition();
        }
        // 通知数据更新
        notifyItemRangeInserted(currentSize, datas.size() - currentSize);
        // Cancels a timer from an earlier setComments call, so a stale position is not rebound
        // later.
        if (highlightTimer != null && !highlightTimer.isDisposed()) {
            highlightTimer.dispose();
            highlightTimer = null;
        }
        int pos = getHighlightPosition();
        if (pos > -1) {
            // The position is captured now; 3000 ms later the callback runs on the main thread.
            highlightTimer = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> {
                        highlightAfterDelay(pos, time);
                    });
        }
    }

    private void highlightAfterDelay(int localPos, Long timestamp) throws Exception {
        // Does nothing if the hosting activity is gone. Otherwise the flag is cleared first so
        // later full binds treat the item as unflagged. The data index is shifted by the header
        // count to get the adapter position.
        if (UIExtKt.isActivityAlive(ContextUtils.getActivity(context))) {
            clearHighlight();
            notifyItemChanged(localPos + getHeaderCount(), "payload_high_light_comment");
        }
    }

    /**
     * Records the data-list index of the first flagged CommentBean, or -1 if none is flagged.
     */
    private void updateHighlightPosition() {
        highlightPosition = -1;
        List data = getData();
        for (int i = 0, l = data.size(); i < l; i++) {
            Object obj = data.get(i);
            if (obj instanceof CommentBean && ((CommentBean) obj).isNeedHighlight()) {
                highlightPosition = i;
                break;
            }
        }
    }


    /**
     * 获取评论项的视图类型
     */
    @Override
    public int getAbsItemViewType(int position) {
        // The order of checks matters. Hot comments are CommentBeans and take the comment branch.
        // A comment is second-level only if it is not a message reply and has a top or second
        // comment id. A plain String item is treated as the original-declaration row.
        Object object = getData(position);
        if (object instanceof ShortNewsImageBean) {
            return VIEW_TYPE_IMAGE;
        } else if (object instanceof CircleData) {
            return VIEW_TYPE_CIRCLE;
        } else if (object instanceof NewsTitleBean) {
            return VIEW_TYPE_TITLE;
        } else if (object instanceof ChannelRecommendCircleSelectedBean) {
            return VIEW_TYPE_RECOMMEND_CIRCLE;
        } else if (object instanceof CircleGroupBean) {
            return VIEW_TYPE_CHAT_GROUP;
        } else if (object instanceof FilmBean) {
            return VIEW_TYPE_FILM;
        } else if (object instanceof ShortNewsIPAddressBean) {
            return VIEW_TYPE_IP_ADDRESS;
        } else if (object instanceof RelatedVoteBean) {
            return VIEW_TYPE_VOTE;
            // 评论区域
        } else if (object instanceof CommentTitleBean) {
            return VIEW_TYPE_COMMENT_TITLE;
        } else if (object instanceof CommentBean) {
            CommentBean commentBean = (CommentBean) object;
            // Example: a reply with top_comment_id set and isMessageCommentReply false gives
            // VIEW_TYPE_SECOND_COMMENT; the same bean with isMessageCommentReply true falls to the
            // first-level branch.
            if (!commentBean.isMessageCommentReply() && (!TextUtils.isEmpty(commentBean.getTop_comment_id()) || !TextUtils.isEmpty(commentBean.getSecond_comment_id()))) {
                return VIEW_TYPE_SECOND_COMMENT;
            } else {
                //h5activity_url不为空，走H5样式
                if (TextUtils.isEmpty(commentBean.getActivity_url())) {
                    return VIEW_TYPE_FIRST_COMMENT;
                } else {
                    return VIEW_TYPE_FIRST_COMMENT_H5;
                }
            }
        } else if (object instanceof CommentFooterBean) {
            return VIEW_TYPE_FOOTER;
        } else if (object instanceof NewsCommentErrorBean) {
            return VIEW_TYPE_ERROR_COMMENT;
        } else if (object instanceof NewsCommentEmptyBean) {
            return VIEW_TYPE_EMPTY_COMMENT;
        } else if (object instanceof String) {
            return VIEW_TYPE_ORIGINAL_DECLARE;
        }
        return super.getAbsItemViewType(position);
    }


    /**
     * Each view type from getAbsItemViewType gets its own holder; the three comment types share
     * DetailCommentHolder with different level types. Any other value returns null.
     */
    @Nullable
    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_IMAGE) {
            return new ShortNewsImageHolder(parent);
        } else if (viewType == VIEW_TYPE_CIRCLE) {
            return new ShortNewsCircleHolder(parent);
        } else if (viewType == VIEW_TYPE_TITLE) {
            return new ShortNewsTitleHolder(parent);
        } else if (viewType == VIEW_TYPE_RECOMMEND_CIRCLE) {
            return new ChannelRecommendCircleSelectedHolder(parent);
        } else if (viewType == VIEW_TYPE_CHAT_GROUP) {
            return new ChatGroupHolder(parent);
        } else if (viewType == VIEW_TYPE_FILM) {
            return new RelatedFilmHolder(parent);
        } else if (viewType == VIEW_TYPE_IP_ADDRESS) {
            return new ShortNewsIPAddressHolder(parent);
        } else if (viewType == VIEW_TYPE_VOTE) {
            return new RelatedVoteHolder(parent);
        } else if (viewType == VIEW_TYPE_COMMENT_TITLE) {
            // 评论区域
            return new CommentTitleHolder(parent);
        } else if (viewType == VIEW_TYPE_FIRST_COMMENT) {
            return new DetailCommentHolder(parent, "", article, CommentLevelType.TYPE_FIRST_COMMENT);
        } else if (viewType == VIEW_TYPE_FIRST_COMMENT_H5) {
            return new DetailCommentHolder(parent, "", article, CommentLevelType.TYPE_FIRST_COMMENT_WITH_H5);
        } else if (viewType == VIEW_TYPE_SECOND_COMMENT) {
            return new DetailCommentHolder(parent, "", article, CommentLevelType.TYPE_SECOND_COMMENT);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return new CommentFooterHolder(parent);
        } else if (viewType == VIEW_TYPE_ERROR_COMMENT) {
            return new CommentErrorViewHolder(parent);
        } else if (viewType == VIEW_TYPE_EMPTY_COMMENT) {
            return new CommentEmptyViewHolder(parent);
        } else if (viewType == VIEW_TYPE_ORIGINAL_DECLARE) {
            return new RelatedOriginalDeclareHolder(parent);
        }
        return null;
    }

    /**
     * With the highlight payload, a DetailCommentHolder only gets its background swapped to the
     * comment-content drawable and skips a full bind. Every other case is passed to the
     * superclass.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        boolean handled = false;
        if (!payloads.isEmpty()) {
            if (payloads.contains("payload_high_light_comment")
                    && holder instanceof DetailCommentHolder) {
                handled = true;
                holder.itemView.setBackground(ContextCompat.getDrawable(ContextUtils.getActivity(context), R.drawable.module_comment_bg_comment_content));
            }
        }
        if (!handled) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Each page is fetched from the network with cache age 0, using the article's comment id and
     * the current cursor, which may still be null.
     */
    @Override
    public void onLoadMore(ApiCallback<CommentResponse> callback) {
        new CommentFloorListTask(callback).cacheMode("force_network").cacheAge(0).exe(NewsUtils.getCommentId(article), lastSortNumber);
    }


    /**
     * Returns -1 until a comment title row has been added.
     */
    public int getCommentTitlePosition() {
        return commentTitlePosition;
    }

    /**
     * Returns the data-list index set by updateHighlightPosition, without header offset, or -1.
     */
    public int getHighlightPosition() {
        return highlightPosition;
    }
}
