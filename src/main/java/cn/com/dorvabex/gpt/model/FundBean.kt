/*
 * Holds a fund's full name, which is nullable and starts as null.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * This is a plain class, so instances compare by identity; full_name is the only parceled field.
 */
@Parcelize
class FundBean(
    var full_name: String? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 3744373998620427670L
    }
}
