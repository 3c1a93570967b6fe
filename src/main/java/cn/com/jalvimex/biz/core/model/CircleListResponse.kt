/*
 * Carries a nullable list of nullable CircleData items plus a has_more flag that defaults to false
 * but may still be set to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleListResponse(
        var circle_list: List<CircleData?>? = null,
        var has_more: Boolean? = false
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = 5549769627111794260L
    }
}
