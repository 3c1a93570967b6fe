/*
 * Holds an optional list of users and a has_more paging flag, usable through both Serializable and
 * the Parcelize-generated Parcelable code.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchUserListBean(var list: MutableList<UserInfoBean>? = null, var has_more: Boolean? = false) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 3455746526331617682L
    }
}
