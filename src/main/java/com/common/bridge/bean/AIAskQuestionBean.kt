/*
 * Parcelable bean carrying question content and an event code, defaulting to 0.
 */
package com.common.bridge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIAskQuestionBean(
    var content: String? = null,
    var message_event: Int? = 0
): Parcelable
