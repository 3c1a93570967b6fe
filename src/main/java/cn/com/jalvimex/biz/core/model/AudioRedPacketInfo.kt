/*
 * Carries an audio red packet's id, single-packet time and remaining count, each nullable with a
 * default, passable as Parcelable or Serializable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @Description 语音红包内容
 **/
@Parcelize
data class AudioRedPacketInfo(
    var redpacket_id: String? = null,
    var single_redpacket_time: Int? = 0,
    var redpacket_left_count: Int? = 0
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed UID keeps serialized data readable across builds.
         */
        private const val serialVersionUID = 343942042822910890L
    }
}
