/*
 * Parcelable holder for an article's recommended videos, topics and circles, each a nullable list.
 */
package com.selrovel.zjxw.detail.request.bean

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CircleBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticleRecommendBean(
    var recommend_videos: List<ArticleBean>? = null,
    var recommend_topics: List<TopicLabelBean>? = null,
    var recommend_circles: List<CircleBean>? = null,
    var article_ext_all_switch: Boolean? = false,
) : Parcelable
