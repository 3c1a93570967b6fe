/*
 * Wraps one nullable shop info object so it can be passed as Parcelable or Java-serialized data.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopDetailBean(var shop_info: ShopInfoBean? = null) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -3730110168765177229L
    }
}
