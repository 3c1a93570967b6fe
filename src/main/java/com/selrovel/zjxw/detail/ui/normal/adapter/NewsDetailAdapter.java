/*
 * Builds and updates the mixed row list of an article detail screen: title, source, web body,
 * related content and a comment section, mapping each data object to a view type and holder.
 * Callers append sections through showRelatedContent, showComments or showCommentError.
 * showComments lays out hot comments and regular comments with their sub-comments and footers,
 * then shows a paging footer. That footer's onLoadMore asks for the next page from lastSortNumber,
 * and onLoadMoreSuccess appends it. topComment, topHighlightPending and highlightPosition are
 * shared across these steps to mark one comment highlighted, and a three-second timer later clears
 * it through a payload bind.
 */
package com.selrovel.zjxw.detail.ui.normal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.AdElementBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendCircleSelectedBean;
import cn.com.jalvimex.biz.core.model.CircleGroupBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.FilmBean;
import cn.com.jalvimex.biz.core.model.HotCommentsBean;
import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.com.jalvimex.biz.core.model.RelatedServicesBean;
import cn.com.jalvimex.biz.core.model.RelatedSubjectsBean;
import cn.com.jalvimex.biz.core.model.RelatedVoteBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.holder.CommentEmptyViewHolder;
import cn.com.jalvimex.comment.holder.CommentErrorViewHolder;
import cn.com.jalvimex.comment.holder.CommentFooterHolder;
import cn.com.jalvimex.comment.holder.DetailCommentHolder;
import cn.com.jalvimex.comment.model.CommentFooterBean;
import cn.com.jalvimex.comment.model.CommentLevelType;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;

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
import com.selrovel.zjxw.detail.request.bean.NewsAudioBean;
import com.selrovel.zjxw.detail.request.bean.NewsCategoryBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentEmptyBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentErrorBean;
import com.selrovel.zjxw.detail.request.bean.NewsRelatedReporterBean;
import com.selrovel.zjxw.detail.request.bean.NewsShareBean;
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean;
import com.selrovel.zjxw.detail.request.bean.NewsStatementBean;
import com.selrovel.zjxw.detail.request.bean.NewsSubTitleBean;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;
import com.selrovel.zjxw.detail.request.bean.NewsWebBean;
import com.selrovel.zjxw.detail.request.bean.RelatedActivityBean;
import com.selrovel.zjxw.detail.request.bean.TopicLabelListWrapper;
import com.selrovel.zjxw.detail.ui.longnews.holder.LongNewsUserHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.ArticleAudioHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.CommentTitleHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.CustomAudioHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsDetailCategoryHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsDetailShareHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsDetailSubTitleHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsDetailTitleHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsDetailWebViewHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsSourceHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsStatementHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.RelatedActivityHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.RelatedPictureHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.RelatedReporterHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.RelativeServiceHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.RelativeSubjectHolder;
import com.selrovel.zjxw.detail.ui.normal.holder.RelativeTopicHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.ChannelRecommendCircleSelectedHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.ChatGroupHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.RelatedFilmHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.RelatedOriginalDeclareHolder;
import com.selrovel.zjxw.detail.ui.shortnews.holder.RelatedVoteHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.list.adapter.NewsBaseAdapter;

/**
 * Acts as its own LoadMoreListener: the FooterLoadMoreV2 built in updateLoadMoreFooter is given
 * this adapter, so paging goes through onLoadMore and onLoadMoreSuccess here.
 */
