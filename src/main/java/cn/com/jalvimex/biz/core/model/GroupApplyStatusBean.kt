/*
 * Wraps one nullable flag that defaults to false, though null can still be passed in, so checks
 * should handle three states.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class GroupApplyStatusBean(var exist: Boolean? = false,
) : Serializable, Parcelable {

    private companion object {
        const val serialVersionUID : Long = 7570321625914334535L
    }
}
