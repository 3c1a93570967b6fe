package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * description ：创作成就
 * 看看我的数字记忆 创作成就
 */
@Parcelize
data class CreativeAchievementBean(
    var id: Long? = 0,//总id
    var circle_id: Long? = 0,//记忆ID
    var account: AccountBean? = null,//账户
    var type: Int? = 0,//类型
    var popup_title: String? = null,//弹窗标题
    var popup_text: String? = null,//弹窗内容
    var popup_pic: String? = null,//弹窗右上角图
    var publish_text: String? = null,//专属编辑部内容，用于详情页显示
    var article_date: String? = null,//专属文章生成日期
    var article_pic: String? = null,//专属文章配图
    var achieve_date: String? = null,//专属生日海报生日成就日期
    var show_text: String? = null,//专属生日海报中展示文案
    var show_text_en: String? = null,//专属生日海报中展示文案（英文）
    var show_pic: String? = null,//主打的生日海报图
    var notify_text: String? = null,//励志签名
    var number: Long? = 0,//顺位
    var card_template: String? = null,//海报的背景色
    var circle: CircleData? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * Pinned so Java serialization stays compatible when fields change; altering it makes
         * reading previously serialized instances fail with InvalidClassException. AccountBean and
         * CircleData values must also be Serializable, or writing throws NotSerializableException.
         */
        private const val serialVersionUID: Long = -7770401040165217322L
    }
}
