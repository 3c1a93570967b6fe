/*
 * Parcelable holder for a single token string, null unless supplied.
 */
package cn.com.jalvimex.biz.core.web.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RiskControlTokenBean(
    var token: String? = null
) : Parcelable
