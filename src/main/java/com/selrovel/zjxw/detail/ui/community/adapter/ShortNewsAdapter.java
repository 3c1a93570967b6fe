/*
 * Builds the rows of a short-news detail page in a RecyclerView, where the content rows come from
 * the list passed to the constructor and comment rows are appended after them. getAbsItemViewType
 * picks a view type from each item's class, and onAbsCreateViewHolder turns that type into a
 * holder. showComments (or showCommentError) must run first: it adds the category row that
 * onLoadMore requires, and it stores hotComments and topComment. appendComments later reads those
 * fields to drop duplicate hot comments and to mark the top comment. Later pages arrive through
 * onLoadMore and onLoadMoreSuccess, using lastSortNumber as the cursor. A highlighted top comment
 * is reset by a delayed callback that rebinds only that row with a payload.
 */
package com.selrovel.zjxw.detail.ui.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.HotCommentsBean;
import com.selrovel.core.utils.ContextUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.holder.CommentEmptyViewHolder;
import cn.com.jalvimex.comment.holder.CommentErrorViewHolder;
import cn.com.jalvimex.comment.holder.CommentFooterHolder;
import cn.com.jalvimex.comment.holder.DetailCommentHolder;
import cn.com.jalvimex.comment.model.CommentFooterBean;
import cn.com.jalvimex.comment.model.CommentLevelType;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.model.NewsCommentCategoryBean;
import cn.com.jalvimex.comment.task.CommentListTask;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsCommentEmptyBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentErrorBean;
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsAddressBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsCircleSelectedBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsIPBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsMultiImageBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsSingleImageBean;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsAddressHolder;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsCircleSelectedHolder;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsCommentCategoryHolder;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsIPHolder;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsMultiImageGridHolder;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsMultiImageLinearHolder;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsSingleImageHolder;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsTitleHolder;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsUserHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * View-type codes, one per row kind; 110 and 111 are used only inside this adapter.
 */
public class ShortNewsAdapter extends BaseRecyclerAdapter implements com.obribex.adapter.c<CommentResponse> {
    public static final int TYPE_USER = 101;
    public static final int TYPE_IP = 102;
    public static final int TYPE_TITLE = 103;
    public static final int TYPE_SINGLE_IMAGE = 104;
    public static final int TYPE_MULTI_IMAGE_GRID = 105;
    public static final int TYPE_MULTI_IMAGE_LINEAR = 106;
    public static final int TYPE_ADDRESS = 107;
    public static final int TYPE_COMMENT = 108;
    public static final int TYPE_COMMENT_CATEGORY = 109;
    private static final int TYPE_COMMENT_EMPTY = 110;
    private static final int TYPE_COMMENT_ERROR = 111;
    public static final int TYPE_SECOND_COMMENT = 112;
    public static final int TYPE_COMMENT_FOOTER = 113;
    public static final int TYPE_COMMENT_WITH_H5 = 114;
    public static final int TYPE_CIRCLE_SELECTED = 115;
    /**
     * Created lazily by setLoadMoreVisible and added as a footer view, so it stays null until then
     * and every use checks for null.
     */
    private FooterLoadMoreV2<CommentResponse> footerLoadMore;
    private Context context;
    /**
     * Set by showComments or showCommentError; until then onLoadMore makes no request.
     */
    private NewsCommentCategoryBean commentCategory;
    private ArticleBean article;
    private List<HotCommentsBean> hotComments;
    private CommentBean topComment;
    /**
     * Written as a side effect of getAbsItemViewType, so it stays -1 until the NewsSourceBean row
     * has been typed.
     */
    private int newsSourcePosition = -1;
    /**
     * Sort number of the last comment in the most recently fetched page, sent as the paging
     * cursor; it is null before the first page.
     */
    private Long lastSortNumber = null;
    /**
     * Index into getData() (headers not counted) of the first highlighted comment, or -1 when
     * there is none.
     */
    private int highlightPosition = -1;
    private RecyclerView recyclerView;
    private Disposable disposable;
    /**
     * Reset to true in showComments and set false once the top comment is found among the hot
     * comments, new comments or replies; while it stays true, showComments inserts the top comment
     * itself.
     */
    private boolean autoHighlight = true;

