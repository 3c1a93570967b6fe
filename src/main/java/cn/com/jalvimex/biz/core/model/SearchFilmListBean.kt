/*
 * Holds one optional FilmListBean for search results, so it can travel through Java serialization
 * or through the Parcelize-generated Parcelable code.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchFilmListBean(var list: FilmListBean? = null) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -709732640417474559L
    }

    override fun describeContents(): Int = 0

}
