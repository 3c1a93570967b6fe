/*
 * Holds a nullable list of UserInfoBean entries and a nullable has_more flag.
 */
package zjol.com.cn.fashion.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.UserInfoBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MatrixUserBean(
    var list: List<UserInfoBean>? = null,
    var has_more: Boolean? = null
) : Serializable, Parcelable {

    companion object {
        /**
         * Java serialization writes each list element too, so it throws NotSerializableException
         * if UserInfoBean is not Serializable.
         */
        private const val serialVersionUID: Long = -2806850180464274570
    }

}
