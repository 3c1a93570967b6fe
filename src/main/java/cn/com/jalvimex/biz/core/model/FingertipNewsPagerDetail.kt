/*
 * Carries one news pager detail: its content list, cover and share texts, publish date and push
 * flag, audit stamps and jump url. Every field is nullable with a default, so partial data still
 * builds.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FingertipNewsPagerDetail(
        var auto_pk: Int? = 0,//	覆盖自增主键（结构体原主键）
        var content_list: List<FingertipNewsPagerContent>? = null,
        var cover_image: String? = null,//封面
        var created_at: Long? = 0,// 创建时间
        var created_by: String? = null,// 创建人
        var pub_date: Int? = 0,// 发布时间
        var pushed: Int? = 0,// 是否推送
        var share_image: String? = null,
        var share_subtitle: String? = null,
        var share_title: String? = null,
        var updated_at: Long? = 0,// 更新时间
        var updated_by: String? = null,// 更新人
        var url: String? = null // 跳转地址
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed value keeps Java deserialization matching after the class changes.
         */
        private const val serialVersionUID = -7060291632704864206L
    }
}
