/*
 * Shows paged UGC article search results with a single holder type. The constructor sets the first
 * page, the footer state and the timestamp. onLoadMore cancels the hosting fragment's own API call
 * and then asks SearchUgcRequest for the page starting after the items already shown.
 * onLoadMoreSuccess appends that page and stores the newer timestamp. No extra blocks are
 * inserted, so the offset is simply the item count.
 */
package com.selrovel.daily.search.result.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.core.network.api.a;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.daily.search.api.task.SearchUgcRequest;
import com.selrovel.daily.search.result.model.SearchUGCResponse;

import zjol.com.cn.list.interfaces.ApiFragment;
import zjol.com.cn.list.holder.FashionItemHolder;

public class ArticleUGCAdapter extends BaseRecyclerAdapter<ArticleBean> implements com.obribex.adapter.c<SearchUGCResponse> {
    private String keyword;
    int sourceType, listType;
    private Long timeStamp;
    private final FooterLoadMoreV2<SearchUGCResponse> footerLoadMore;
    private ViewGroup parentView;

    public ArticleUGCAdapter(SearchUGCResponse data, RecyclerView recyclerView, int sourceType, int listType) {
        super(null);
        this.parentView = recyclerView;
        this.sourceType = sourceType;
        this.listType = listType;
        // Boxed so it can be null when there is no first response; the next load-more then sends
        // null.
        timeStamp = data != null ? Long.valueOf(data.time_stamp) : null;
        footerLoadMore = new FooterLoadMoreV2(recyclerView, this);
        setFooterLoadMore(footerLoadMore.itemView);
        footerLoadMore.c(hasNoMoreData(data) ? 2 : 0);
        // 取消之前的请求
        cancelRequest();
        setData(data != null ? data.article_list : null);
    }

    /**
     * 取消 fragment 请求
     */
    private void cancelFragmentRequest() {
        // Walks from the list view to its attached fragment; only a fragment implementing
        // ApiFragment with a non-null call has anything cancelled.
        Fragment fragment = BaseFragment.findAttachFragmentByView(parentView);
        if (fragment instanceof ApiFragment) {
            a apiCall = ((ApiFragment) fragment).getApiCall();
            if (apiCall != null) {
                apiCall.cancel();
            }

        }
    }

    /**
     * 判断是否有更多了
     */
    private boolean hasNoMoreData(SearchUGCResponse result) {
        return result == null || result.article_list == null || result.article_list.size() == 0 || !result.has_more;
    }

    @Override
    public void onLoadMore(final com.obribex.adapter.d<SearchUGCResponse> listener) {
        cancelFragmentRequest();
        int index = getDataSize();
        new SearchUgcRequest(listener)
                .setTag(this)
                .exe(keyword, sourceType, index, listType, timeStamp);
    }

    @Override
    public void onLoadMoreSuccess(SearchUGCResponse response, com.obribex.adapter.page.c pager) {
        pager.c(hasNoMoreData(response) ? 2 : 0);
        if (response != null) {
            // Taken from every non-null response, even one with no articles, so each page request
            // carries the previous page's timestamp.
            timeStamp = response.time_stamp;
            addData(response.article_list, true);
        }
    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        APICallManager.get().cancel(this);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns the timestamp of the most recent response, or null if there was no first response
     * and no load-more has succeeded.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new FashionItemHolder(parent, true);
    }
}
