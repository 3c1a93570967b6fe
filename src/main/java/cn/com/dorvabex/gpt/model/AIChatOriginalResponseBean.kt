/*
 * Wraps one chat reply with an integer code as a Parcelable response.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIChatOriginalResponseBean(
    var code: Int? = 0,
    var data: AIChatOriginalDataBean? = null
) : Parcelable
