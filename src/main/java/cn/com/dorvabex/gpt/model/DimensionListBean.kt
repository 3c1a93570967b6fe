/*
 * Bundles a nullable, mutable list of DimensionBean so it can travel as a Parcelable or
 * Serializable.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * This is a plain class, not a data class, so equality and toString use identity.
 */
@Parcelize
class DimensionListBean(
    var dimension_list: MutableList<DimensionBean>?,
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 7817518823456686576L
    }
}
