/*
 * Holds one investment question's text and a nullable selected flag that starts false.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvestmentQuestionBean(
    var question: String?,
    var selected: Boolean? = false
) : Serializable, Parcelable {
    /**
     * An explicit serialVersionUID keeps Java serialization stable across recompiles.
     */
    companion object {
        private const val serialVersionUID = -5245430812750467614L
    }
}
