/*
 * Bundles a nullable, mutable list of CompanyBean so it can travel as a Parcelable or
 * Serializable.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyListBean(
    var stock_list: MutableList<CompanyBean>?,
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable across recompiles.
         */
        private const val serialVersionUID = -7552734737873450111L
    }
}
