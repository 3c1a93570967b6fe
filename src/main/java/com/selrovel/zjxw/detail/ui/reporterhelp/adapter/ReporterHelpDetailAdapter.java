/*
 * Drives a RecyclerView for a reporter-help detail screen by mapping each data object to a view
 * type and holder: detail rows (title, source, content, media, process, reply), comments and their
 * footers, error and empty placeholders, and related articles. setComments appends the comment
 * block: a title row, hot comments, normal comments with sub-comments and footers, a separately
 * inserted top comment when no loaded copy matched it, and a load-more footer. onLoadMore and
 * onLoadMoreSuccess page further comments with lastSortNumber as the cursor. The first comment
 * flagged for highlight fixes highlightPosition; three seconds later a timer clears the flag and
 * rebinds that row with a background-only payload.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.HotCommentsBean;
import cn.com.jalvimex.biz.core.model.ReporterHelpReplyBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailMediaBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailProcessBean;
import cn.com.jalvimex.comment.holder.CommentEmptyViewHolder;
import cn.com.jalvimex.comment.holder.CommentErrorViewHolder;
import cn.com.jalvimex.comment.holder.CommentFooterHolder;
import cn.com.jalvimex.comment.holder.DetailCommentHolder;
import cn.com.jalvimex.comment.holder.ReporterHelpReplyHolder;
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
import com.selrovel.zjxw.detail.request.bean.NewsCategoryBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentEmptyBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentErrorBean;
import com.selrovel.zjxw.detail.ui.normal.holder.CommentTitleHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsDetailCategoryHolder;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpContentBean;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpSourceBean;
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpTitleBean;
import com.selrovel.zjxw.detail.ui.reporterhelp.holder.RelatedArticleTextHolder;
import com.selrovel.zjxw.detail.ui.reporterhelp.holder.RelatedArticleTextImageHolder;
import com.selrovel.zjxw.detail.ui.reporterhelp.holder.ReportSourceHolder;
import com.selrovel.zjxw.detail.ui.reporterhelp.holder.ReporterHelpDetailContentHolder;
import com.selrovel.zjxw.detail.ui.reporterhelp.holder.ReporterHelpDetailImageHolder;
import com.selrovel.zjxw.detail.ui.reporterhelp.holder.ReporterHelpDetailProcessHolder;
import com.selrovel.zjxw.detail.ui.reporterhelp.holder.ReporterHelpDetailTitleHolder;
import com.selrovel.zjxw.detail.ui.reporterhelp.holder.ReporterHelpDetailVideoHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also serves as the LoadMoreListener for its own FooterLoadMoreV2 footer, which
 * updateLoadMoreFooter creates with this adapter.
 */
public class ReporterHelpDetailAdapter extends BaseRecyclerAdapter implements LoadMoreListener<CommentResponse> {
    public Context               context;
    public RecyclerView          recyclerView;
    public ReporterHelpDetailBean     detailBean;
    @Nullable
    public Long                  lastSortNumber  = null;
    /**
     * Built lazily on the first attach and reset to null on detach, so a later attach builds and
     * adds a fresh footer view.
     */
    public FooterLoadMoreV2<CommentResponse> loadMoreFooter;
    /**
     * Hot comments from the last setComments call; addComments skips any normal comment with a
     * matching id, on later pages too, so it is not listed twice.
     */
    public List<HotCommentsBean> hotComments;
    /**
     * Index into the data list, headers not counted, of the first flagged comment, or -1;
     * refreshHighlight adds the header count.
     */
    public int                   highlightPosition = -1;
    public Disposable            highlightTimer;
    /**
     * Stays true until a hot, normal or first-page sub-comment matches topComment's id; while
     * true, setComments inserts topComment itself. It is never set back to true, so after a match
     * later calls never insert it.
     */
    public boolean               highlightPending = true;
    public  CommentBean           topComment;
    //评论列表
    public static final int TYPE_COMMENT            = 109;
    public static final int TYPE_COMMENT_WITH_H5    = 110;
    public static final int TYPE_COMMENT_EMPTY      = 112;
    public static final int TYPE_COMMENT_ERROR      = 113;
    public static final int TYPE_SUB_COMMENT        = 114;
    public static final int TYPE_COMMENT_FOOTER     = 115;
    public static final int TYPE_COMMENT_TITLE      = 116;

