/*
 * Holds a dimension label, its question list and its question content, plus a selection flag.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds parcel code from these constructor properties. The selected flag starts false
 * but can still be null.
 */
@Parcelize
data class DimensionBean(
    var dimension: String?,
    var question_list: MutableList<String>?,
    var question_content: String?,
    var selected: Boolean? = false
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -7775049004688674681L
    }
}
