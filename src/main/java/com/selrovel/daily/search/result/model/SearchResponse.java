/*
 * Model for a combined search response, holding one page of articles plus optional blocks of
 * accounts, related services and short videos. All fields are public, and the four extra blocks
 * also have getters and setters, so the same values can be read either way. The time stamp, the
 * has_more flag and the article list have no accessors and are reached only through their fields.
 * Like the other search response models here, it implements IgnoreProGuard.
 */
package com.selrovel.daily.search.result.model;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.IgnoreProGuard;

import java.util.List;

import zjol.com.cn.list.bean.search.SearchRecommendShortVideoBean;
import zjol.com.cn.list.bean.search.SearchRecommendTianMuBean;
import zjol.com.cn.list.bean.search.SearchRecommendUserBean;

/**
 * 综合搜索结果
 */
public class SearchResponse implements IgnoreProGuard {

    public long time_stamp;
    public boolean has_more;
    /**
     * Unlike the four blocks below, this list is read and written only through the public field.
     */
    public List<ArticleBean> article_list;
    //天目号
    public SearchRecommendTianMuBean gov_account_list;
    //订阅号
    public SearchRecommendUserBean common_account_list;

    //服务
    public List<ServicesBean> related_service_list;
    //短视频
    public SearchRecommendShortVideoBean short_video_list;

    public SearchRecommendUserBean getCommon_account_list() {
        return common_account_list;
    }

    public SearchRecommendTianMuBean getGov_account_list() {
        return gov_account_list;
    }

    public List<ServicesBean> getRelated_service_list() {
        return related_service_list;
    }

    public SearchRecommendShortVideoBean getShort_video_list() {
        return short_video_list;
    }

    public void setCommon_account_list(SearchRecommendUserBean common_account_list) {
        this.common_account_list = common_account_list;
    }

    public void setGov_account_list(SearchRecommendTianMuBean gov_account_list) {
        this.gov_account_list = gov_account_list;
    }

    public void setRelated_service_list(List<ServicesBean> related_service_list) {
        this.related_service_list = related_service_list;
    }

    public void setShort_video_list(SearchRecommendShortVideoBean short_video_list) {
        this.short_video_list = short_video_list;
    }
}
