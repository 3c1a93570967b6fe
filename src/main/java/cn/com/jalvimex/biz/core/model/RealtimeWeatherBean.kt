/*
 * Parcelable snapshot of current weather; every field is a nullable string defaulting to null, so
 * numeric readings stay text.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RealtimeWeatherBean(
    var temperature: String? = null, //气温
    var humidity: String? = null, //空气湿度
    var info: String? = null, //天气描述
    var wid: String? = null, //天气id
    var direct: String? = null, //风向
    var power: String? = null, //风力描述
    var aqi: String? = null, //空气质量指数
):Parcelable
