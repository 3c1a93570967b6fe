/*
 * Holds the nullable, mutable ArticleBean list that AIDailyPaperTask delivers, and can be passed
 * as a Parcelable or a Serializable.
 */
package zjol.com.cn.launcher.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
class AIDailyPaperListBean(
    var list: MutableList<ArticleBean>? = null
) : Serializable, Parcelable {

    companion object {
        /**
         * Changing this value makes previously serialized instances unreadable.
         */
        private const val serialVersionUID: Long = 7386004542310774826L
    }
}
