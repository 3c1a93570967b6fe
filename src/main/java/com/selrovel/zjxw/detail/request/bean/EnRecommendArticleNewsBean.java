/*
 * Adds nothing to RecommendArticleNewsBean; only its class type differs.
 */
package com.selrovel.zjxw.detail.request.bean;

import zjol.com.cn.list.bean.RecommendArticleNewsBean;

public class EnRecommendArticleNewsBean extends RecommendArticleNewsBean
{
}
