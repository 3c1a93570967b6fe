/*
 * Holds two session lists, top_list and list, plus has_more; every field defaults to null.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AIChatSessionListResponse(
    var top_list: List<AIChatSessionBean>? = null,
    var list: List<AIChatSessionBean>? = null,
    var has_more: Boolean? = null,
) : Parcelable