    /**
     * The context is taken from the RecyclerView and is later used for strings, the request tag
     * and the activity check.
     */
    public ShortNewsAdapter(RecyclerView rv, ArticleBean article, List dataList) {
        super(dataList);
        this.recyclerView = rv;
        context = rv.getContext();
        this.article = article;
    }

    /**
     * Appends each non-null comment unless its id matches a hot comment already shown, then
     * appends its inline reply. For example, with hot ids {A, B} and a page [A, C], only C and C's
     * reply are added. The top comment is flagged only when isLoadMore is false, because the
     * fallback insertion is decided only in showComments.
     */
    private void appendComments(CommentResponse response, boolean isLoadMore) {
        for (CommentBean bean : response.getComments()) {
            if (bean == null) {
                continue;
            }
            boolean isHotComment = false;
            if (this.hotComments != null && this.hotComments.size() > 0) {
                for (HotCommentsBean hotComment : this.hotComments) {
                    if (hotComment != null && hotComment.getId().equals(bean.getId())) {
                        isHotComment = true;
                        break;
                    }
                }
            }
            if (isHotComment) {
                continue;
            }
            // TextUtils.equals treats two null ids as equal, so a top comment without an id also
            // matches comments without an id.
            if (this.topComment != null && TextUtils.equals(this.topComment.getId(), bean.getId()) && !isLoadMore) {
                bean.setNeedHighlight(true);
                autoHighlight = false;
            }
            getData().add(bean);
            // The reply goes right after its parent, so it renders directly below it.
            if (bean.getSub_comment() != null) {
                appendSubComment(bean, isLoadMore);
            }
        }
    }

    /**
     * Clears only the first flagged comment, the same one findHighlightPosition chose.
     */
    private void clearHighlight() {
        for (Object object :
                getData()) {
            if (!(object instanceof CommentBean)) {
                continue;
            }
            CommentBean commentBean = (CommentBean) object;
            if (commentBean.isNeedHighlight()) {
                commentBean.setNeedHighlight(false);

                break;
            }
        }
    }

    /**
     * Adds the single inline reply of a parent. When the parent reports sub_count > 0, it also
     * adds a "view more" footer seeded from that reply. The footer's sort and last sort numbers
     * are both the reply's sort number, and its ids are the reply's top comment id and the reply's
     * own id as the second comment id. The footer also carries the parent's sub_count as child
     * count and has_more set to true.
     */
    private void appendSubComment(CommentBean parentBean, boolean isLoadMore) {
        CommentBean commentBean = parentBean.getSub_comment();
        if (commentBean == null) {
            return;
        }

        //置顶评论出现在回复列表中时，进行高亮标记
        if (this.topComment != null && TextUtils.equals(this.topComment.getId(), commentBean.getId()) && !isLoadMore) {
            commentBean.setNeedHighlight(true);
            autoHighlight = false;
        }

        getData().add(commentBean);
        // The footer is appended after the reply, so it renders below it.
        if (parentBean.getSub_count() > 0) {
            CommentFooterBean footerBean = new CommentFooterBean();
            footerBean.setSort_number(commentBean.getSort_number());
            footerBean.setLast_sort_number(commentBean.getSort_number());
            footerBean.setTop_comment_id(commentBean.getTop_comment_id());
            footerBean.setSecond_comment_id(commentBean.getId());
            footerBean.setChild_count(parentBean.getSub_count());
            footerBean.setArticle_id(NewsUtils.getCommentId(article));
            footerBean.setHas_more(true);
            getData().add(footerBean);
        }
    }

    /**
     * The loop variable is a CommentBean, so each HotCommentsBean is one. Unlike appendComments,
     * the top comment is always flagged here, and replies are appended as a first load.
     */
    private void appendHotComments(List<HotCommentsBean> comments) {
        for (CommentBean comment :
                comments) {
            if (comment == null) {
                continue;
            }
            if (this.topComment != null && TextUtils.equals(this.topComment.getId(), comment.getId())) {
                comment.setNeedHighlight(true);
                autoHighlight = false;
            }
            getData().add(comment);
            if (comment.getSub_comment() != null) {
                appendSubComment(comment, false);
            }
        }
    }

