/*
 * Carries one group's aggregated share entry: its name and link, two picture URLs, a view count,
 * its articles and a selected flag. Because selected is a constructor property of a data class,
 * changing it changes equality and hashing. The flag is also kept when the object is parcelled or
 * serialized.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 聚合分享
 */
@Parcelize
data class AggregatedRecommendBean(
    /**
     * 群名称
     */
    var group_name: String?=null,

    /**
     * 群链接
     */
    var group_url: String?=null,

    /**
     * 图片路径
     */
    var selected_pic_url: String?=null,

    /**
     * 阅读量
     */
    var show_count: Int?=0,

    /**
     * 图片路径
     */
    var unselected_pic_url: String?=null,

    /**
     * 文章bean
     */
    var articles: List<AggregatedRecommendItemBean>?= null,

    /**
     * 用于标记是否是选中的状态
     */
    var selected:Boolean? = false,
) : Serializable, Parcelable
{
    companion object {
        /**
         * A fixed value keeps serialized copies readable after the class is rebuilt.
         */
        private const val serialVersionUID = -6551170692696728629L
    }
}
