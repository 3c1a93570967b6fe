/*
 * Pairs a theme's top and bottom image URLs with its id and ThemeBean, so that it can travel by
 * Parcel or Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendThemeBean(
    var top_img_url: String? = null,
    var bottom_img_url: String? = null,
    var theme_id: Int? = 0,
    var theme: ThemeBean? = null
): Serializable, Parcelable {
    companion object{
        private const val serialVersionUID = -8576505286488305844L
    }
}