    /**
     * View types for the detail rows; related articles use the raw values 1 and 2, which none of
     * these constants share.
     */
    public static final int TYPE_TITLE    = 101;
    public static final int TYPE_SOURCE   = 102;
    public static final int TYPE_CONTENT  = 103;
    public static final int TYPE_VIDEO    = 104;
    public static final int TYPE_IMAGE    = 105;
    public static final int TYPE_CATEGORY = 106;
    public static final int TYPE_PROCESS  = 107;
    public static final int TYPE_REPLY  = 108;



    public int contentPosition      = -1;
    /**
     * Data-list index of the comment title row, or -1 before it exists; setComments and
     * showCommentError both check it so the title is added at most once.
     */
    public int commentTitlePosition = -1;

    public int getHighlightPosition() {
        return highlightPosition;
    }

    /**
     * Resets to -1 first so a stale index never survives a scan that finds no flagged comment,
     * then stops at the first flagged CommentBean.
     */
    private void findHighlightPosition() {
        highlightPosition = -1;
        List<Object> data = getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            Object o = data.get(i);
            if (o instanceof CommentBean) {
                if (((CommentBean) o).isNeedHighlight()) {
                    highlightPosition = i;
                    break;
                }
            }
        }
    }


    /**
     * Takes its Context from the RecyclerView; the data list goes to the base adapter and is read
     * back through datas and getData().
     */
    public ReporterHelpDetailAdapter(RecyclerView recyclerView, ReporterHelpDetailBean bean, List datas) {
        super(datas);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.detailBean = bean;

    }

    @Override
    public void onLoadMoreSuccess(CommentResponse response, ILoadMore iLoadMore) {
        if (!UIExtKt.isViewAlive(recyclerView)) {
            return;
        }
        iLoadMore.onStateChanged(response != null && response.isHas_more() ? LoadMoreState.Idle
                .INSTANCE : LoadMoreState.NoMore.INSTANCE);

        if (response != null && response.getComments() != null && !response
                .getComments().isEmpty()) {
            List<CommentBean> params = response.getComments();
            lastSortNumber = params.get(params.size() - 1).getSort_number();
            // Adapter position just before the footer rows, where appended data shows up; the
            // before-and-after difference is the inserted count, which is 0 when every comment was
            // null or a hot duplicate.
            int st = getItemCount() - getFooterCount();
            addComments(response, true);
            int delta = getItemCount() - getFooterCount() - st;
            if (delta > 0) {
                notifyItemRangeInserted(st, delta);
            }
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(ApiCallback<CommentResponse> callback) {
        // Always goes to the network with zero cache age, keyed by the detail's comment_like_id
        // and the current lastSortNumber.
        CommentFloorListTask task = new CommentFloorListTask(callback);
        task.cacheMode("force_network")
                .cacheAge(0)
                .exe(detailBean.getComment_like_id(), lastSortNumber);
    }

    /**
     * With attach true the footer is built and added only once, and later calls only switch its
     * state between Idle and NoMore; with attach false its view is removed and the field cleared.
     */
    public void updateLoadMoreFooter(boolean attach, boolean hasMore) {
        if (attach) {
            if (loadMoreFooter == null) {
                loadMoreFooter = new FooterLoadMoreV2<>(recyclerView, this);
                addFooterView(loadMoreFooter.getItemView());
            }
            loadMoreFooter.onStateChanged(hasMore ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE);
        } else {
            if (loadMoreFooter != null) {
                removeFooterView(loadMoreFooter.itemView);
                loadMoreFooter = null;
            }
        }
    }

    public void showCommentError() {
        // Returns at once if an error row already exists, so repeated failures add only one.
        for (Object obj : datas) {
            if (obj instanceof NewsCommentErrorBean) {
                return;
            }
        }
        // Drops the load-more footer, then appends a title row if none exists plus the error row.
        // Example: with 6 items and no title, rows 6 and 7 are inserted.
        updateLoadMoreFooter(false, false);
        int st = datas.size();
        if (commentTitlePosition < 0) {
            CommentTitleBean bean = new CommentTitleBean(UIUtils.getDimensionPixelSize(context, R.dimen.dp_35), detailBean);
            datas.add(bean);
            commentTitlePosition = st;
        }
        datas.add(new NewsCommentErrorBean());
        int delta = datas.size() - st;
        if (delta > 0) {
            notifyItemRangeInserted(st, delta);
        }
    }

    public void setComments(CommentResponse response) {
        // Starting size; every row this call adds, the inserted top comment included, lands at or
        // after it and is notified as one range.
        int st = datas.size();
        boolean hasHot = false, hasNormal = false;
        if (commentTitlePosition < 0) {

            CommentTitleBean bean = new CommentTitleBean(UIUtils.getDimensionPixelSize(context, R.dimen.dp_35), detailBean);
            datas.add(bean);
            commentTitlePosition = st;
        }
        // Takes the filled branch when either the hot or the normal list is non-empty; otherwise
        // an empty-state row is added and the footer dropped.
        if (response != null && ((response.getHot_comments() != null && !response.getHot_comments().isEmpty()) || (response.getComments() != null && !response.getComments().isEmpty()))) {
            hotComments = response.getHot_comments();
            hasHot = hotComments != null && !hotComments.isEmpty();
            hasNormal = response.getComments() != null && !response
                    .getComments().isEmpty();
            topComment = response.getTop_comment();
            if (hasHot) {
                addHotComments(hotComments);
            }
            if (hasNormal) {
                List<CommentBean> params = response.getComments();
                lastSortNumber = params.get(params.size() - 1).getSort_number();
                addComments(response, false);
            }

            // Inserted one slot past the starting size, just below the title when this call
            // created it. Example: 6 items and no title put the title at 6 and the top comment at
            // 7, pushing hot comments down one.
            if (null != topComment && highlightPending) {//如果是精选评论，的话顶置到第一位
                topComment.setNeedHighlight(true);
                topComment.setCanComment(false);
                datas.add(st + 1, topComment);
            }
            // The highlight index is found only after all rows, the top comment included, are in
            // place.
            updateLoadMoreFooter(true, response.isHas_more());
            findHighlightPosition();
        } else {
            datas.add(new NewsCommentEmptyBean());
            updateLoadMoreFooter(false, false);
        }
        notifyItemRangeInserted(st, datas.size() - st);
        // Cancels any earlier timer so a position from a previous call is not highlighted.
        if (highlightTimer != null && !highlightTimer.isDisposed()) {
            highlightTimer.dispose();
            highlightTimer = null;
        }
        final int position = getHighlightPosition();
        if (position > -1) {
            // Waits 3000 ms on the io scheduler and delivers on the main thread, where
            // refreshHighlight touches views; the captured position is used even if rows have
            // moved since.
            highlightTimer = Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
                refreshHighlight(position, it);
            });
        }
    }


    /**
     * Skips null comments and any comment whose id equals a hot comment's id, and flags a comment
     * matching topComment only on the first page. Each kept comment is followed by its
     * sub-comments and footer.
     */
    private void addComments(CommentResponse response, boolean loadMore) {
        List<CommentBean> comments = response.getComments();
        for (CommentBean bean : comments) {
            if (null == bean) continue;
            if (hotComments != null && !hotComments.isEmpty()) {
                boolean exsit = false;
                for (HotCommentsBean hotComment : hotComments) {
                    if (hotComment != null && hotComment.getId() != null && hotComment.getId().equals(bean.getId())) {
                        exsit = true;
                        break;
                    }
                }
                if (exsit) continue;
            }
            if (topComment != null && TextUtils.equals(topComment.getId(), bean.getId())) {
                if (!loadMore) {
                    bean.setNeedHighlight(true);
                    highlightPending = false;
                }
            }
            getData().add(bean);
            if (bean.getSubs_comment() != null && !bean.getSubs_comment().isEmpty()) {
                addSubComments(bean, loadMore);
            }
        }
    }


    /**
     * Each HotCommentsBean is handled as a CommentBean; one matching topComment is flagged
     * whatever page, clearing highlightPending.
     */
    private void addHotComments(List<HotCommentsBean> hotComments) {
        for (CommentBean bean : hotComments) {
            if (null == bean) continue;
            if (topComment != null && TextUtils.equals(topComment.getId(), bean.getId())) {
                bean.setNeedHighlight(true);
                highlightPending = false;
            }
            getData().add(bean);
            if (bean.getSubs_comment() != null && !bean.getSubs_comment().isEmpty())
                addSubComments(bean, false);
        }

    }

    /**
     * Flags at most one sub-comment matching topComment, first page only, then appends the whole
     * list; callers pass only non-empty lists, which the last-item lookup needs. A positive
     * subs_count adds a footer carrying the last sub-comment's sort number and top_comment_id, the
     * last level-2 sub-comment, the count and the article id.
     */
    private void addSubComments(CommentBean comment, boolean loadMore) {
        List<CommentBean> subsList = comment.getSubs_comment();
        for (CommentBean subs : subsList) {
            if (topComment != null && TextUtils.equals(topComment.getId(), subs.getId())) {
                if (!loadMore) {
                    subs.setNeedHighlight(true);
                    highlightPending = false;
                    break;
                }
            }
        }
        getData().addAll(subsList);
        CommentBean lastSecondComment = null;
        // Scans backward for the last level-2 sub-comment. Example: levels [2, 3, 2, 3] pick the
        // third item, while the footer's sort number comes from the fourth.
        for (int i = subsList.size() - 1; i >= 0; i--) {
            if (subsList.get(i).getComment_level() == 2) {
                lastSecondComment = subsList.get(i);
                break;
            }
        }
        CommentBean lastSubComment = subsList.get(subsList.size() - 1);
        if (comment.getSubs_count() > 0) {
            CommentFooterBean cfb = new CommentFooterBean();
            cfb.setSort_number(lastSubComment.getSort_number());
            cfb.setTop_comment_id(lastSubComment.getTop_comment_id());
            if (lastSecondComment != null) {
                cfb.setLast_second_comment(lastSecondComment);
            }
            cfb.setChild_count(comment.getSubs_count());
            cfb.setSubs_comment(subsList);
            cfb.setArticle_id(this.detailBean.getComment_like_id());
            cfb.setHas_more(true);
            getData().add(cfb);

        }
    }


    /**
     * Returns if the hosting Activity is gone. The data index is shifted by the header count:
     * index 7 with one header becomes adapter position 8.
     */
    private void refreshHighlight(int position, Long it) throws Exception {//刷新高亮
        final Activity activity = ContextUtils.getActivity(context);
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        clearHighlight();
        notifyItemChanged(position + getHeaderCount(), "payload_high_light_comment");
    }

    /**
     * Clears only the first flagged comment, the one findHighlightPosition picked unless flags
     * changed since.
     */
    private void clearHighlight() {
        for (Object o : getData()) {
            if (o instanceof CommentBean && ((CommentBean) o).isNeedHighlight()) {
                ((CommentBean) o).setNeedHighlight(false);
                break;
            }
        }
    }


    @Override
    public int getAbsItemViewType(int position) {
        Object object = getData(position);
        if (object instanceof ReporterHelpTitleBean) {
            return TYPE_TITLE;
        } else if (object instanceof ReporterHelpSourceBean) {
            return TYPE_SOURCE;
        } else if (object instanceof ReporterHelpContentBean) {
            return TYPE_CONTENT;
        } else if (object instanceof ReporterHelpDetailMediaBean) {
            if (((ReporterHelpDetailMediaBean) object).getType() == 1) {
                return TYPE_VIDEO;
            } else {
                return TYPE_IMAGE;
            }

        } else if (object instanceof NewsCategoryBean) {
            return TYPE_CATEGORY;
        } else if (object instanceof CommentTitleBean) {
            return TYPE_COMMENT_TITLE;
        } else if (object instanceof ReporterHelpDetailProcessBean) {
            return TYPE_PROCESS;
        } else if (object instanceof ReporterHelpReplyBean) {
            return TYPE_REPLY;
        } else if (object instanceof CommentBean) {
            CommentBean bean = (CommentBean) object;
            // Top-level when it is a message reply or has neither a top nor a second comment id;
            // those with an activity_url get the H5 variant, all others are sub-comments.
            if (bean.isMessageCommentReply() || (TextUtils.isEmpty(bean.getTop_comment_id()) && TextUtils.isEmpty(bean.getSecond_comment_id()))) {
                if (TextUtils.isEmpty(bean.getActivity_url())) {
                    return TYPE_COMMENT;
                } else {
                    return TYPE_COMMENT_WITH_H5;
                }
            } else {
                return TYPE_SUB_COMMENT;
            }
        } else if (object instanceof CommentFooterBean) {
            return TYPE_COMMENT_FOOTER;
        } else if (object instanceof NewsCommentErrorBean) {
            return TYPE_COMMENT_ERROR;
        } else if (object instanceof NewsCommentEmptyBean) {
            return TYPE_COMMENT_EMPTY;
        } else if (object instanceof ArticleBean) {
            ArticleBean articleBean = (ArticleBean) object;
            // Type 1, text only, when there is no list picture or list_style is 50 with a
            // subject_show_article; otherwise type 2, text with image.
            if (TextUtils.isEmpty(articleBean.getFirstListPicUrl()) || (articleBean.getList_style() == 50 && articleBean.getSubject_show_article() != null)) {
                return 1;
            } else {
                return 2;
            }
        }
        return super.getAbsItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new ReporterHelpDetailTitleHolder(viewGroup);
        } else if (viewType == TYPE_SOURCE) {
            return new ReportSourceHolder(viewGroup);
        } else if (viewType == TYPE_CONTENT) {
            return new ReporterHelpDetailContentHolder(viewGroup);
        } else if (viewType == TYPE_VIDEO) {
            return new ReporterHelpDetailVideoHolder(viewGroup);
        } else if (viewType == TYPE_IMAGE) {
            return new ReporterHelpDetailImageHolder(viewGroup);
        } else if (viewType == TYPE_CATEGORY) {
            return new NewsDetailCategoryHolder(viewGroup);
        } else if (viewType == TYPE_COMMENT_TITLE) {
            return new CommentTitleHolder(viewGroup);
        } else if (viewType == TYPE_PROCESS) {
            return new ReporterHelpDetailProcessHolder(viewGroup);
        } else if (viewType == TYPE_REPLY) {
            return new ReporterHelpReplyHolder(viewGroup);
        } else if (viewType == TYPE_COMMENT) {
            return new DetailCommentHolder(viewGroup, "报料详情页", detailBean, CommentLevelType.TYPE_FIRST_COMMENT);
        } else if (viewType == TYPE_COMMENT_WITH_H5) {
            return new DetailCommentHolder(viewGroup, "报料详情页", detailBean, CommentLevelType.TYPE_FIRST_COMMENT_WITH_H5);
        } else if (viewType == TYPE_SUB_COMMENT) {
            return new DetailCommentHolder(viewGroup, "报料详情页", detailBean, CommentLevelType.TYPE_SECOND_COMMENT);
        } else if (viewType == TYPE_COMMENT_FOOTER) {
            return new CommentFooterHolder(viewGroup);
        } else if (viewType == TYPE_COMMENT_ERROR) {
            return new CommentErrorViewHolder(viewGroup);
        } else if (viewType == TYPE_COMMENT_EMPTY) {
            return new CommentEmptyViewHolder(viewGroup);
        } else if (viewType == 2) {
            return new RelatedArticleTextImageHolder(viewGroup);
        } else {
            return new RelatedArticleTextHolder(viewGroup);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List list) {
        if (!list.isEmpty() && list.contains("payload_high_light_comment") && viewHolder instanceof DetailCommentHolder) {
            viewHolder.itemView.setBackground(ContextCompat.getDrawable(ContextUtils.getActivity(context), R.drawable.module_comment_bg_comment_content));
        } else {
            super.onBindViewHolder(viewHolder, i, list);
        }
    }


    public int getContentPosition() {
        return contentPosition;
    }

    public int getCommentTitlePosition() {
        return commentTitlePosition;
    }
}
