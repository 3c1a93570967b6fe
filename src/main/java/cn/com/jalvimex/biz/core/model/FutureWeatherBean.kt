/*
 * Holds date, temperature, weather and direct as nullable strings, null by default, in a
 * Parcelable form.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FutureWeatherBean(
    var date: String? = null,
    var temperature: String? = null,
    var weather: String? = null,
    var direct: String? = null
) : Parcelable
