/*
 * Pairs a nullable template string with a nullable detail object, and can be passed as Parcelable
 * or Java Serializable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FingertipNewsPagerBean (
    var template: String? = null,
    var detail: FingertipNewsPagerDetail? = null,
): Serializable, Parcelable {
    companion object {
        /**
         * Fixed Java serialization version, so stored instances stay readable while this value is
         * unchanged.
         */
        private const val serialVersionUID = 8154347160609817932L
    }
}
