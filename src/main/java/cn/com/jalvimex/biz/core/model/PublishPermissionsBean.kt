/*
 * Carries a long-video duration, default 0, and a flag for publishing more images, passed on as
 * Parcelable or through Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishPermissionsBean(
    var long_video_duration: Int? = 0,
    var can_publish_more_image: Boolean? = false,

    ) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 3656344716184303840L
    }
}
