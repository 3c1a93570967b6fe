/*
 * Drives the footer row under a top comment's replies in a RecyclerView, switching between a
 * collapsed show-replies state, an expanded state with show-more and put-away buttons, and a
 * loading spinner, all read from the shared CommentFooterBean. Tapping show-more runs
 * ChildCommentListTask and, on success, inserts the returned replies just above this footer after
 * removing copies already listed. Tapping put-away removes the replies added after the initial
 * subs_comment rows and folds new reply counts into child_count. Both paths reach the adapter
 * through the parent passed to the constructor, which must be the RecyclerView itself, and turn
 * holder positions into data indexes with cleanPosition.
 */
package cn.com.jalvimex.comment.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.comment.R;
import cn.com.jalvimex.comment.model.CommentFooterBean;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.ChildCommentListTask;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;

public class CommentFooterHolder extends BaseRecyclerViewHolder<CommentFooterBean>
        implements View.OnClickListener {
    public LinearLayout showMoreLayout;
    public LinearLayout putAwayLayout;
    public TextView showMoreText;
    public LinearLayout footerLayout;
    public ImageView loadingImage;
    public RelativeLayout loadingLayout;

    /**
     * Kept so the click handlers can find the RecyclerView and its adapter; when it is not a
     * RecyclerView, collapse does nothing and a load result is dropped after the spinner is
     * hidden.
     */
    public View parentView;

    public CommentFooterHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_comment_layout_item_comment_footer);
        showMoreLayout = (LinearLayout) itemView.findViewById(R.id.module_comment_ll_show_more);
        putAwayLayout = (LinearLayout) itemView.findViewById(R.id.module_comment_ll_put_away);
        showMoreText = (TextView) itemView.findViewById(R.id.module_comment_tv_show_more);
        footerLayout = (LinearLayout) itemView.findViewById(R.id.module_comment_ll_footer);
        loadingImage = (ImageView) itemView.findViewById(R.id.module_comment_iv_footer_loading);
        loadingLayout = (RelativeLayout) itemView.findViewById(R.id.module_comment_rl_footer_loading);
        parentView = parent;
    }

    @Override
    public void bindView() {
        // Without a bean there is no state to show, and the update methods below read mData
        // directly.
        if (mData == null) return;
        //初始化默认展示状态
        updateExpandView();


        showMoreLayout.setOnClickListener(this);
        putAwayLayout.setOnClickListener(this);
        // The animated loading image is set on every bind; it is visible only while loadingLayout
        // is shown.
        GlideApp.with(loadingImage)
                .load(R.mipmap.module_biz_ic_loading_anim)
                .fitCenter()
                .into(loadingImage);
        updateLoadingVisibility();
        // The loading flag lives on the bean, so a row rebound while its request is running keeps
        // the button disabled and cannot start a second request for the same bean.
        showMoreLayout.setEnabled(!mData.isLoading());
    }

    /**
     * Reads only the bean's loading flag, so callers set that flag before calling this.
     */
    public final void updateLoadingVisibility() {
        if (mData.isLoading()) {
            footerLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks visibility and text from comment_expanded, has_more and child_count. Example:
     * collapsed with child_count 1 uses the single-reply string; with 25 the count goes through
     * FormatUtils.getCountGeneral into the plural format string.
     */
    public final void updateExpandView() {
        if (mData.isComment_expanded()) {
            //展开状态，收回按钮显示
            //下载更多按钮是否显示
            if (mData.has_more()) {
                showMoreLayout.setVisibility(View.VISIBLE);
                showMoreText.setText(showMoreText.getContext().getString(R.string.module_comment_show_more_comments));
            } else {
                showMoreLayout.setVisibility(View.GONE);
            }
            putAwayLayout.setVisibility(View.VISIBLE);
        } else {
            //收拢状态：下载按钮显示，收回按钮消失
            showMoreLayout.setVisibility(View.VISIBLE);
            putAwayLayout.setVisibility(View.GONE);
            if (mData.getChild_count() == 1) {
                showMoreText.setText(showMoreText.getContext().getString(R.string.module_comment_show_one_comment));
            } else {
                showMoreText.setText(String.format(showMoreText.getContext().getString(R.string.module_comment_show_comments), FormatUtils.getCountGeneral(showMoreText.getContext(), mData.getChild_count())));
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Taps that ClickTracker reports as too soon after the previous one are ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Matching is by id against the two button views, so their ids must differ in the layout.
        int id = view.getId();
        if (id == showMoreLayout.getId()) {
            loadMoreChildComments();
        } else if (id == putAwayLayout.getId()) {
            collapseReplies();
        }
    }

    /*
        收起回复，处理UI
    */
    public final void collapseReplies() {
        // Both lookups return before any state changes, so with another parent or a foreign
        // adapter the footer stays expanded.
        RecyclerView rvParent = null;
        if (parentView instanceof RecyclerView) {
            rvParent = (RecyclerView) parentView;
        } else {
            return;
        }
        BaseRecyclerAdapter adapter = null;
        if (rvParent.getAdapter() instanceof BaseRecyclerAdapter) {
            adapter = (BaseRecyclerAdapter) rvParent.getAdapter();
        } else {
            return;
        }
        mData.setComment_expanded(false);
        //添加更新数据
        if (mData.getNew_reply_count() > 0) {
            // Replies counted as new while expanded are added to child_count so the collapsed
            // label includes them; zeroing the count keeps a later collapse from adding them
            // twice.
            mData.setChild_count(mData.getChild_count() + mData.getNew_reply_count());
            mData.setNew_reply_count(0);
        }
        updateExpandView();
        //处理评论收起
        int index = adapter.cleanPosition(getBindingAdapterPosition());
        List list = adapter.getData();
        int firstItemIndex = 0;
        // Finds the top comment by matching its id to top_comment_id, searching only before index
        // - 1; if nothing matches, firstItemIndex stays 0.
        for (int i = 0; i < index - 1; i++) {
            Object object = adapter.getData().get(i);
            if (object instanceof CommentBean && TextUtils.equals(((CommentBean) object).getId(), mData.getTop_comment_id())) {
                firstItemIndex = i;
                break;
            }
        }
        // The top comment is followed by its subs_comment rows, so this is the last kept row.
        // Example: top comment at 4 with 2 subs gives 6, and rows 7 up to the footer are removed.
        int replyLayoutStart = firstItemIndex + mData.getSubs_comment().size();
        // The last level-2 reply among the kept rows becomes the anchor sent with the next
        // show-more request.
        CommentBean latest = findLevelTwoComment(mData.getSubs_comment());
        if (latest != null) {
            mData.setLast_second_comment(latest);
        }

        // sort_number is reset to the last kept row's so the next request pages from there.
        Object commentBeanObject = list.get(replyLayoutStart);
        if (commentBeanObject instanceof CommentBean) {
            CommentBean commentBean = (CommentBean) commentBeanObject;
            mData.setSort_number(commentBean.getSort_number());
        }


        int layoutPosition = replyLayoutStart + 1;
        // Rows are copied first and then removed by object, so removals do not shift indexes still
        // being read.
        List<Object> removeData = new ArrayList<>();
        for (int i = layoutPosition; i < index; i++) {
            removeData.add(list.get(i));
        }
        for (Object object : removeData) {
            list.remove(object);
        }
        // Header count is added back to turn data indexes into adapter positions; the count works
        // out to index - replyLayoutStart - 1, exactly the rows removed.
        adapter.notifyItemRangeRemoved(replyLayoutStart + adapter.getHeaderCount() + 1, (index - firstItemIndex - (mData.getSubs_comment().size() + 1)));
        // Every row from the first removed position to the end is marked changed so positions
        // bound in those rows refresh.
        adapter.notifyItemRangeChanged(layoutPosition + adapter.getHeaderCount(), list.size() - firstItemIndex - (mData.getSubs_comment().size() + 1));
    }

    /**
     * Scans from the end so the last reply with comment_level 2 wins; returns null for an empty
     * list or when none has level 2.
     */
    public final CommentBean findLevelTwoComment(List<CommentBean> comments) {
        for (int i = comments.size() - 1; i >= 0; i--) {
            CommentBean comment = comments.get(i);
            if (comment.getComment_level() == 2) {
                return comment;
            }
        }
        return null;
    }

    /**
     * The bean is marked loading before the request so a rebind meanwhile still shows the spinner.
     */
    public final void loadMoreChildComments() {
        showMoreLayout.setEnabled(false);
        mData.setLoading(true);
        updateLoadingVisibility();
        // Captures the requesting bean; the callbacks compare it with mData because the holder may
        // be rebound to another footer before the reply arrives.
        final CommentFooterBean footer = mData;
        // The request sends the article id, the bean's sort_number, the anchor reply's
        // sort_number, the top comment id and the anchor id, so last_second_comment must be set
        // before a show-more tap.
        new ChildCommentListTask(new APIExpandCallBack<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse commentResponse) {
                // The requesting bean stops loading first. Results are ignored once the view is
                // gone, the holder is no longer bound (position -1) or it is bound to another bean.
                footer.setLoading(false);
                if (!UIExtKt.isViewAlive(itemView)) return;
                if (getBindingAdapterPosition() == -1) return;
                if (mData != footer) return;
                showMoreLayout.setEnabled(true);
                updateLoadingVisibility();
                RecyclerView rvParent = null;
                if (parentView instanceof RecyclerView) {
                    rvParent = (RecyclerView) parentView;
                } else {
                    return;
                }
                BaseRecyclerAdapter adapter = null;
                if (rvParent.getAdapter() instanceof BaseRecyclerAdapter) {
                    adapter = (BaseRecyclerAdapter) rvParent.getAdapter();
                } else {
                    return;
                }
                //处理评论展开
                mData.setHas_more(commentResponse != null && commentResponse.isHas_more());
                // These flags are set before updateExpandView so the footer shows put-away, and
                // show-more only when the response reports has_more; a null response counts as no
                // more.
                mData.setComment_expanded(true);
                updateExpandView();

                // A null or empty result only expands the footer and adds no rows.
                if (commentResponse != null && commentResponse.getComments() != null && !commentResponse.getComments().isEmpty()) {
                    // The last returned reply supplies the sort_number for the next page.
                    CommentBean latest = commentResponse.getComments().get(commentResponse.getComments().size() - 1);
                    int firstItemIndex = 0;
                    // firstItemIndex is the first row sharing this footer's top_comment_id and
                    // starts the range searched for duplicates; 0 if none matches.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        Object object = adapter.getData().get(i);
                        if (object instanceof CommentBean) {
                            CommentBean commentBean = (CommentBean) object;
                            if (TextUtils.equals(commentBean.getTop_comment_id(), mData.getTop_comment_id())) {
                                firstItemIndex = i;
                                break;
                            }
                        }
                    }

                    List<CommentBean> duplicates = new ArrayList<>();
                    int removeIndex = -1;
                    // The footer's data index ends the duplicate search; an out-of-range value
                    // stops all list changes.
                    int bindingAdapterPosition = adapter.cleanPosition(getBindingAdapterPosition());
                    if (bindingAdapterPosition < 0 || bindingAdapterPosition > adapter.getData().size())
                        return;
                    // Each returned reply already listed between the top comment and the footer is
                    // collected once, matched by id.
                    for (CommentBean commentBean : commentResponse.getComments()) {
                        for (int i = firstItemIndex; i < bindingAdapterPosition; i++) {
                            Object object = adapter.getData().get(i);
                            if (object instanceof CommentBean) {
                                CommentBean item = (CommentBean) object;
                                if (TextUtils.equals(item.getId(), commentBean.getId())) {
                                    duplicates.add(item);
                                    break;
                                }
                            }
                        }
                    }
                    // Duplicates are removed one at a time, and removeIndex keeps the data index
                    // of the first one so the final refresh starts there. Example: copies at 6 and
                    // 7 give removeIndex 6.
                    if (!duplicates.isEmpty()) {
                        for (int j = 0; j < duplicates.size(); j++) {
                            // indexOf is called again for each duplicate because every removal
                            // shifts later rows up by one.
                            int size = adapter.getData().indexOf(duplicates.get(j));
                            if (removeIndex == -1) {
                                removeIndex = size;
                            }
                            if (size != -1) {
                                adapter.getData().remove(size);
                                adapter.notifyItemRemoved(adapter.getHeaderCount() + size);
                                adapter.notifyItemRangeChanged(adapter.getHeaderCount() + size, adapter.getItemCount() - size - adapter.getHeaderCount());
                            }
                        }
                        duplicates.clear();
                    }
                    // The last level-2 reply in the response becomes the anchor for the next
                    // request.
                    CommentBean lastLevelTwo = findLevelTwoComment(commentResponse.getComments());
                    if (lastLevelTwo != null) {
                        mData.setLast_second_comment(lastLevelTwo);
                    }
                    mData.setSort_number(latest.getSort_number());
                    //插入数据
                    bindingAdapterPosition = adapter.cleanPosition(getBindingAdapterPosition());
                    if (bindingAdapterPosition < 0 || bindingAdapterPosition > adapter.getData().size())
                        return;
                    // With no duplicates, the refresh starts at the insertion point.
                    if (removeIndex == -1) {
                        removeIndex = bindingAdapterPosition;
                    }
                    // New replies go directly above the footer, in response order.
                    adapter.getData().addAll(bindingAdapterPosition, commentResponse.getComments());
                    adapter.notifyItemRangeInserted(getBindingAdapterPosition(), commentResponse.getComments().size());
                    // Rebinds every row from the first change to the end so their positions
                    // update.
                    adapter.notifyItemRangeChanged(adapter.getHeaderCount() + removeIndex, adapter.getDataSize() - removeIndex);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // On error the requesting bean stops loading; a live holder still bound to it
                // re-enables the button and hides the spinner, and a live holder shows the message.
                footer.setLoading(false);
                if (!UIExtKt.isViewAlive(itemView)) return;
                if (mData == footer) {
                    showMoreLayout.setEnabled(true);
                    updateLoadingVisibility();
                }
                ZBToast.showShortTextToast(itemView.getContext(), msg);
            }
        }).exe(mData.getArticle_id(), mData.getSort_number(), mData.getLast_second_comment().getSort_number(), mData.getTop_comment_id(), mData.getLast_second_comment().getId());
    }
}
