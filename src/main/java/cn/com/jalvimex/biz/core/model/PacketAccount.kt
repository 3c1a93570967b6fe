/*
 * Carries a nullable packet URL and money total that can cross Android Bundles via Parcelize or
 * Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PacketAccount (var ypt_packet_url:String?=null,
                          var total_money:Double?=null
):Serializable,Parcelable{
    companion object {
        private const val serialVersionUID = -2733761957412858944L
    }

}
