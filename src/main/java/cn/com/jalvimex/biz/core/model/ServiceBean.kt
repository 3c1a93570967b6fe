/*
 * Carries one service item between screens or storage: @Parcelize generates the Parcelable code
 * from the constructor properties, and Serializable lets the same object go through Java
 * serialization. Every field is nullable with a default, so a bean can be built with no arguments.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 政务服务事项bean
 */
@Parcelize
data class ServiceBean(var id: Int? = 0
                       , var name: String? = null // 服務事項名稱
                       , var pic_url: String? = null // 服务事项图标
                       , var service_url: String? = null // 办事指南页面地址
                       , var show_hot: Boolean? = false // 是否显示热门
                       , var show_new: Boolean? = false //是否显示最新
                       , var service_login: Int?= null
                       , var area_id: Int? = 0
                       , val area_name: String? = null
                       , var alert: Boolean? = false
                       , var alert_text: String? = null
                       ,var sort_number:Long? = 0 // 排序编号
                       ,var highlight_fields:HighLightList?=null//命中区域
) : Serializable, Parcelable {
    companion object {
        /**
         * Java serialization checks this value when reading, so changing it makes previously
         * serialized ServiceBean data fail to load.
         */
        private const val serialVersionUID = -2772792491829968194L
    }
}
