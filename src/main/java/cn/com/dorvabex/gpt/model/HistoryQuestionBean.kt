/*
 * Pairs a past question with its content. Both default to null, so a no-argument constructor also
 * exists.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryQuestionBean(
    var question : String? = null,
    var content : String? = null,
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 3021923912389438432L
    }
}
