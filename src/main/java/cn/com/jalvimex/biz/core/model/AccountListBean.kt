/*
 * Wraps a nullable list of AccountBean so the whole list can travel as one Parcelable or
 * Serializable object.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountListBean(
    var list: List<AccountBean>? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -5816897515847504896L
    }
}