public class NewsDetailAdapter extends NewsBaseAdapter implements LoadMoreListener<CommentResponse> {
    /**
     * View-type ids returned by getAbsItemViewType and matched one to one in
     * onAbsCreateViewHolder; none equals the 1 and 2 returned for related news, which fall through
     * to the base adapter.
     */
    public static final int TYPE_TITLE = 100;
    public static final int TYPE_TITLE_TOP_MARGIN = 101;
    public static final int TYPE_SUB_TITLE = 102;
    public static final int TYPE_WEB = 103;
    public static final int TYPE_SOURCE = 104;
    public static final int TYPE_LONG_NEWS_USER = 105;
    public static final int TYPE_STATEMENT = 106;
    public static final int TYPE_COMMENT = 107;
    public static final int TYPE_COMMENT_H5 = 108;
    public static final int TYPE_CATEGORY = 109;
    public static final int TYPE_SHARE = 110;
    public static final int TYPE_COMMENT_EMPTY = 112;
    public static final int TYPE_COMMENT_ERROR = 113;
    public static final int TYPE_TOPIC = 119;
    public static final int TYPE_SECOND_COMMENT = 121;
    public static final int TYPE_COMMENT_FOOTER = 122;
    public static final int TYPE_SUBJECT = 123;
    public static final int TYPE_CIRCLE_SELECTED = 124;
    public static final int TYPE_COMMENT_TITLE = 125;
    public static final int TYPE_AUDIO = 126;
    public static final int TYPE_CUSTOM_AUDIO = 127;
    public static final int TYPE_SERVICE = 128;
    public static final int TYPE_ACTIVITY = 129;
    public static final int TYPE_CHAT_GROUP = 130;
    public static final int TYPE_FILM = 131;
    public static final int TYPE_VOTE = 132;
    public static final int TYPE_REPORTER = 133;
    public static final int TYPE_PICTURE = 134;
    public static final int TYPE_ORIGINAL_DECLARE = 135;
    public RecyclerView recyclerView;
    public ArticleBean article;
    public Context context;
    /**
     * Set only when a TYPE_TITLE_TOP_MARGIN holder is created; plain TYPE_TITLE holders are not
     * kept.
     */
    public NewsDetailTitleHolder titleHolder;
    /**
     * Created once and then returned for every TYPE_WEB request, so pause, resume and release act
     * on that single instance; null until the first web row is created.
     */
    public NewsDetailWebViewHolder webViewHolder;
    /**
     * Null while the paging footer is hidden; only updateLoadMoreFooter creates and removes it.
     */
    public FooterLoadMoreV2<CommentResponse> loadMoreFooter;

    @Nullable
    public Long lastSortNumber;
    /**
     * True until topComment is matched among the first page's hot, regular or sub-comment rows; if
     * it is still true after those rows are added, showComments inserts topComment as a row of its
     * own.
     */
    public boolean topHighlightPending = true;
    /**
     * Comment from the response to be highlighted, matched against rows by id.
     */
    public CommentBean topComment;
    /**
     * Three-second timer that clears the highlight; cancelled and replaced on each showComments
     * call.
     */
    public Disposable highlightTimer;
    /**
     * Index into getData() of the first highlighted comment, without the header offset; -1 when
     * there is none.
     */
    public int highlightPosition = -1;
    /**
     * Hot comments of the last showComments response that had rows, used by addComments to skip
     * regular comments whose id already appears there.
     */
    public List<HotCommentsBean> hotComments;

    /**
     * The context comes from the RecyclerView; articleBean may be null, in which case
     * showRelatedContent adds nothing.
     */
    public NewsDetailAdapter(@NonNull RecyclerView recyclerView, @Nullable ArticleBean articleBean, @Nullable List datas) {
        super(recyclerView, datas);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.article = articleBean;
    }

    /**
     * Turns off the flag on the first highlighted CommentBean in the data and stops there; the row
     * view is refreshed by the caller's payload notify, not here.
     */
    private void clearHighlight() {
        for (Object it : getData()) {
            if (!(it instanceof CommentBean)) {
                continue;
            }
            CommentBean comment = (CommentBean) it;
            if (!comment.isNeedHighlight()) {
                continue;
            }
            comment.setNeedHighlight(false);
            return; // 拿到就break
        }
    }

