/*
 * Describes the newest release, with its version name and code, package URL, publish time, notes
 * and force flag.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * force_upgraded defaults to false when it is not set.
 */
@Parcelize
data class LatestVersionBean(
    var version: String? = null,
    var version_code: Int? = 0,
    var pkg_url: String? = null,
    var publish_time: Long? = 0L,
    var force_upgraded: Boolean? = false,
    var remark: String? = null
) : Parcelable
