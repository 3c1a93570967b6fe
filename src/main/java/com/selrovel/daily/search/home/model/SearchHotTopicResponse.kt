/*
 * A Parcelable wrapper whose rank list of topic labels stays null unless one is supplied.
 */
package com.selrovel.daily.search.home.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchHotTopicResponse(var rank: List<TopicLabelBean>? = null) : Parcelable
