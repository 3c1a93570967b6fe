/*
 * One named feature with a description and a nullable enabled flag that defaults to false.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureListBean(
    var name: String? = null,
    var enabled: Boolean? = false,
    var desc: String? = null
) : Parcelable
