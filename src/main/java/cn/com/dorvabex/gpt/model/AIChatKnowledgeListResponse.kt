/*
 * Parcelable holder for a nullable knowledge list and a nullable default tab index.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIChatKnowledgeListResponse(
    var list: MutableList<AIChatKnowledgeBean>? = null,
    var default_tab: Int? = null
) : Parcelable
