/*
 * Carries a named place with string longitude and latitude, parcelable between Android components.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MapLocationBean(
    var name: String? = null,
    var longitude: String? = null,
    var latitude: String? = null,
) : Parcelable
