/*
 * Pairs a company name and code. Both are nullable but must be passed to the constructor.
 */
package cn.com.dorvabex.gpt.model

import kotlinx.parcelize.Parcelize
import java.io.Serializable
import android.os.Parcelable

@Parcelize
data class CompanyBean(
    var name: String?, var code: String?
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 3744373998620427670L
    }
}
