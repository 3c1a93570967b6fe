/*
 * Carries the recommend page's focus-area data (an article list, a background image with its link,
 * and an HTML navigation snippet with its height), and can be parcelled, serialized and inserted
 * into a list.
 */
package zjol.com.cn.list.bean

import android.os.Parcel
import android.os.Parcelable

import cn.com.jalvimex.biz.core.callbacks.InsertData
import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * description: 推荐页面-焦点区
 */
@Parcelize
data class RecommendEventFocusBean(
        var elements: List<ArticleBean>? = null,
        var bg_down_image_url: String? = null,
        var channel_down_pic_link_url: String? = null,
        var nav_html_content: String? = null,
        var nav_html_height: Int? = 0,
) : Parcelable, Serializable, InsertData {
    companion object {
        /**
         * Fixed version ID for Java serialization; changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 7683686308467716571L
    }

    /**
     * Constant 1, whatever the bean holds.
     */
    override fun getInsertPosition(): Int {
        return 1
    }
}
