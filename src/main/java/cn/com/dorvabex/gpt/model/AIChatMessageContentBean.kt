/*
 * Holds one AI chat message's reply, reasoning, plan and status flags; all fields are nullable
 * with defaults, so a partly filled message can be built.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so AIPlanBean must be Parcelable as well.
 */
@Parcelize
data class AIChatMessageContentBean(
    var  planStatus : String? = null,
    var  stage : String? = null,
    var  planning : List<AIPlanBean?>? = null,
    var  reasoningContent: String? = null,
    var  content: String? = null,
    var  finishReason: String? = null,
    var  errorMessage : String? = null,
    var  isEnd : Boolean? = false,
    var  isError : Boolean? = false
) : Parcelable
