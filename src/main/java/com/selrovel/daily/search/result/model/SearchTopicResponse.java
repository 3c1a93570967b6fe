/*
 * Topic search result model: a list of topic labels plus a has_more flag, both read directly as
 * public fields.
 */
package com.selrovel.daily.search.result.model;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.network.IgnoreProGuard;

import java.util.List;

/**
 * 专题搜索结果
 */
public class SearchTopicResponse implements IgnoreProGuard {
    public List<TopicLabelBean> elements;
    public boolean has_more;
}
