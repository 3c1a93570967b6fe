/*
 * Holds one film entry as a mutable data object whose nullable fields default to null, false or 0,
 * with an optional list of child items; it can travel between Android components as a Parcelable
 * or through Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor's properties only.
 */
@Parcelize
data class FilmBean(
        var article_id: Long? = null,
        var item_article_id: Long? = null,
        var title: String? = null,
        var multi_items: Boolean? = false,
        var item_total_count: Int? = 0,
        var item_count: Int? = 0,
        var duration: Int? = 0,
        var media_url: String? = null,
        var finish: Boolean? = null,
        var list_pic_h: String? = null,
        var list_pic_w: String? = null,
        var type: Int? = null,
        var type_name: String? = null,
        var themes: String? = null,
        var theme_names: String? = null,
        var corner_text: String? = null,
        var background_color: String? = null,
        var items: List<FilmChildBean?>? = null
) : Serializable, Parcelable{
    companion object {
        /**
         * A fixed value lets earlier Java-serialized instances still deserialize while the class
         * stays compatible.
         */
        private const val serialVersionUID = -6103996527589094241L
    }
}
