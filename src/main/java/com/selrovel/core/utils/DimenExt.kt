package com.selrovel.core.utils

import android.content.Context

/*
 * Dimension resources to pixels, in the receiver form: R.dimen.dp_44.dimenPx(context).
 */

/**
 * The dimension in whole pixels (rounded, at least 1 for a non-zero size); 0 without a context.
 */
fun Int.dimenPx(context: Context?): Int {
    return context?.resources?.getDimensionPixelSize(this) ?: 0
}

fun Int.dimenToPx(context: Context?): Int = dimenPx(context)

fun Int.getDimenPx(context: Context?): Int = dimenPx(context)

fun Int.getDimenPixelSize(context: Context?): Int = dimenPx(context)

/**
 * The dimension in pixels as a float, unrounded (for text sizes in px and drawing); 0 without a
 * context.
 */
fun getDimension(dimenRes: Int, context: Context?): Float {
    return context?.resources?.getDimension(dimenRes) ?: 0f
}

fun Int.toDimension(context: Context?): Float = getDimension(this, context)
