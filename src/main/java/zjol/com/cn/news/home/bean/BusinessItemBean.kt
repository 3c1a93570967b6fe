/*
 * Parcelable space record with its type and a nullable list of AdCodeInfoBean entries that may
 * hold nulls.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessItemBean(var space: String? = null,
    var space_type: Int? = 0,
    var code_list: MutableList<AdCodeInfoBean?>? = null) : Parcelable
