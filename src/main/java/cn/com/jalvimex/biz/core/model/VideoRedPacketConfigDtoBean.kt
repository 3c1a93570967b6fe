/*
 * Holds three nullable settings (an on/off switch, a list of string IDs and a count) that
 * Parcelize or Java serialization can pass between components.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoRedPacketConfigDtoBean(
    var red_packet_video_switch: Boolean? = false,
    var red_packet_video_ids: List<String>? = null,
    var red_packet_video_count: Int? = 0,
) : Serializable, Parcelable {
    companion object {
        /**
         * Fixed UID keeps saved streams readable after harmless class changes.
         */
        private const val serialVersionUID = 7836141568427836109L
    }
}
