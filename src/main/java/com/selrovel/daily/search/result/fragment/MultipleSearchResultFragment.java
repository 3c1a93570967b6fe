/*
 * A search result page that reuses all of SearchResultFragment's loading and display and changes
 * only what counts as an empty response. A response is treated as empty only when services,
 * articles, common accounts, gov accounts and short videos are all missing or empty. Its factories
 * write the same argument keys as the parent, so the inherited onCreate reads them unchanged.
 * newInstance fixes the search type at 11.
 */
package com.selrovel.daily.search.result.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.daily.search.result.model.SearchResponse;
import com.selrovel.daily.search.result.model.SearchServiceResponse;
import com.selrovel.daily.search.result.model.ServicesBean;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.bean.search.SearchRecommendShortVideoBean;
import zjol.com.cn.list.bean.search.SearchRecommendTianMuBean;
import zjol.com.cn.list.bean.search.SearchRecommendUserBean;

public class MultipleSearchResultFragment extends SearchResultFragment {
    /**
     * This factory is needed because the parent's factory of the same name always builds a plain
     * SearchResultFragment and never this subclass.
     */
    public static Fragment newInstanceWithType(String channelName, int searchType, String keyword, int sort_by) {
        Fragment fragment = new MultipleSearchResultFragment();
        Bundle args = new Bundle();
        args.putString("channel_name", "" + channelName);
        args.putString("keyword", keyword);
        args.putInt("sort_by", sort_by);
        args.putInt("search_type", searchType);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(String channelName, String keyword, int sort_by) {
        return newInstanceWithType(channelName, 11, keyword, sort_by);
    }

    /**
     * Collects every non-empty section into one list and reports whether that list stayed empty.
     * For example, no articles but two short videos leaves two items, so it returns false and
     * loadData goes on to showResults.
     */
    @Override
    protected boolean isResponseEmpty(SearchResponse response) {
        List<Object> result = new ArrayList<>();
        //服务
        List<ServicesBean> relatedServices = response.related_service_list;
        if (relatedServices != null && relatedServices.size() > 0) {
            // All related services are wrapped as a single entry, so any number of services adds
            // exactly one item.
            SearchServiceResponse servicesResponse = new SearchServiceResponse();
            servicesResponse.setServices(response.related_service_list);
            result.add(servicesResponse);
        }
        List<ArticleBean> articles = response.article_list;
        if (articles != null && !articles.isEmpty()) {//文章
            result.addAll(response.article_list);
        }
        SearchRecommendUserBean commonAccounts = response.common_account_list;
        // For the three account and video sections, both the wrapper and its element list must be
        // non-null before emptiness is tested.
        if (commonAccounts != null && commonAccounts.getElements() != null && !response.common_account_list.getElements().isEmpty()) {//自媒体
            result.addAll(response.common_account_list.getElements());
        }
        SearchRecommendTianMuBean govAccounts = response.gov_account_list;
        if (govAccounts != null && govAccounts.getElements() != null && !response.gov_account_list.getElements().isEmpty()) {//官方号
            result.addAll(response.gov_account_list.getElements());
        }
        SearchRecommendShortVideoBean shortVideos = response.short_video_list;
        if (shortVideos != null && shortVideos.getElements() != null && !response.short_video_list.getElements().isEmpty()) {//短视频
            result.addAll(response.short_video_list.getElements());
        }
        return result.isEmpty();
    }
}
