/*
 * Bundles a nullable, mutable list of FundBean so it can travel as a Parcelable or Serializable.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class FundListBean(
    var fund_list: MutableList<FundBean>?,
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable across recompiles.
         */
        private const val serialVersionUID = -7009781342117434458L
    }
}
