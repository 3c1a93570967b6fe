/*
 * Parcelable account record with three nullable flags defaulting to false. It is a plain class, so
 * equals compares identity.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountManagementBean(
    var phone_number: String? = null,
    var wei_bo: Boolean? = false,
    var qq: Boolean? = false,
    var wei_xin: Boolean? = false,
    var country_code: String? = null
) : Parcelable
