/*
 * Holds one category record from an API response, with its nested list of CircleData; position
 * defaults to 0, selected to false, and other fields to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @Des：接口返回实体类
 */
@Parcelize
data class CircleCategoryBean(
    var id: Int?=null,
    var name: String?=null,
    var circle_list: List<CircleData>?=null,
    var position: Int? = 0,
    var selected: Boolean? = false,//是否选中
    var sort_number: Long? = null
) :Serializable, Parcelable{
    companion object {
        /**
         * A fixed serialVersionUID keeps older serialized categories readable after changes.
         */
        private const val serialVersionUID = 7387847760986398110L
    }
}
