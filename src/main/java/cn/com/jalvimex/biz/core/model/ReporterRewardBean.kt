/*
 * Parcelable reward option; selected defaults to false, while action, name, picture url and
 * payment total default to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReporterRewardBean(
    var action: Int? = null,
    var action_name: String? = null,
    var pic_url: String? = null,
    var pay_total: String? = null,
    var selected: Boolean? = false
):Parcelable
