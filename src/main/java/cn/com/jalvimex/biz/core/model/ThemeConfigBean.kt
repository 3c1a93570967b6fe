/*
 * Mutable theme config with an Int flag that defaults to 0 and two nullable theme parts, which can
 * be passed by Parcel or by Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 *@description:主题都是从这个类来接的
 */
@Parcelize
class ThemeConfigBean(
    var has_new: Int? = 0,
    var global: ThemeBean? = null,
    var remind: RecommendThemeBean? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -944905111753858903L
    }
}
