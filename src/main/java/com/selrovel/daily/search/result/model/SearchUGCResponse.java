/*
 * Interaction search result model carrying a time stamp, a has_more flag and an article list as
 * public fields, with no accessors.
 */
package com.selrovel.daily.search.result.model;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.IgnoreProGuard;

import java.util.List;

/**
 * 互动搜索结果
 */
public class SearchUGCResponse implements IgnoreProGuard {
    public long time_stamp;
    public boolean has_more;
    public List<ArticleBean> article_list;
}
