/*
 * Wraps a nullable list of CirclePermissionBean entries, any of which may itself be null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CirclePermissionListBean(var list: List<CirclePermissionBean?>? = null):Serializable,Parcelable{
    companion object {
        /**
         * Kept fixed so Java deserialization does not reject older streams after compatible class
         * edits.
         */
        private const val serialVersionUID: Long = -2929245867017639437L
    }
}
