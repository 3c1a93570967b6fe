/*
 * Carries the recommend, card_template and group_list values, each null by default, so they can go
 * through a Parcel or Java serialization.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @description 参政议政卡片
 */
@Parcelize
data class GovernmentInfoBean(
    val recommend: GovernmentRecommendBean? = null,
    val card_template: String? = null,
    val group_list: List<GovernmentGroupBean>? = null

) : Serializable, Parcelable {
    companion object {
        /**
         * If this value changes, instances serialized before the change fail to deserialize.
         */
        private const val serialVersionUID = -6540000669668199463L
    }
}
