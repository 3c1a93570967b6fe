/*
 * Describes one report field with an id, a name, a sort_number and a selected flag. Every property
 * defaults to null.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportFieldBean (
    var id: Long? = null,
    var name: String? = null,
    var sort_number: Long? = null,
    var selected: Boolean? = null
): Serializable, Parcelable
{
    companion object {
        private const val serialVersionUID = -7030553764276643256L
    }
}
