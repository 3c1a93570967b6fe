/*
 * Holds a list title, a URL and a line limit that defaults to 1, and can travel by Parcel or Java
 * serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class AggregatedRecommendItemBean(
        var list_title: String? = null,
        var url: String? = null,
        var max_lines: Int? = 1
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = -6653791204087399230L
    }
}
