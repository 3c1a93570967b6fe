/*
 * Holds a list of UserDynamicBean entries and a has_more flag that defaults to false.
 */
package cn.com.jalvimex.userhome.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserDynamicListBean(
    var account_dynamic_list: List<UserDynamicBean>? = null,
    var has_more: Boolean? = false
) : Parcelable
