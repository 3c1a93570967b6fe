/*
 * Groups the bucket, endpoint, file key, region, nested credentials and callback map needed for an
 * upload. Serializing it also serializes the nested OSSAccessKeyBean.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The callback parameter has no default value, so every constructor call must pass it explicitly,
 * even if only as null.
 */
@Parcelize
data class OSSConfigBean(
    var bucket: String? = null,
    var endpoint: String? = null,
    var fileKey: String? = null,
    var region: String? = null,
    var credentials: OSSAccessKeyBean? = null,
    var callback: MutableMap<String, String>?,
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = -1014278484342599454L
    }
}
