/*
 * Groups hot words, recommended articles and ranked topic labels as three nullable lists that move
 * together through one Parcel.
 */
package com.selrovel.daily.search.home.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import kotlinx.parcelize.Parcelize

/**
 * Each list defaults to null, and only hot_word_list allows null entries.
 */
@Parcelize
data class SearchRecommendResponse(
        var hot_word_list: MutableList<HotWordListBean?>? = null,
        var tmh_recommend_list: MutableList<ArticleBean>? = null,
        var topic_rank: List<TopicLabelBean>? = null
) : Parcelable
