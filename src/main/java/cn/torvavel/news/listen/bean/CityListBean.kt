/*
 * Parcelable wrapper around a nullable list of strings, null when not supplied.
 */
package cn.torvavel.news.listen.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CityListBean(
    var city_list: List<String>? = null
): Parcelable
