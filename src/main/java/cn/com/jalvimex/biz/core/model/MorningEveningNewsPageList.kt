/*
 * Holds a nullable mutable list of ArticleBean items together with a page type that defaults to 0
 * and a title, so the whole page can travel as a Parcelable or through Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MorningEveningNewsPageList(
    var article_list: MutableList<ArticleBean>? = null,
    var page_type: Int? = 0,
    var title: String? = null,
) : Serializable, Parcelable {

    companion object {
        /**
         * A fixed serialization id keeps stored or sent copies readable as long as the fields stay
         * compatible.
         */
        private const val serialVersionUID = 2261254236826135716L
    }
}
