/*
 * Describes one selectable report type option with an integer code, display name and a mutable
 * selected flag, all required at construction.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportTypeBean(
    var reportType: Int,
    var name: String,
    var selected: Boolean
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -1955653335859121282L
    }
}
