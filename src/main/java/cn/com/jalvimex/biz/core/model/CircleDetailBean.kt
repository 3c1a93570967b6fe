/*
 * Bundles what a circle detail view needs: the circle, admin permissions, recommendation, visible
 * boards, share template and chat groups. Every field defaults to null, so partial data still
 * builds.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from these constructor properties, so each property type must
 * be one it can write.
 */
@Parcelize
data class CircleDetailBean(

    // 圈子详情
    var detail: CircleData? = null,
    // 后台的管理权限
    var permission_list: List<String>? = null,
    // 圈主推荐的详情
    var recommend_info: CircleRecommendInfo? = null,
    // 前台：要显示的版块id
    var permission_board_ids: String? = null,
    var gpt_windows: CircleGptWindowBean? = null,
    var achieve_url: String? = null,
    // 分享图片的模板
    var circle_share_card_template: String? = null,
    // 群列表
    var chat_groups: List<CircleGroupBean?>? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -1558451619400187223L
    }
}
