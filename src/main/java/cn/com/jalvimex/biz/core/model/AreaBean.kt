/*
 * Models one area as a tree node whose children are further areas, so one list can feed a
 * multi-level wheel picker.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import com.selrovel.core.ui.widget.wheel.interfaces.IPickerViewData
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class AreaBean(
        var id: Long? = null,
        var name: String? = null,
        var code: String? = null,
        var children: List<AreaBean>? = null
) : Serializable, Parcelable, IPickerViewData {

    /**
     * A null name gives null picker text.
     */
    override fun getPickerViewText(): String? = name

    companion object {
        private const val serialVersionUID: Long = 2197208295440427087L
    }
}
