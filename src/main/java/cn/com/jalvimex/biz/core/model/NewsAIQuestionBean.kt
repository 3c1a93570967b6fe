/*
 * Wraps a nullable mutable list of question strings so it can be passed as a Parcelable or
 * serialized. Unlike the sibling beans it is a plain class, so equality is by reference.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class NewsAIQuestionBean(
    var deep_questions: MutableList<String>? = null,
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = 567604381068307690L
    }
}
