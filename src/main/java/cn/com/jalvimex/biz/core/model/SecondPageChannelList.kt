/*
 * Wraps one optional TabBean as nav_info, carried either through Java serialization or through the
 * Parcelize-generated Parcelable code.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcel
import android.os.Parcelable

import com.selrovel.core.model.TabBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
class SecondPageChannelList(var nav_info: TabBean? = null) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 4188077197004923332L
    }

    override fun describeContents(): Int = 0
}
