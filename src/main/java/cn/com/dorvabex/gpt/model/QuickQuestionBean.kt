/*
 * Parcelable quick-question entry whose fields are all mutable and nullable, defaulting to null, 0
 * or false.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuickQuestionBean(
    var question: String? = null,
    var pic_url: String? = null,
    var type: Int? = 0,
    var selected:Boolean? = false
) : Parcelable
