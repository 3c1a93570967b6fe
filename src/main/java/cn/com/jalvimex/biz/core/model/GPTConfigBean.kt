/*
 * Holds the assistant configuration, nesting the theme and bubble beans, so it can be parcelled
 * between Android components or Java-serialized.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GPTConfigBean(
    var welcome_aoyun_enabled: Boolean? = false,
    var gpt_theme: GPTThemeBean? = null,
    var nav_recommend: GPTBubbleBean? = null,
    var guess_question: String? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized copies readable after compatible field
         * changes.
         */
        private const val serialVersionUID: Long = 8114142188902706218L
    }
}
