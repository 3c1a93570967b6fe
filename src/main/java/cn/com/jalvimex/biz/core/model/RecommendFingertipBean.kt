/*
 * Carries one fingertip recommendation's image URLs, link, publish date and pager content list.
 * Every field is nullable and mutable, and the class can travel by Parcel or Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendFingertipBean(
    var bottom_image: String? = null,
    var content_list: MutableList<FingertipNewsPagerContent?>? = null,
    var cover_image: String? = null,
    var icon_name: String? = null,
    var name_image: String? = null,
    var top_image: String? = null,
    var url: String? = null,
    var pub_date: Int? = 0
):Serializable, Parcelable {
    companion object{
        private const val serialVersionUID = 5716904810827742467L
    }
}