    /**
     * Appends all sub-comments after their parent, then a CommentFooterBean row when the parent's
     * subs_count is above zero. Callers only pass parents whose sub-comment list is non-empty,
     * which the later get(size - 1) depends on. With toFindHighlight true, as on load-more pages,
     * a matching top comment is found but not marked, so topHighlightPending stays as it was.
     */
    private void addSubComments(CommentBean parentComment, boolean toFindHighlight) {
        List<CommentBean> subs_comment = parentComment.getSubs_comment();
        // 在子评论中查找需要高亮的评论
        for (CommentBean comment : subs_comment) {
            if (topComment != null && TextUtils.equals(topComment.getId(), comment.getId())) {
                if (!toFindHighlight) {
                    comment.setNeedHighlight(true);
                    topHighlightPending = false;
                }
                break;
            }
        }
        // Rows are added without any notify; the public callers send one range insert after
        // everything is appended.
        getData().addAll(subs_comment);

        CommentBean secondComment = null;
        // Searches backwards for the last level-2 sub-comment; for example, levels [2, 3, 2, 3]
        // pick the one at index 2. It stays null when no sub-comment is level 2.
        for (int i = subs_comment.size() - 1; i >= 0; i--) {
            CommentBean subComment = subs_comment.get(i);
            if (subComment.getComment_level() == 2) {
                secondComment = subComment;
                break;
            }
        }
        // The footer takes its sort number and top comment id from the last sub-comment, whatever
        // its level, and its child count from the parent's subs_count.
        CommentBean lastSubComment = subs_comment.get(subs_comment.size() - 1);
        if (parentComment.getSubs_count() > 0) {
            CommentFooterBean footerBean = new CommentFooterBean();
            footerBean.setSort_number(lastSubComment.getSort_number());
            footerBean.setTop_comment_id(lastSubComment.getTop_comment_id());
            if (secondComment != null) {
                footerBean.setLast_second_comment(secondComment);
            }
            footerBean.setChild_count(parentComment.getSubs_count());
            footerBean.setSubs_comment(subs_comment);
            footerBean.setArticle_id(NewsUtils.getCommentId(article));
            // has_more is set true here no matter how many sub-comments were shown.
            footerBean.setHas_more(true);
            getData().add(footerBean);
        }
    }

    /**
     * Adds each non-null hot comment followed by its sub-comments. A hot comment whose id matches
     * topComment is marked and clears topHighlightPending. Sub-comments are added with
     * toFindHighlight false, so a match among them is marked too.
     */
    private void addHotComments(@NonNull List<HotCommentsBean> hotComments) {
        for (HotCommentsBean hotComment : hotComments) {
            if (null == hotComment) {
                continue;
            }

            if (topComment != null && TextUtils.equals(topComment.getId(), hotComment.getId())) {
                hotComment.setNeedHighlight(true);
                topHighlightPending = false;
            }
            getData().add(hotComment);

            if (hotComment.getSubs_comment() != null && !hotComment.getSubs_comment().isEmpty()) {
                addSubComments(hotComment, false);
            }
        }
    }

    /**
     * Appends regular comments, skipping nulls and any whose id is already among hotComments; the
     * check scans the whole hot list for each comment. Highlights are marked only on the first
     * page (isLoadMore false), and the same flag is passed on to addSubComments.
     */
    private void addComments(@NonNull CommentResponse commentResponse, boolean isLoadMore) {
        for (CommentBean comment : commentResponse.getComments()) {
            if (null == comment) {
                continue;
            }
            // 过滤掉热评中已经存在的数据
            if (null != hotComments && !hotComments.isEmpty()) {
                boolean hotCommentsContains = false;
                for (HotCommentsBean hotComment : hotComments) {
                    // Hot comments with a null id never match, so no regular comment is dropped
                    // because of one.
                    if (hotComment != null && hotComment.getId() != null && hotComment.getId().equals(comment.getId())) {
                        hotCommentsContains = true;
                        break;
                    }
                }
                if (hotCommentsContains) {
                    continue;
                }
            }

            if (null != topComment && TextUtils.equals(topComment.getId(), comment.getId()) && !isLoadMore) {
                comment.setNeedHighlight(true);
                topHighlightPending = false;
            }

            getData().add(comment);

            if (comment.getSubs_comment() != null && !comment.getSubs_comment().isEmpty()) {
                addSubComments(comment, isLoadMore);
            }
        }
    }

    public NewsDetailTitleHolder getTitleHolder() {
        return titleHolder;
    }

    public NewsDetailWebViewHolder getWebViewHolder() {
        return webViewHolder;
    }

