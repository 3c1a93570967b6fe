/*
 * Holds the header payload for the slow-live page, including the banner, map, cities, articles and
 * a more-pages flag, passable by Parcel or Java serialization.
 */
package zjol.com.cn.fashion.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 慢直播头部数据
 * @param banner 顶部插图
 * @param map 地图切图
 * @param city_list 城市列表
 */
@Parcelize
data class SlowLiveHeaderData(val banner: String?,
                              val map: String?,
                              val city_list: List<SlowLiveHeaderCityData>?,
                              val article_list: List<ArticleBean>?,
                              var has_more: Boolean? = false) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID: Long = -7563292554006355086
    }

}
