/*
 * Carries a set of temporary credentials: key id, secret, expiration and security token. All are
 * nullable strings, and the expiration is kept as raw text rather than parsed into a time value.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OSSAccessKeyBean(
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var expiration: String? = null,
    var securityToken: String? = null,
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = 5870481322908756375L
    }
}
