/*
 * Holds a list of articles with has_more, recommend and top_random values. It can be passed by
 * Java serialization or as an Android Parcel.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatestVideoListBean(
    var article_list: List<ArticleBean>? = null,
    var has_more: Boolean? = false,
    var recommend: Boolean? = false,
    var top_random: Long? = null
) : Serializable, Parcelable
{
    companion object {
        private const val serialVersionUID = -5347807744951979486L
    }
}
