/*
 * Bundles per-user publishing, certification, red packet and medal settings into one bean with
 * nullable fields, for passing through Parcelize or Java serialization; numeric and boolean fields
 * default to 0 or false, the rest to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonalConfigBean(var video_red_packet_config_dto: VideoRedPacketConfigDtoBean? = null,
                              var publish_permissions: PublishPermissionsBean? = null,
                              var video_upload_limit_time:Int? = 0,
                              var publish_must_cert :Boolean? = false,
                              var in_pub_white: Int? = 0,
                              var org_cert_h5_url :String?=null,
                              var hudongzx_config:InteractiveStarBean?=null,
                              var audio_redpacket_info:AudioRedPacketBean?=null,
                              var self_study_template:String?=null,
                              var medal_pic_urls: List<MedalBean?>? = null,
                              var medal_h5: String?=null
                              ) : Serializable,
    Parcelable {
    companion object {
        /**
         * A fixed ID keeps stored serialized forms readable after compatible field changes;
         * altering it makes older data fail to deserialize.
         */
        private const val serialVersionUID = 1743825474934964339L
    }
}
