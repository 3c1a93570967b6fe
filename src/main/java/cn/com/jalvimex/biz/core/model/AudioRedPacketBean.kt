/*
 * Holds the red-packet on/off flag, which defaults to false, along with its rule text and a list
 * of info items.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class AudioRedPacketBean(
        var redpacket_switch: Boolean? = false,
        var redpacket_rule: String? = null,
        var redpacket_info_list: List<AudioRedPacketInfo>? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * Changing this makes previously serialized instances unreadable.
         */
        private const val serialVersionUID: Long = 682942525063263655L
    }
}
