/*
 * Holds one circle record (its boards, managers, sign-in state and display options) as mutable
 * nullable properties that can be passed between Android components as a Parcelable or as Java
 * Serializable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Parcelize writes only the primary constructor properties, so every property type, including the
 * list element types and HighLightList, must be one it can write. Because every parameter has a
 * default, a no-argument constructor also exists.
 */
@Parcelize
data class CircleData(
    var background_url: String? = null,
    var board_list: List<CircleBoardBean>? = null,//社区下的版块
    var description: String? = null,//圈子描述
    var id: Long? = null,
    var logo_url: String? = null,
    var name: String? = null,
    var show_style: Int? = 0,
    var sort_type: Int? = 0,
    var type: Int? = null,//圈子类型
    var url: String? = null,
    var reason: String? = null,  //提示信息
    var board_id: Long? = null,
    var board_name: String? = null,  //版块名
    var selected: Boolean? = false,
    var sort_number: Long? = null,
    var style_url: String? = null,
    var enable_notify_standard: Boolean? = false,
    var notify_standard: String? = null,
    var publish_selected: Boolean? = false,
    var managers: List<UserInfoBean>? = null,
    var article_count: Int? = 0,
    var content_name: String? = null,//圈子文章名字, 为空表示不显示
    var circle_join: Boolean? = false,//是否已加入社区
    var circle_top: Boolean? = false,//是否置顶
    var first_not_join: Boolean? = false,
    var join_count: Long? = 0,//加入人数
    var circle_fans_name:String? = null,//圈子活跃粉标签
    var is_sign:Boolean? = false,//是否已签到
    var sign_days:Int? = 0,//连续天数
    var active_circle_fans: List<UserInfoBean>? = null,//活跃粉列表
    var sign_in_enable:Boolean? = false,//是否显示签到组件
    var sign_in_calendar_url:String? = null,//签到日历
    var active_rank_url:String? = null,//活跃粉排行榜
    var current_category_id:Int? = null,//当前选中版块的id
    var is_publish:Boolean? = false, //是否是免审核
    var fixed_number: Int = 0,
    var board_fixed_number: Int = 0,
    var highlight_fields: HighLightList? = null,//高亮数据
    @DrawableRes
    var  bg_reason:Int? = null,  //间距bg
    @DrawableRes
    var  bg_circle_card:Int? = null  //圈子卡片背景图
) : Serializable, Parcelable {
    companion object {
        /**
         * As a const in the companion, this compiles to a static field on CircleData, where Java
         * serialization looks for it. Changing the value stops earlier serialized instances from
         * loading.
         */
        private const val serialVersionUID = -7773650220339196878L
    }
}
