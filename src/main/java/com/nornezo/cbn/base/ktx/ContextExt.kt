@file:JvmName("ContextExtKt")

package com.nornezo.cbn.base.ktx

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A colour of the resources, for the context's theme.
 */
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
