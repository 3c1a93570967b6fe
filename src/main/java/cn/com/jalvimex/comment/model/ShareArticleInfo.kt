package cn.com.jalvimex.comment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description: 分享文章需要的信息
 */
@Parcelize
data class ShareArticleInfo(
    var list_title: String? = null,
    var summary: String? = null,
    var article_pic: String? = null,
    var url: String? = null
): Parcelable
