/*
 * Wraps one article; Java-serializing it needs ArticleBean to be Serializable whenever the article
 * is non-null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ArticleDetailBean(
        var article: ArticleBean? = null
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID: Long = -6750469136321627044L
    }
}
