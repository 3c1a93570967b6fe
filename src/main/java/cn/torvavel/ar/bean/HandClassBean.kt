/*
 * Holds six nullable Double values, one per named class, each defaulting to 0.0 rather than null.
 */
package cn.torvavel.ar.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HandClassBean(
    var gun: Double? = 0.0,
    var nohand: Double? = 0.0,
    var six: Double? = 0.0,
    var victory: Double? = 0.0,
    var others: Double? = 0.0,
    var onehandheart: Double? = 0.0
) : Parcelable
