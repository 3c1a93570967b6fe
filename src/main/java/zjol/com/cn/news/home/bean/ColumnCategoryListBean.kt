/*
 * Wraps the full list of column categories; the list and each of its entries may be null.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * 专栏分类列表数据
 */
@Parcelize
class ColumnCategoryListBean(
    var  class_list : List<ColumnCategoryBean?>? = null//所有类目
):Serializable,Parcelable{
    companion object {
        private const val serialVersionUID: Long = 6510724385464075837
    }
    /**
     * Returning 0 signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
       return 0
    }
}