    // 定时去掉高亮
    public final void highlightCommentDelayed(int absHighlightPosition, Long count) throws Exception {
        // 当前页面处于最上层时才会去掉高亮状态, 也就是没打开新页面
        if (UIExtKt.isActivityAlive(ContextUtils.getActivity(context))) {
            // Clears the flag in the data first, then rebinds the row with the highlight payload.
            // absHighlightPosition is a data index, so the header count is added to reach the
            // adapter position.
            clearHighlight();
            notifyItemChanged(absHighlightPosition + getHeaderCount(), "payload_high_light_comment");
        }
    }

    /**
     * Nothing changes unless UIExtKt.isViewAlive(recyclerView) holds, and that includes the load-more state.
     */
    @Override
    public void onLoadMoreSuccess(CommentResponse result, ILoadMore loadMore) {
        if (!UIExtKt.isViewAlive(recyclerView)) {
            return;
        }
        // A null result or has_more false ends paging. The state is set before the empty check, so
        // an empty page still switches the footer to Idle or NoMore.
        LoadMoreState state = (result == null || !result.isHas_more()) ? LoadMoreState.NoMore.INSTANCE : LoadMoreState.Idle.INSTANCE;
        loadMore.onStateChanged(state);

        if (result == null || result.getComments() == null || result.getComments().isEmpty()) {
            return;
        }

        // Moves the cursor to the last comment of this page before hot-comment filtering, so
        // filtered rows still advance it.
        lastSortNumber = result.getComments().get(result.getComments().size() - 1).getSort_number();

        // The insert range starts just before the footers. For example, 24 items with 1 footer
        // give rangeStart 23; if addComments adds 5 rows the count becomes 29, so rangeCount is 29
        // - 1 - 23 = 5. A page made only of hot duplicates gives 0 and sends no notify.
        int rangeStart = getItemCount() - getFooterCount();
        addComments(result, true);
        int rangeCount = getItemCount() - getFooterCount() - rangeStart;

        if (rangeCount > 0) {
            notifyItemRangeInserted(rangeStart, rangeCount);
        }
    }

    /**
     * Each web-view lifecycle call does nothing until the web row holder has been created.
     */
    public void releaseWebView() {
        if (webViewHolder != null) {
            webViewHolder.release();
        }
    }

    public void pauseWebView() {
        if (webViewHolder != null) {
            webViewHolder.onPause();
        }
    }

    public void resumeWebView() {
        if (webViewHolder != null) {
            webViewHolder.onResume();
        }
    }

