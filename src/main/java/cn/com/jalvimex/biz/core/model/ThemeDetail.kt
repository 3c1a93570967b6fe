/*
 * Wraps one optional ThemeBean so it can be passed as a Parcelable or written with Java
 * serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeDetail(var detail: ThemeBean? = null) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = -5329607435163898109L
    }

}
