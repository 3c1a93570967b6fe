/*
 * Shows paged article search results and splices recommendation blocks into the same list.
 * refreshData replaces the whole list, cancels pending requests tagged with this adapter, inserts
 * the blocks and remembers the response timestamp. onLoadMore then asks SearchRequest for the next
 * page, and onLoadMoreSuccess appends the returned articles. extraItemCount ties these together:
 * it counts the inserted blocks so that the paging offset counts only articles. The footer is set
 * to state 2 when a response has no more articles and to 0 otherwise.
 */
package com.selrovel.daily.search.result.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;

import com.obribex.adapter.page.FooterLoadMoreV2;
import com.selrovel.daily.search.api.task.SearchRequest;
import com.selrovel.daily.search.result.model.SearchResponse;
import com.selrovel.daily.search.result.model.SearchServiceResponse;
import com.selrovel.daily.search.result.model.ServicesBean;

import java.util.List;

import zjol.com.cn.list.bean.search.SearchRecommendShortVideoBean;
import zjol.com.cn.list.bean.search.SearchRecommendTianMuBean;
import zjol.com.cn.list.bean.search.SearchRecommendUserBean;

/**
 * 文章适配器
 */
public class ArticleAdapter extends SearchBaseAdapter implements com.obribex.adapter.c<SearchResponse> {

    /**
     * Must be built before refreshData runs in the constructor, since refreshData sets the footer
     * state.
     */
    private final FooterLoadMoreV2<SearchResponse> footerLoadMore;
    private Long timeStamp;
    private String keyword;
    // 发起请求的状态
    int pageType, listType;
    /**
     * Number of non-article blocks inserted at the last refresh; it is reset to 0 and recounted on
     * each refresh.
     */
    private int extraItemCount;

    public ArticleAdapter(SearchResponse data, RecyclerView recyclerView, int pageType, int listType) {
        super(null);
        this.pageType = pageType;
        this.listType = listType;
        footerLoadMore = new FooterLoadMoreV2(recyclerView, this);
        setFooterLoadMore(footerLoadMore.itemView);
        refreshData(data, pageType);
    }

    @Override
    public void onLoadMore(final com.obribex.adapter.d<SearchResponse> listener) {
        // The offset skips the inserted blocks: 10 articles plus 3 blocks give a size of 13 and an
        // index of 10. The timestamp sent is the one from the last refresh, because load-more
        // never updates it.
        int index = getDataSize() - extraItemCount;
        // Tagging the request with this adapter lets cancelRequest, and so the next refresh, drop
        // a load that is still in flight.
        new SearchRequest(listener)
                .setTag(ArticleAdapter.this)
                .exe(keyword, pageType, index, listType, timeStamp);
    }

    @Override
    public void onLoadMoreSuccess(SearchResponse response, com.obribex.adapter.page.c pager) {
        pager.c(hasNoMoreData(response) ? 2 : 0);
        if (response != null && response.article_list != null && response.article_list.size() > 0) {
            // List type 5 turns off title highlighting for every new article before it is added.
            if (listType == 5) {
                for (ArticleBean articleBean : response.article_list) {
                    articleBean.setNeedHighLightTitle(false);
                }
            }
            addData(response.article_list, true);
        }
    }

    /**
     * 刷新数据
     *
     * @param data     刷新数据
     * @param pageType 查询类型
     */
    public void refreshData(SearchResponse data, int pageType) {
        this.pageType = pageType;
        footerLoadMore.c(hasNoMoreData(data) ? 2 : 0);
        // 取消之前的请求
        cancelRequest();
        // 处理不高亮的业务
        if (data != null && data.article_list != null && data.article_list.size() > 0) {
            if (listType == 5) {
                for (ArticleBean articleBean : data.article_list) {
                    articleBean.setNeedHighLightTitle(false);
                }
            }
        }
        setData(data != null ? data.article_list : null);
        // Reset before addRecommendBlocks because setData has just replaced the list, so the old
        // block count no longer applies.
        extraItemCount = 0;
        if (data != null) {
            addRecommendBlocks(data);
            timeStamp = data.time_stamp;
        }

    }


    /**
     * Each block is inserted only when its list is non-empty, at a position clamped to the current
     * size and computed after the earlier inserts. With 10 articles and all four blocks, services
     * go to 0, short videos to 2, government accounts to 5 and users to 8. With one article and no
     * services, short videos go to 1 and the later blocks go to the end.
     */
    private void addRecommendBlocks(SearchResponse response) {
        List<ServicesBean> related_service_list = response.related_service_list;
        if (related_service_list != null && related_service_list.size() > 0) {
            SearchServiceResponse searchServiceResponse = new SearchServiceResponse();
            searchServiceResponse.setServices(response.related_service_list);
            datas.add(0, searchServiceResponse);
            extraItemCount++;
        }
        SearchRecommendShortVideoBean sv = response.getShort_video_list();
        if (sv != null && sv.getElements() != null && !sv.getElements().isEmpty()) {
            datas.add(Math.min(datas.size(), 2), sv);
            extraItemCount++;
        }
        SearchRecommendTianMuBean govAccountList = response.getGov_account_list();
        if (govAccountList != null && govAccountList.getElements() != null && !govAccountList.getElements().isEmpty()) {
            datas.add(Math.min(datas.size(), 5), govAccountList);
            extraItemCount++;
        }
        SearchRecommendUserBean userBeans = response.getCommon_account_list();
        if (userBeans != null && userBeans.getElements() != null && !userBeans.getElements().isEmpty()) {
            datas.add(Math.min(datas.size(), 8), userBeans);
            extraItemCount++;
        }
    }

    /**
     * 判断是否有更多了
     */
    private boolean hasNoMoreData(SearchResponse result) {
        return result == null || result.article_list == null || result.article_list.size() == 0 || !result.has_more;
    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        APICallManager.get().cancel(this);
    }

    /**
     * 设置查询条件
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
