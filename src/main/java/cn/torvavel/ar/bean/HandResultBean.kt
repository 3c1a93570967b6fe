/*
 * Wraps an optional HandBean in the hand field, which defaults to null.
 */
package cn.torvavel.ar.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HandResultBean(
    var hand: HandBean? = null
) : Parcelable
