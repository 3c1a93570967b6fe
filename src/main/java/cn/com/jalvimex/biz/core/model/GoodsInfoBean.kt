/*
 * Carries one goods item as null-defaulting strings; Parcelize writes its Parcel code, while
 * Serializable covers Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class GoodsInfoBean(var id: String? = null,
                         var name: String? = null,
                         var pic_url: String? = null,
                         var price: String? = null,
                         var url: String? = null,
) : Serializable, Parcelable{
    private companion object{
        /**
         * Fixed so that stored serialized copies still load after the fields change.
         */
        const val serialVersionUID : Long = -6447947409136942455L
    }
}
