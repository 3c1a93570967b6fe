/*
 * Adapter for the topic search results, with a load-more footer that pages further results for the
 * current keyword and topic type. The activity builds it with the first page and later swaps the
 * list and keyword through setData and setKeyword. When the footer asks for more, onLoadMore sends
 * a search with the number of items already held. Each reply appends its items and sets the footer
 * state from the reply. Each row shows the topic name, colouring the ranges listed in the result's
 * highlight fields.
 */
package com.jalvimex.topic.choose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.jalvimex.topic.choose.R;
import com.jalvimex.topic.choose.bean.DataTopicSearch;
import com.jalvimex.topic.choose.bean.SearchTopicBean;
import com.jalvimex.topic.choose.request.TopicSearchRequest;

import network.api.request.RequestManager;

import java.util.List;

/**
 * 话题搜索结果适配器
 * 上一层：{@link com.jalvimex.topic.choose.TopicSearchActivity}
 */
public class SearchAdapter extends BaseRecyclerAdapter<SearchTopicBean> implements com.obribex.adapter.c<DataTopicSearch> {

    /**
     * 话题类型
     */
    public int topicType = 10;

    private Context context;
    private String keyword;

    /**
     * Built with this adapter as its load-more handler, which is how onLoadMore and
     * onLoadMoreSuccess get called.
     */
    private FooterLoadMoreV2<DataTopicSearch> footerLoadMore;

    public SearchAdapter(RecyclerView recyclerView, List<SearchTopicBean> dataList, String keyword, boolean hasMore) {
        super(dataList);
        this.context = recyclerView.getContext();
        this.keyword = keyword;
        footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
        setFooterLoadMore(footerLoadMore.itemView);
        // The first page's has-more flag picks the footer state: 2 when false, 0 when true, the
        // same two values used by onLoadMoreSuccess and setData.
        if (!hasMore) {
            // 设置没有更多数据
            footerLoadMore.c(2);
        } else {
            footerLoadMore.c(0);
        }
    }

    /**
     * 搜索结果为空
     */
    private boolean isEmptyResult(DataTopicSearch result) {
        // Treats a page as final when it is null, empty or has has_more false; a full page with
        // has_more false is still appended but ends paging.
        if (result == null || result.getElements() == null || result.getElements().size() == 0
                || !result.isHas_more()) {
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMoreSuccess(DataTopicSearch data, com.obribex.adapter.page.c pageInfo) {
        // The state is set before appending; a null page only sets the state and adds nothing.
        pageInfo.c(isEmptyResult(data) ? 2 : 0);
        if (data != null) {
            addData(data.getElements(), true);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(parent);
    }

    @Override
    public void onLoadMore(com.obribex.adapter.d<DataTopicSearch> callback) {
        // 搜索翻页
        new TopicSearchRequest(callback).setTag(context).exe(keyword, getDataSize(), topicType);
    }

    @Override
    public void setData(List<SearchTopicBean> data) {
        super.setData(data);
        // Cancels every request tagged with the context, including a page load still pending for
        // the previous keyword, then sets state 0 so paging can resume on the new list.
        RequestManager.getInstance().cancel(context);

        footerLoadMore.c(0);
    }

    /**
     * 搜索结果 item
     */
    static class SearchViewHolder extends BaseRecyclerViewHolder<SearchTopicBean> {

        TextView nameView;

        public SearchViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_topic_item_topic_search);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        /**
         * 判断关键字是否有效
         */
        static boolean isKeywordValid(String text, SearchTopicBean.Keyword keyword) {
            // A range is kept only when 0 <= start < end <= text length; for "travel", start 2 and
            // end 4 pass, while 4..4 or 2..7 fail, which keeps setSpan from throwing on bad
            // indices.
            if (text == null || keyword == null) {
                return false;
            }
            if (keyword.getStart() < 0 || keyword.getEnd() > text.length() || keyword.getStart() >= keyword.getEnd()) {
                return false;
            }
            return true;
        }

        @Override
        public void bindView() {
            // Falls back to the plain name when the result carries no highlight data or an empty
            // keyword list.
            SearchTopicBean.HighLight highLight = mData.getHighlight_fields();
            if (highLight == null) {
                nameView.setText(mData.getName());
                return;
            }
            List<SearchTopicBean.Keyword> wordList = highLight.getName();
            if (wordList == null || wordList.isEmpty()) {
                nameView.setText(mData.getName());
                return;
            }

            SpannableString ss = new SpannableString(mData.getName());
            // 关键字高亮颜色
            int colorKeyword = Color.parseColor("");
            // Bad ranges are skipped one at a time, so the remaining valid ones are still
            // coloured.
            for (SearchTopicBean.Keyword word : wordList) {
                if (!isKeywordValid(mData.getName(), word)) {
                    continue;
                }
                ss.setSpan(new ForegroundColorSpan(colorKeyword), word.getStart(), word.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nameView.setText(ss);
        }
    }
}
