/*
 * Wraps the top-level area list of a response; as a plain class it gets no generated equals or
 * copy.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
class AreaResponse(
        var province_city_list: List<AreaBean>? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = 2113488239782090570L
    }
}
