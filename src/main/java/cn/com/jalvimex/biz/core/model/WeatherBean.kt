/*
 * Parcelable weather payload: city name, current conditions and a forecast list, all nullable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WeatherBean(
    var city : String?= null, //杭州市
    var realtime: RealtimeWeatherBean? = null, //实时天气
    var future: List<FutureWeatherBean>? = null,
): Parcelable
