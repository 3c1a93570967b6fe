/*
 * Parcelable wrapper where the list and each PhoneNumberBean entry may be null.
 */
package cn.com.jalvimex.biz.core.web.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumberListBean(
    var phone_list: List<PhoneNumberBean?>? = null
) : Parcelable
