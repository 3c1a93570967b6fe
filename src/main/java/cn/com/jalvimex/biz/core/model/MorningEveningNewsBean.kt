/*
 * Pairs a template string that picks the display style with a nullable MorningEveningNewsDetail
 * payload, both mutable, for transfer by Parcel or Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 *
 * @ describe:领读者-早晚报-帖子数据
 */
@Parcelize
data class MorningEveningNewsBean(
    var template: String? = null,//样式，模板
    var detail: MorningEveningNewsDetail? = null,//具体数据
): Serializable, Parcelable{
    companion object {
        private const val serialVersionUID: Long = -6547795981805493427
    }
}
