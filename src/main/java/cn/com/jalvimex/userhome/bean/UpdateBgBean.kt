/*
 * Holds one nullable url string that can be passed as a Parcelable.
 */
package cn.com.jalvimex.userhome.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateBgBean(
    var url: String? = null
): Parcelable
