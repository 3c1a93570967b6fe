/*
 * Holds one feedback entry with a reason, an other flag, description text and a selected flag;
 * both flags default to false rather than null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIFeedbackBean(
    var reason: String? = null,
    var other: Boolean? = false,
    var description: String? = null,
    var selected: Boolean? = false// 是否被选中
): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -6694556664944848011L
    }
}
