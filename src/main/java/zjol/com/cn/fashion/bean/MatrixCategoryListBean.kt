/*
 * Wraps a nullable list of MatrixCategoryBean so the whole list travels as one Serializable or
 * Parcelable value.
 */
package zjol.com.cn.fashion.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MatrixCategoryListBean (
        var list: List<MatrixCategoryBean>? = null
) : Serializable, Parcelable{

    companion object {
        private const val serialVersionUID : Long = 5338812464490321163
    }

}