    /**
     * Starts from -1 so that a list with no flagged comment reports -1, and stops at the first
     * match. The index excludes header views, so callers add getHeaderCount().
     */
    private void findHighlightPosition() {
        highlightPosition = -1;
        final List data = getData();
        for (int i = 0, len = data.size(); i < len; i++) {
            final Object o = data.get(i);
            if (o instanceof CommentBean && ((CommentBean) o).isNeedHighlight()) {
                highlightPosition = i;
                break;
            }
        }
    }

    /**
     * A CommentBean that is not a message reply and has a top_comment_id or second_comment_id is
     * shown as a reply. Otherwise an empty activity_url gives a plain first-level comment, and a
     * non-empty one gives the H5 variant. Any unmatched class falls back to the base adapter.
     */
    @Override
    public int getAbsItemViewType(int position) {
        Object object = getData(position);
        if (object instanceof NewsSourceBean) {
            newsSourcePosition = position;
            return TYPE_USER;
        } else if (object instanceof ShortNewsIPBean) {
            return TYPE_IP;
        } else if (object instanceof ShortNewsCircleSelectedBean) {
            return TYPE_CIRCLE_SELECTED;
        } else if (object instanceof NewsTitleBean) {
            return TYPE_TITLE;
        } else if (object instanceof ShortNewsSingleImageBean) {
            return TYPE_SINGLE_IMAGE;
        } else if (object instanceof ShortNewsMultiImageBean) {
            // Style 0 selects the grid layout; any other value selects the linear one.
            if (((ShortNewsMultiImageBean) object).getStyle() == 0)
                return TYPE_MULTI_IMAGE_GRID;
            else
                return TYPE_MULTI_IMAGE_LINEAR;
        } else if (object instanceof ShortNewsAddressBean) {
            return TYPE_ADDRESS;
        } else if (object instanceof NewsCommentCategoryBean) {
            //评论分类标签
            return TYPE_COMMENT_CATEGORY;
        } else if (object instanceof CommentBean) {
            //二级评论
            if (!((CommentBean) object).isMessageCommentReply() &&
                    (!TextUtils.isEmpty(((CommentBean) object).getTop_comment_id()) || !TextUtils.isEmpty(((CommentBean) object).getSecond_comment_id())))
                return TYPE_SECOND_COMMENT;
                //一级评论
            else if (TextUtils.isEmpty(((CommentBean) object).getActivity_url()))
                return TYPE_COMMENT;
                //跳转活动评论
            else
                return TYPE_COMMENT_WITH_H5;
        } else if (object instanceof CommentFooterBean) {
            //二级评论查看更多
            return TYPE_COMMENT_FOOTER;
        } else if (object instanceof NewsCommentErrorBean) {
            // 评论加载失败
            return TYPE_COMMENT_ERROR;
        } else if (object instanceof NewsCommentEmptyBean) {
            // 评论为空
            return TYPE_COMMENT_EMPTY;
        }
        return super.getAbsItemViewType(position);
    }

