/*
 * Parcelable holder of one ad code with its type and position, all nullable.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdCodeInfoBean(var code: String? = null,
    var ad_type: Int? = 0,
    var position: Int? = 0) : Parcelable
