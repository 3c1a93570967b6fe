/*
 * Holds the news and video watch-time values, each nullable and defaulting to 0, and can travel by
 * Parcel or Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedPacketReadDurationBean(
    var watch_time_news: Int? = 0,
    var watch_time_video: Int? = 0
): Serializable, Parcelable {
    companion object{
        private const val serialVersionUID = 8737645432366857334L
    }
}
