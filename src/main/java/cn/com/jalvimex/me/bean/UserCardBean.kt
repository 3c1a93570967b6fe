/*
 * Parcelable holder for an arbitrary, possibly null, Gson JSON tree with no fixed shape.
 */
package cn.com.jalvimex.me.bean

import com.google.gson.JsonElement
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import android.os.Parcelable

@Parcelize
data class UserCardBean(
    var data: @RawValue JsonElement? = null
) : Parcelable
