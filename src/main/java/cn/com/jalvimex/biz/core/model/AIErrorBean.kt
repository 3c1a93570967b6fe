/*
 * Pairs a nullable message id with an error text; errorMessage has no default, so every
 * constructor call must supply it.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIErrorBean(
    var messageId: Long? = null,
    var errorMessage: String?
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 7466814570439512808L
    }
}
