/*
 * Carries six nullable, mutable strings that all default to null, so a config can be built from
 * any subset of them and changed after creation.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportResourceConfigBean(
        var khd_button_pic_url: String? = null,
        var khd_button_url: String? = null,
        var khd_detail_pic_url: String? = null,
        var kjrk_pic_url: String? = null,
        var kjrk_text: String? = null,
        var rk_url: String? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * Pinned so Java-serialized copies keep deserializing.
         */
        private const val serialVersionUID = -4262511748936523845L
    }
}
