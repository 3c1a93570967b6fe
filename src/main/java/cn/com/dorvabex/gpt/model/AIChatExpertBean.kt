/*
 * Parcelable holder for an expert's id, title, intro, avatar and guide questions, all optional.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIChatExpertBean(
    var id: String? = null,
    var title: String? = null,
    var intro: String? = null,
    var avatar: String? = null,
    /** 引导问题列表 */
    var guide_questions: List<String>? = null
) : Parcelable