    /**
     * With visibility true, the paging footer is added on first need and then set to Idle when
     * more pages exist or NoMore otherwise. With false, it is removed and the reference dropped,
     * so a later call builds a new one.
     */
    public void updateLoadMoreFooter(boolean visibility, boolean hasMore) {
        if (visibility) {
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

    /**
     * Resets to -1 before scanning, so an earlier value is not kept when no highlighted comment is
     * left; records the data index of the first one found.
     */
    public final void updateHighlightPosition() {
        highlightPosition = -1;
        List data = getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            Object it = data.get(i);
            if (it instanceof CommentBean && ((CommentBean) it).isNeedHighlight()) {
                highlightPosition = i;
                break;
            }
        }
    }

    /**
     * Shows the comment error row at most once: if a NewsCommentErrorBean is already present
     * nothing happens. Otherwise the paging footer is removed, a comment title is added only if
     * none exists, and the error row follows it.
     */
    public void showCommentError(int headerCount) {
        // 若已显示错误占位布局则不进行处理
        boolean containsError = false;
        for (Object data : datas) {
            if (data instanceof NewsCommentErrorBean) {
                containsError = true;
                break;
            }
        }
        if (containsError) {
            return;
        }

        updateLoadMoreFooter(false, false);

        int start = datas.size();

        // 判断评论或者热评是否存在, 若存在则不需要再添加分割线
        if (findCommentTitlePosition() < 0) {
            // The title margin is dp_24 when start minus headerCount is 1 and dp_35 otherwise; for
            // example, size 5 with headerCount 4 gives 1, so dp_24.
            datas.add(new CommentTitleBean(UIUtils.getDimensionPixelSize(
                    context, start - headerCount == 1 ? R.dimen.dp_24 : R.dimen.dp_35), article));
        }
        datas.add(new NewsCommentErrorBean());

        int count = datas.size() - start;
        if (count > 0) {
            notifyItemRangeInserted(start, count);
        }
    }

    /**
     * Appends the comment section after the current data: a title row if none exists, then either
     * hot comments, regular comments and possibly the top comment, or an empty-state row. All new
     * rows are announced in one range insert from the old size. A highlight timer then starts if a
     * comment ended up highlighted.
     */
    public void showComments(CommentResponse commentRes, int headerCount) {
        int start = datas.size();
        // 判断评论或者热评是否存在, 若存在则不需要再添加分割线
        if (findCommentTitlePosition() < 0) {
            // Same title margin rule as in showCommentError.
            datas.add(new CommentTitleBean(UIUtils.getDimensionPixelSize(
                    context, start - headerCount == 1 ? R.dimen.dp_24 : R.dimen.dp_35), article));
        }
        if (commentRes != null && ((commentRes.getHot_comments() != null && !commentRes.getHot_comments().isEmpty())
                || (commentRes.getComments() != null && !commentRes.getComments().isEmpty()))) {
            // hotComments and topComment are replaced only when the response has rows; on an empty
            // response they keep their earlier values.
            hotComments = commentRes.getHot_comments();
            boolean hasHotComments = hotComments != null && !hotComments.isEmpty();
            boolean hasComments = commentRes.getComments() != null && !commentRes.getComments().isEmpty();
            topComment = commentRes.getTop_comment();
            if (hasHotComments) {
                addHotComments(hotComments);
            }
            if (hasComments) {
                // 记录最后一条评论的 sort_number, 用于分页获取评论
                lastSortNumber = commentRes.getComments().get(commentRes.getComments().size() - 1).getSort_number();
                addComments(commentRes, false);
            }
            // When topComment was not found among the added rows, it is inserted at index start +
            // 1, marked highlighted and with commenting turned off. That slot is just after the
            // title when this call added one; for example, start 10 puts it at 11.
            if (null != topComment && topHighlightPending) {
                topComment.setNeedHighlight(true);
                topComment.setCanComment(false);
                getData().add(start + 1, topComment);
            }

            // The paging footer shows Idle or NoMore from has_more. highlightPosition is
            // recomputed after the possible top-comment insert, so it reflects the final indices.
            updateLoadMoreFooter(true, commentRes.isHas_more());
            updateHighlightPosition();
        } else {
            // Empty state: no comment rows are added, and the paging footer is removed.
            datas.add(new NewsCommentEmptyBean());
            updateLoadMoreFooter(false, false);
        }
        // The count runs from the old data size, so it includes the title row and any inserted top
        // comment.
        notifyItemRangeInserted(start, datas.size() - start);

        // 评论区还在的话, 3秒后去掉高亮状态
        if (highlightTimer != null && !highlightTimer.isDisposed()) {
            // A timer from an earlier call is cancelled first, so only one highlight clear is
            // pending at a time.
            highlightTimer.dispose();
            highlightTimer = null;
        }
        // The data index is captured now and handed to highlightCommentDelayed when the timer
        // emits on the main thread.
        int absHighlightPosition = getHighlightPosition();
        if (absHighlightPosition > -1) {
            // 高亮状态停留3秒
            highlightTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(absItemPosition -> {
                        highlightCommentDelayed(absHighlightPosition, absItemPosition);
                    });
        }
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Picks a view type from the data object's class, testing in this order; a HotCommentsBean
        // takes the CommentBean branch, since the code passes it where a CommentBean is expected.
        Object data = getData(position);

        if (data instanceof NewsTitleBean) {
            if (((NewsTitleBean) data).isTopMargin()) {
                return TYPE_TITLE_TOP_MARGIN;
            } else {
                return TYPE_TITLE;
            }
        } else if (data instanceof NewsSubTitleBean) {
            return TYPE_SUB_TITLE;
        } else if (data instanceof NewsSourceBean) {
            NewsSourceBean sourceBean = (NewsSourceBean) data;
            // Doc type 13 switches the source row to the long-news user layout.
            if (sourceBean.getArticle() != null && sourceBean.getArticle().getDoc_type() == 13) {
                return TYPE_LONG_NEWS_USER;
            } else {
                return TYPE_SOURCE;
            }
        } else if (data instanceof ChannelRecommendCircleSelectedBean) {
            return TYPE_CIRCLE_SELECTED;
        } else if (data instanceof NewsWebBean) {
            return TYPE_WEB;
        } else if (data instanceof NewsStatementBean) {
            return TYPE_STATEMENT;
        } else if (data instanceof NewsShareBean) {
            return TYPE_SHARE;
        } else if (data instanceof NewsCategoryBean) {
            return TYPE_CATEGORY;
        } else if (data instanceof CommentTitleBean) {
            return TYPE_COMMENT_TITLE;
        } else if (data instanceof CommentBean) {
            CommentBean commentBean = (CommentBean) data;
            // A comment is first level when it is a message reply or has neither a top nor a
            // second comment id. Those with an activity URL get the H5 variant; all other comments
            // are second-level rows.
            if (commentBean.isMessageCommentReply() || (TextUtils.isEmpty(commentBean.getTop_comment_id()) && TextUtils.isEmpty(commentBean.getSecond_comment_id()))) {
                // 显示H5评论

                if(TextUtils.isEmpty(commentBean.getActivity_url())){
                    return TYPE_COMMENT;
                }else{
                    return TYPE_COMMENT_H5;
                }

            } else {
                return TYPE_SECOND_COMMENT;
            }
        }else if ( data instanceof CommentFooterBean){
            return TYPE_COMMENT_FOOTER;
        }else if (data instanceof NewsCommentErrorBean) {
            return TYPE_COMMENT_ERROR;
        }else if (data instanceof NewsCommentEmptyBean) {
            return TYPE_COMMENT_EMPTY;
        }else if (data instanceof TopicLabelListWrapper) {
            return TYPE_TOPIC;
        } else if (data instanceof RelatedNewsBean) {
            // Related news returns 1 without a list picture URL and 2 with one; no holder here
            // matches those ids, so the base adapter builds them.
            if (TextUtils.isEmpty(((RelatedNewsBean) data).getFirstListPicUrl())) {
                return 1;
            } else {
                return 2;
            }
        } else if (data instanceof RelatedSubjectsBean) {
            return TYPE_SUBJECT;
        } else if (data instanceof NewsAudioBean) {
            if(((NewsAudioBean) data).getArticle().getAudio_mlf_show()){
                return TYPE_CUSTOM_AUDIO;
            }else {
                return TYPE_AUDIO;
            }
        } else if (data instanceof List) {
            // A raw List is the related-services group added by showRelatedContent; an empty list,
            // or one of another element type, falls through to the base type.
            List list = (List) data;
            if (!list.isEmpty() && (list.get(0) instanceof RelatedServicesBean)) {
                return TYPE_SERVICE;
            }
        } else if (data instanceof RelatedActivityBean) {
            return TYPE_ACTIVITY;
        }else if (data instanceof CircleGroupBean) {
            return TYPE_CHAT_GROUP;
        } else if (data instanceof FilmBean) {
            return TYPE_FILM;
        } else if (data instanceof RelatedVoteBean) {
            return TYPE_VOTE;
        } else if (data instanceof AdElementBean) {
            return TYPE_PICTURE;
        } else if (data instanceof String) {
            // Any String row maps to the original-declaration layout.
            return TYPE_ORIGINAL_DECLARE;
        } else if (data instanceof NewsRelatedReporterBean) {
            return TYPE_REPORTER;
        }

        // Unmatched rows, including the List fall-through, are typed by the base adapter.
        return super.getAbsItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new NewsDetailTitleHolder(parent);
        } else if (viewType == TYPE_TITLE_TOP_MARGIN) {
            // Each top-margin title holder replaces titleHolder, so getTitleHolder returns the one
            // created most recently.
            titleHolder = new NewsDetailTitleHolder(parent);
            UIExtKt.setTopMargin(titleHolder.itemView, UIUtils.getDimensionPixelSize(context, R.dimen.dp_20));
            return titleHolder;
        } else if (viewType == TYPE_SUB_TITLE) {
            return new NewsDetailSubTitleHolder(parent);
        } else if (viewType == TYPE_SOURCE) {
            return new NewsSourceHolder(parent);
        } else if (viewType == TYPE_LONG_NEWS_USER) {
            return new LongNewsUserHolder(parent);
        } else if (viewType == TYPE_CIRCLE_SELECTED) {
            return new ChannelRecommendCircleSelectedHolder(parent);
        } else if (viewType == TYPE_AUDIO) {
            return new ArticleAudioHolder(parent);
        }else if (viewType == TYPE_CUSTOM_AUDIO) {
            return new CustomAudioHolder(parent);
        }else if (viewType == TYPE_WEB) {
            // The web holder is built with the RecyclerView rather than parent and reused for
            // every TYPE_WEB request.
            if (webViewHolder == null) {
                webViewHolder = new NewsDetailWebViewHolder(recyclerView);
            }
            return webViewHolder;
        } else if (viewType == TYPE_STATEMENT) {
            return new NewsStatementHolder(parent);
        } else if (viewType == TYPE_COMMENT) {
            // The three comment types share DetailCommentHolder and differ only in
            // CommentLevelType.
            return new DetailCommentHolder(parent, "", article, CommentLevelType.TYPE_FIRST_COMMENT);
        } else if (viewType == TYPE_COMMENT_H5) {
            return new DetailCommentHolder(parent, "", article, CommentLevelType.TYPE_FIRST_COMMENT_WITH_H5);
        } else if (viewType == TYPE_SECOND_COMMENT) {
            return new DetailCommentHolder(parent, "", article, CommentLevelType.TYPE_SECOND_COMMENT);
        } else if (viewType == TYPE_COMMENT_FOOTER) {
            return new CommentFooterHolder(parent);
        } else if (viewType == TYPE_CATEGORY) {
            return new NewsDetailCategoryHolder(parent);
        } else if (viewType == TYPE_COMMENT_TITLE) {
            return new CommentTitleHolder(parent);
        } else if (viewType == TYPE_SHARE) {
            return new NewsDetailShareHolder(parent);
        } else if (viewType == TYPE_COMMENT_ERROR) {
            return new CommentErrorViewHolder(parent);
        } else if (viewType == TYPE_COMMENT_EMPTY) {
            return new CommentEmptyViewHolder(parent);
        }  else if (viewType == TYPE_TOPIC) {
            return new RelativeTopicHolder(parent);
        } else if (viewType == TYPE_SUBJECT) {
            return new RelativeSubjectHolder(parent);
        } else if (viewType == TYPE_SERVICE) {
            return new RelativeServiceHolder(parent);
        } else if (viewType == TYPE_ACTIVITY) {
            return new RelatedActivityHolder(parent);
        }else if (viewType == TYPE_CHAT_GROUP) {
            return new ChatGroupHolder(parent);
        } else if (viewType == TYPE_FILM) {
            return new RelatedFilmHolder(parent);
        } else if (viewType == TYPE_VOTE) {
            return new RelatedVoteHolder(parent);
        } else if (viewType == TYPE_REPORTER) {
            return new RelatedReporterHolder(parent);
        } else if (viewType == TYPE_PICTURE) {
            return new RelatedPictureHolder(parent);
        } else if (viewType == TYPE_ORIGINAL_DECLARE) {
            return new RelatedOriginalDeclareHolder(parent);
        }

        // Types 1 and 2 and any other id not listed above go to the base adapter.
        return super.onAbsCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The highlight payload only sets the comment background, and the follow-status payload
        // only refreshes source or long-news user rows. Any other case, including an empty payload
        // list, does a full bind through the base adapter.
        if (!payloads.isEmpty() && payloads.contains("payload_high_light_comment")) {
            // 设置背景高亮
            holder.itemView.setBackground(ContextCompat.getDrawable(ContextUtils.getActivity(context),
                    R.drawable.module_comment_bg_comment_content));
        } else if(!payloads.isEmpty() && payloads.contains("payload_update_follow_status") && (holder instanceof NewsSourceHolder || holder instanceof LongNewsUserHolder)){
            // 刷新用户的关注状态
            if (holder instanceof NewsSourceHolder) {
                ((NewsSourceHolder) holder).refreshFollowStatus();
            } else {
                ((LongNewsUserHolder) holder).refreshFollowStatus();
            }
        }else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onLoadMore(ApiCallback<CommentResponse> callback) {
        // Requests the next comment page from the network, bypassing the cache, with
        // lastSortNumber as the cursor; the result goes to the given callback.
        new CommentFloorListTask(callback)
                .cacheMode("force_network")
                .cacheAge(0)
                .exe(NewsUtils.getCommentId(article), lastSortNumber);
    }

    /**
     * Data index of the first CommentTitleBean, or -1; showComments and showCommentError use it so
     * that at most one title is added.
     */
    public int findCommentTitlePosition() {
        List data = getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            Object obj = data.get(i);
            if (obj instanceof CommentTitleBean) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A data index, not an adapter position; highlightCommentDelayed adds the header count to it.
     */
    public int getHighlightPosition() {
        return highlightPosition;
    }

    /**
     * Adapter position of the author (source) row, or RecyclerView.NO_POSITION without one.
     */
    public int getSourcePosition() {
        // Unlike findCommentTitlePosition, the returned index includes the header count.
        List data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof NewsSourceBean) {
                return i + getHeaderCount();
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * 正文之后的相关内容: 相关记者、快速分享、相关服务、相关专题、相关新闻、话题标签
     */
    public void showRelatedContent() {
        // Each block is added only when its source is non-empty; the share row also needs an
        // audited article and a non-English context. The services list goes in as one List row,
        // which getAbsItemViewType maps to TYPE_SERVICE.
        int start = datas.size();
        if (article != null) {
            if (article.getJournalist_list() != null && !article.getJournalist_list().isEmpty()) {
                datas.add(new NewsRelatedReporterBean(article));
            }
            if (article.isAudited() && !ContextUtils.isContextEnglish(context)) {
                datas.add(new NewsShareBean(article));
            }
            List<RelatedServicesBean> services = article.getRelated_services();
            if (services != null && !services.isEmpty()) {
                datas.add(new NewsCategoryBean(context.getString(R.string.module_detail_related_services),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_35), UIUtils.getDimensionPixelSize(context, R.dimen.dp_20)));
                datas.add(services);
            }
            List<RelatedSubjectsBean> subjects = article.getNew_related_subjects();
            if (subjects != null && !subjects.isEmpty()) {
                datas.add(new NewsCategoryBean(context.getString(R.string.module_detail_related_subject),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_35), UIUtils.getDimensionPixelSize(context, R.dimen.dp_9)));
                datas.addAll(subjects);
            }
            List<RelatedNewsBean> relatedNews = article.getRelated_news();
            if (relatedNews != null && !relatedNews.isEmpty()) {
                datas.add(new NewsCategoryBean(context.getString(R.string.module_detail_related_news),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_35), UIUtils.getDimensionPixelSize(context, R.dimen.dp_9)));
                datas.addAll(relatedNews);
            }
            // Null labels and labels with empty names are dropped; if none remain, no topic row is
            // added.
            List<TopicLabelBean> labels = new ArrayList<>();
            if (article.getTopic_labels() != null) {
                for (TopicLabelBean label : article.getTopic_labels()) {
                    if (label != null && !TextUtils.isEmpty(label.getName())) {
                        labels.add(label);
                    }
                }
            }
            if (!labels.isEmpty()) {
                datas.add(new TopicLabelListWrapper(article, labels, UIUtils.getDimensionPixelSize(context, R.dimen.dp_20)));
            }
        }
        // The insert position adds the header count to the data index, and no notify is sent when
        // nothing was added.
        if (datas.size() > start) {
            notifyItemRangeInserted(start + getHeaderCount(), datas.size() - start);
        }
    }
}
