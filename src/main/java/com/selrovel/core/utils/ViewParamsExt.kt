package com.selrovel.core.utils

import android.content.Context
import android.view.View

/*
 * The same setters in the argument form: setMarginTop(view, px), dimenPx(R.dimen.x, context).
 */

fun setMarginTop(view: View?, margin: Int) = view.setMarginTop(margin)

fun setMarginBottom(view: View?, margin: Int) = view.setMarginBottom(margin)

fun setMarginStart(view: View?, margin: Int) = view.setMarginStart(margin)

fun setMarginEnd(view: View?, margin: Int) = view.setMarginEnd(margin)

fun setPaddingTop(view: View?, padding: Int) = view.setPaddingTop(padding)

fun setPaddingBottom(view: View?, padding: Int) = view.setPaddingBottom(padding)

fun applyTopInset(view: View?, inset: Int) = view.applyTopInset(inset)

fun applyBottomInset(view: View?, inset: Int) = view.applyBottomInset(inset)

/**
 * Sets the layout height in pixels; views without layout params are left alone.
 */
fun setHeight(view: View?, height: Int) {
    val params = view?.layoutParams ?: return
    if (params.height != height) {
        params.height = height
        view.layoutParams = params
    }
}

fun dimenPx(dimenRes: Int, context: Context?): Int = dimenRes.dimenPx(context)

fun dimenToPx(dimenRes: Int, context: Context?): Int = dimenRes.dimenPx(context)

fun getDimenPx(dimenRes: Int, context: Context?): Int = dimenRes.dimenPx(context)
