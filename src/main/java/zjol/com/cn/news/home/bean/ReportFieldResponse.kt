/*
 * Wraps a mutable list of ReportFieldBean items with a has_more flag. Both are null until set.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportFieldResponse(
    var has_more: Boolean? = null,
    var list: MutableList<ReportFieldBean>? = null
): Serializable, Parcelable
{
    companion object {
        private const val serialVersionUID = 2993945607701720594L
    }
}
