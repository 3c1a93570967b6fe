/*
 * Carries one nullable url for a theme resource, passable as a Parcelable or by Java
 * serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 本地存放的资源
 */
@Parcelize
data class ThemeResourcesConfig(var url: String? = null) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = 7133580366237818605L
    }

}
