/*
 * Parcelable holder for an image URL and a link URL, both nullable.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReporterHelpGtpWindowBean(
    var image_url :String? = null,
    var link_url :String? = null
) :Parcelable
