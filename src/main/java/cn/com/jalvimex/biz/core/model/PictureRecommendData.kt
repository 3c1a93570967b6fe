package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 图片推荐位的一张图：图片地址和点击打开的链接。
 */
@Parcelize
data class PictureRecommendData(
        var pic_url: String? = null,
        var url: String? = null
): Serializable, Parcelable
