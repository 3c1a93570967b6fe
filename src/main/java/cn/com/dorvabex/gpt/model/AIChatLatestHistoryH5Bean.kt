/*
 * Parcelable page of chat history messages; has_more defaults to true when the caller does not set
 * it.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIChatLatestHistoryH5Bean(
    var history_list: List<AIChatMessageBean> = emptyList(),
    var has_more: Boolean = true
) : Parcelable
