/*
 * Describes one column category by id, name, a nullable list of possibly null topic labels and a
 * selected flag that defaults to false, in Parcelable and Serializable form.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.TopicLabelBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ColumnCategoryBean(
        var id: Long? = 0,
        var name: String? = null,
        var columns: List<TopicLabelBean?>? = null,
        var selected: Boolean? = false
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = 292355749813796587
    }

    override fun describeContents(): Int {
        return 0
    }

}
