/*
 * Groups text, link and picture fields plus an optional AvatarBorderBean list, sent either as a
 * Parcel or by Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class InteractiveStarBean(var personal_head_text: String? = null,
                           var personal_head_link_url: String? = null,
                           val pic_urls: List<AvatarBorderBean>? = null,
                           var comment_link_url: String? = null,
                           var comment_pic_url: String? = null,
) : Serializable, Parcelable  {
    private companion object{
        const val serialVersionUID : Long = 3443339705643716198L
    }

}
