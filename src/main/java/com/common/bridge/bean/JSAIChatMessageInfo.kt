/*
 * Parcelable bean holding question id, message id and an index defaulting to 0.
 */
package com.common.bridge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JSAIChatMessageInfo(
    var tide_question_id: String? = null,
    var message_id: String? = null,
    var index: Int? = 0
) : Parcelable
