/*
 * Parcelable tracking event holding a code, name and page type, each nullable and defaulting to
 * null.
 */
package cn.com.jalvimex.biz.core.web.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Deprecated("已废弃")
@Parcelize
data class WebTrackingBean(
    var eventCode: String? = null,
    var eventName: String? = null,
    var pageType: String? = null
): Parcelable
