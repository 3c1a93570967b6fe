/*
 * Parcelable pair of a preset question and its answer, both optional.
 */
package cn.com.jalvimex.me.bean.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackQuestionBean(var pre_question: String?=null,var pre_answer: String?=null) :
    Parcelable
