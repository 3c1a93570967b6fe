/*
 * Parcelable list of preset questions, where the list and each entry may be null.
 */
package cn.com.jalvimex.me.bean.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackQuestionListBean(var self_service: MutableList<FeedbackQuestionBean?>?=null) :
    Parcelable
