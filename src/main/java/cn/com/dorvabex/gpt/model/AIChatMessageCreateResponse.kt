/*
 * Holds three nullable id strings and, through Parcelize, can be passed in a Bundle.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIChatMessageCreateResponse(
    var id: String? = null,
    var question_msg_id: String? = null,
    var content_msg_id: String? = null
) : Parcelable
