/*
 * Identifies one content image by id. If `original` is omitted it defaults to 1, not null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 内容图片数据
 */
@Parcelize
data class CommunityImageData(
    var image_id: String? = null,// 图片id
    var original: Int? = 1//是否原图
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -8725127527277629000L
    }
}
