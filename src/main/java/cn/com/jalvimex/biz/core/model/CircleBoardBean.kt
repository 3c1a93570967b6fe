/*
 * Holds one board record from an API response in mutable nullable fields, all null by default
 * except show_style, which is 0; @Parcelize generates Parcelable code for Android bundles, and
 * Serializable allows Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @Des：接口返回实体类
 */
@Parcelize
data class CircleBoardBean(
    var id: Long? = null,
    var name: String? = null,
    var publish_selected: Boolean? = null,
    var created_by: String? = null,
    var update_time: String? = null,
    var created_by_admin: Boolean? = null,
    var permission_edit: Boolean? = null,
    var permission_delete: Boolean? = null,
    var permission_sort: Boolean? = null,
    var show_style: Int? = 0
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable after the class changes;
         * altering it makes older serialized data fail to deserialize.
         */
        private const val serialVersionUID = -2618421754069019287L
    }
}
