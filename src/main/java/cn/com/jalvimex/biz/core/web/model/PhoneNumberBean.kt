/*
 * Parcelable pair of a name and a phone number, both nullable.
 */
package cn.com.jalvimex.biz.core.web.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumberBean(
    var name: String? = null,
    var phone: String? = null
) : Parcelable
