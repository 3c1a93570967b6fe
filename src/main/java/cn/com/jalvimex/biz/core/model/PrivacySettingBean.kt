/*
 * Carries two nullable flags, false by default, for hiding the focus list and the fans list.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class
PrivacySettingBean(var hidden_focus_list: Boolean? = false, var hidden_fans_list: Boolean? = false) : Serializable,
    Parcelable {
    companion object {
        private const val serialVersionUID = 1927991130121130121L
    }
}
