/*
 * Describes one group search result, with every field nullable and defaulted, so it can be passed
 * either as a Parcelable or Java-serialized.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the constructor properties.
 */
@Parcelize
data class SearchGroupBean(
    var im_id: String? = null,
    var group_name: String? = null,
    var description: String? = null,
    var logo_url: String? = null,
    var member_count: Int? = 0,
    var image_list:List<String>? = null,
    var keyword:String? = null
) : Serializable, Parcelable {
    companion object{
        private const val serialVersionUID: Long = -1035750664679585953
    }
}
