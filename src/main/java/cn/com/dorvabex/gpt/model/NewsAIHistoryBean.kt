package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 历史记录
 */
@Parcelize
data class NewsAIHistoryBean(
    var message_list: List<NewsAIMessageBean>? = null,
    var has_more: Boolean? = false
):Parcelable
