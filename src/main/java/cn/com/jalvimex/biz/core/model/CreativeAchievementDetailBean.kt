/*
 * Holds an optional achievement detail and optional circle data, both null by default, so they can
 * be parcelled or Java-serialized together.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreativeAchievementDetailBean(
    var detail: CreativeAchievementBean? = null,
    var circle: CircleData? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * Fixed serial id; changing it stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID: Long = 5708465471851844544L
    }
}
