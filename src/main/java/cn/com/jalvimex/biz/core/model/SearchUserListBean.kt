package cn.com.jalvimex.biz.core.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchUserListBean(var list: MutableList<UserInfoBean>? = null, var has_more: Boolean? = false) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 3455746526331617682L
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the marker, so an empty list writes 1 then 0.
            dest.writeInt(list!!.size)
            list!!.forEach {
                dest.writeParcelable(it, flags)

            }
        }
        // A null has_more writes a single 0; otherwise 1, then 1 for true or 0 for false.
        if (has_more == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (has_more!!) 1 else 0)
        }
    }
}
