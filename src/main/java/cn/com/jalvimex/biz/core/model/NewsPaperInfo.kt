/*
 * Parcelable holder of a logo, name and url, each defaulting to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsPaperInfo(
    var logo: String? = null,
    var name: String? = null,
    var url: String? = null,
):Parcelable