    /**
     * Collects the comment-section rows first and removes them in a second pass, so the removals
     * don't shift the indexes being scanned. Each removal is looked up again with indexOf and
     * reported with the header offset. Content rows stay in place.
     */
    public void removeComments() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < getDataSize(); i++) {
            Object object = getData(i);
            if (object instanceof CommentBean || object instanceof NewsCommentCategoryBean
                    || object instanceof NewsCommentEmptyBean || object instanceof NewsCommentErrorBean
                    || object instanceof CommentFooterBean) {
                list.add(object);
            }
        }
        for (int j = 0; j < list.size(); j++) {
            int index = getData().indexOf(list.get(j));
            if (index != -1) {
                getData().remove(index);
                notifyItemRemoved(index + getHeaderCount());
            }
        }
        list.clear();
    }

    /**
     * Returns 0 before any category exists, and -1 if the category object is no longer in the
     * list, for example after removeComments.
     */
    public int getCommentCategoryPosition() {
        if (commentCategory != null) {
            return getData().indexOf(commentCategory);
        }
        return 0;
    }

    /**
     * The three comment types share DetailCommentHolder and differ only in CommentLevelType; an
     * unknown type yields null.
     */
    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_USER)
            return new ShortNewsUserHolder(parent);
        else if (viewType == TYPE_IP)
            return new ShortNewsIPHolder(parent);
        else if (viewType == TYPE_CIRCLE_SELECTED)
            return new ShortNewsCircleSelectedHolder(parent);
        else if (viewType == TYPE_TITLE)
            return new ShortNewsTitleHolder(parent);
        else if (viewType == TYPE_SINGLE_IMAGE)
            return new ShortNewsSingleImageHolder(parent);
        else if (viewType == TYPE_MULTI_IMAGE_GRID)
            return new ShortNewsMultiImageGridHolder(parent);
        else if (viewType == TYPE_MULTI_IMAGE_LINEAR)
            return new ShortNewsMultiImageLinearHolder(parent);
        else if (viewType == TYPE_ADDRESS)
            return new ShortNewsAddressHolder(parent);
        else if (viewType == TYPE_COMMENT_CATEGORY)
            return new ShortNewsCommentCategoryHolder(parent);
        else if (viewType == TYPE_COMMENT)
            return new DetailCommentHolder(parent, "", article, CommentLevelType.TYPE_FIRST_COMMENT);
        else if (viewType == TYPE_COMMENT_WITH_H5)
            return new DetailCommentHolder(parent, "", article, CommentLevelType.TYPE_FIRST_COMMENT_WITH_H5);
        else if (viewType == TYPE_SECOND_COMMENT)
            return new DetailCommentHolder(parent, "", article, CommentLevelType.TYPE_SECOND_COMMENT);
        else if (viewType == TYPE_COMMENT_FOOTER)
            return new CommentFooterHolder(parent);
        else if (viewType == TYPE_COMMENT_ERROR)
            return new CommentErrorViewHolder(parent);
        else if (viewType == TYPE_COMMENT_EMPTY)
            return new CommentEmptyViewHolder(parent);
        else
            return null;
    }

    /**
     * When the highlight payload reaches a comment holder, only the background is reset to white
     * instead of a full rebind. The string must match the one sent from showComments.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.contains("payload_high_light_comment") && holder instanceof DetailCommentHolder) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * The request carries the article's comment id and lastSortNumber as cursor, is tagged with
     * the context, and reports to the callback supplied by the paging footer.
     */
    @Override
    public void onLoadMore(com.obribex.adapter.d callback) {
        if (commentCategory == null) {
            return;
        }
        if (null != footerLoadMore) {
            footerLoadMore.itemView.setVisibility(View.VISIBLE);
        }
        new CommentListTask(callback).setTag(context).exe(NewsUtils.getCommentId(article), lastSortNumber);
    }

    public int getHighlightPosition() {
        return highlightPosition;
    }

    public int getNewsSourcePosition() {
        return newsSourcePosition;
    }

    /**
     * Passes 0 to the page state when the response says more pages remain, and 2 otherwise,
     * including a null response.
     */
    @Override
    public void onLoadMoreSuccess(CommentResponse data, com.obribex.adapter.page.c pageInfo) {
        // 更新分页状态
        pageInfo.c(data != null && data.isHas_more() ? 0 : 2);
        boolean hasNewComment = data != null && data.getComments() != null && data.getComments().size() > 0;
        if (hasNewComment) {
            // The cursor comes from the last comment of the raw page, so it advances even when
            // that comment is later skipped as a hot duplicate.
            lastSortNumber = data.getComments().get(data.getComments().size() - 1).getSort_number();
            // Counts rows before and after appending, excluding footers, because appendComments
            // can skip hot comments and add replies and reply footers. For example, a page of 3
            // where one is hot and another has a reply with sub_count 4 gives 2 + 1 + 1 = 4 new
            // rows. This count includes headers, so the insert position needs no extra offset.
            int preListSize = getItemCount() - getFooterCount();
            appendComments(data, true);
            int len = getItemCount() - getFooterCount() - preListSize;
            if (len > 0) {
                notifyItemRangeInserted(preListSize, len);
            }
        }
    }

    /**
     * The footer is created and attached only once. Showing it sets code 0 or 2 from isHasMore,
     * and hiding it sets 2 and uses GONE.
     */
    public void setLoadMoreVisible(boolean visible, boolean isHasMore) {
        if (visible) {
            if (footerLoadMore == null) {
                this.footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
                addFooterView(footerLoadMore.getItemView());
            }
            footerLoadMore.c(isHasMore ? 0 : 2);
            footerLoadMore.getItemView().setVisibility(View.VISIBLE);
        } else if (null != footerLoadMore) {
            footerLoadMore.c(2);
            footerLoadMore.getItemView().setVisibility(View.GONE);
        }
    }

    /**
     * Sets the footer to code 3 and hides it, then appends the category and error rows. Setting
     * commentCategory here lets onLoadMore issue requests afterwards.
     */
    public void showCommentError() {
        if (null != footerLoadMore) {
            footerLoadMore.c(3);
            footerLoadMore.getItemView().setVisibility(View.GONE);
        }

        int preListSize = datas.size();
        commentCategory = new NewsCommentCategoryBean(context.getString(R.string.module_comment_fashionable_comment));
        datas.add(commentCategory);
        datas.add(new NewsCommentErrorBean());
        int len = datas.size() - preListSize;
        if (len > 0) {
            notifyItemRangeInserted(preListSize, len);
        }
    }

    /**
     * Always appends the category row first. It then appends an empty row, or the hot comments,
     * new comments and, as a fallback, the top comment.
     */
    public void showComments(CommentResponse response) {
        int preListSize = datas.size();
        commentCategory = new NewsCommentCategoryBean(context.getString(R.string.module_comment_fashionable_comment));
        datas.add(commentCategory);

        // A comment_count of 0 shows the empty row even if the lists carry items.
        if (response == null || 0 == response.getComment_count()) {
            datas.add(new NewsCommentEmptyBean());
        } else {
            // hotComments and topComment must be set before the append calls, which read them.
            this.hotComments = response.getHot_comments();

            boolean hasHotComment = this.hotComments != null && this.hotComments.size() > 0;
            boolean hasNewComment = response.getComments() != null && response.getComments().size() > 0;
            //置顶评论
            this.topComment = response.getTop_comment();
            // Resetting here keeps the result of an earlier call from suppressing the fallback.
            autoHighlight = true;
            //热评
            if (hasHotComment) {
                appendHotComments(this.hotComments);
            }
            //新评
            if (hasNewComment) {
                lastSortNumber = response.getComments().get(response.getComments().size() - 1).getSort_number();
                appendComments(response, false);
            }
            //兜底置顶评论位置
            if (topComment != null && autoHighlight) {
                topComment.setNeedHighlight(true);
                topComment.setCanComment(false);
                // preListSize + 1 is the slot just below the category row. For example, with 5
                // earlier rows the category sits at 5, the top comment at 6 and the hot comments
                // from 7.
                getData().add(preListSize + 1, topComment);
            }
            // This runs after every insertion, so the index accounts for the fallback row.
            findHighlightPosition();
        }
        notifyItemRangeInserted(preListSize, datas.size() - preListSize);

        // Cancels a pending clear from an earlier call so it cannot reset the new highlight.
        if (this.disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
        }

        int highlight = getHighlightPosition();
        if (highlight > -1) {
            // When the chain built with 3000 ms emits, the callback checks that the activity still
            // exists and is not finishing. Only then does it clear the flag and rebind the
            // highlighted row, with the header offset, using the payload.
            this.disposable = w.e6(3000L, TimeUnit.MILLISECONDS)
                    .g5(io.reactivex.r0.a.c())
                    .y3(io.reactivex.l0.e.a.b())
                    .b5(aLong -> {
                        Activity activity = ContextUtils.getActivity(context);
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            clearHighlight();
                            notifyItemChanged(highlight + getHeaderCount(), "payload_high_light_comment");
                        }
                    });
        }
    }
}
