/*
 * Wraps an optional PrivacySettingBean so it can travel as a Parcelable, through Parcelize, or
 * through Java serialization.
 */
package cn.com.jalvimex.me.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.PrivacySettingBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

//隐私设置bean
@Parcelize
class PrivacySettingData(var privacy: PrivacySettingBean? = null) : Serializable,
    Parcelable {
    companion object {
        /**
         * Fixed serialVersionUID: changing it breaks Java deserialization of previously written
         * instances.
         */
        private const val serialVersionUID = 5382655612273086421L
    }
}
