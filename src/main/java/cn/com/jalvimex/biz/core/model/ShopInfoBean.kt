/*
 * Mutable shop record with its goods list, which can be passed by Parcel or by Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopInfoBean(
    var id: String? = null,
    var name: String? = null,
    var pic_url: String? = null,
    var products_num: Long? = 0,
    var url: String? = null,
    var products: List<GoodsInfoBean>? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed stream id keeps Java-serialized copies readable across compatible class changes.
         */
        private const val serialVersionUID = 5400830337521800169L
    }
}
