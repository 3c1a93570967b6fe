/*
 * Parcelable holder of one nullable string, android_shenhe_version, which is null by default.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonConfigInfo(
    var android_shenhe_version: String? = null
) : Parcelable
