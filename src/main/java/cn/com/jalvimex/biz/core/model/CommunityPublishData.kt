/*
 * Wraps an article for an image-and-text publish. Its only field is read-only and defaults to
 * null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 图文发布内容
 */
@Parcelize
data class CommunityPublishData(
    val article: ArticleBean? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 7358394556552394743L
    }
}
