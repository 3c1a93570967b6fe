/*
 * Holds one topic and a nullable list of possibly null items; @Parcelize generates the Parcelable
 * code, and Serializable allows Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class CircleHotTopicBean(
    var topic_name: String? = null,
    var topic_icon: String? = null,
    var description: String? = null,
    var topic_url: String? = null,
    var topic_id: String? = null,
    var items: List<CircleHotTopicItemBean?>? = null
) : Serializable, Parcelable
{
    companion object {
        /**
         * Changing this identifier makes earlier serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 5885869891047746492L
    }
}
