@file:JvmName("UIExtKt")
@file:JvmMultifileClass

package com.selrovel.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.selrovel.core.R

/*
 * Margin, padding and inset setters in the single-value form the pages call with the insets they
 * receive (part of the UIExtKt facade, beside UIExt.kt).
 */

/**
 * Views whose params are not MarginLayoutParams are left alone; the params are set again only
 * when the value changes.
 */
private inline fun View?.updateMargin(value: Int, current: (ViewGroup.MarginLayoutParams) -> Int,
                                      apply: (ViewGroup.MarginLayoutParams) -> Unit) {
    val params = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (current(params) != value) {
        apply(params)
        this.layoutParams = params
    }
}

fun View?.setMarginTop(margin: Int) {
    updateMargin(margin, { it.topMargin }) { it.topMargin = margin }
}

fun View?.setMarginBottom(margin: Int) {
    updateMargin(margin, { it.bottomMargin }) { it.bottomMargin = margin }
}

fun View?.setMarginStart(margin: Int) {
    updateMargin(margin, { it.marginStart }) { it.marginStart = margin }
}

fun View?.setMarginEnd(margin: Int) {
    updateMargin(margin, { it.marginEnd }) { it.marginEnd = margin }
}

fun View?.setPaddingTop(padding: Int) {
    this?.setPaddingRelative(paddingStart, padding, paddingEnd, paddingBottom)
}

fun View?.setPaddingBottom(padding: Int) {
    this?.setPaddingRelative(paddingStart, paddingTop, paddingEnd, padding)
}

fun View?.setPaddingStart(padding: Int) {
    this?.setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)
}

/**
 * Top padding = the padding the view had before the first inset + inset, so calling it again with
 * a new inset does not add up.
 */
fun View?.applyTopInset(inset: Int) {
    this ?: return
    val initial = getTag(R.id.module_core_tag_initial_padding_top) as? Int ?: paddingTop.also {
        setTag(R.id.module_core_tag_initial_padding_top, it)
    }
    setPaddingTop(initial + inset)
}

/**
 * Bottom padding = the padding the view had before the first inset + inset.
 */
fun View?.applyBottomInset(inset: Int) {
    this ?: return
    val initial = getTag(R.id.module_core_tag_initial_padding_bottom) as? Int ?: paddingBottom.also {
        setTag(R.id.module_core_tag_initial_padding_bottom, it)
    }
    setPaddingBottom(initial + inset)
}

/**
 * The lifecycle the view lives in: the view tree's owner once attached, else its fragment's view
 * lifecycle, else its activity's.
 */
fun View?.findLifecycle(): Lifecycle? {
    this ?: return null
    findViewTreeLifecycleOwner()?.let { return it.lifecycle }
    val fragment = try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: IllegalStateException) {
        null
    }
    if (fragment != null) {
        return fragment.viewLifecycleOwnerLiveData.value?.lifecycle ?: fragment.lifecycle
    }
    return (context.findActivity() as? LifecycleOwner)?.lifecycle
}

/**
 * The activity is neither finishing nor destroyed; null is not alive.
 */
fun Activity?.isAlive(): Boolean {
    return this != null && !isFinishing && !isDestroyed
}

/**
 * The fragment is added to a live activity.
 */
fun Fragment?.isAlive(): Boolean {
    return this != null && isAdded && activity.isAlive()
}

/**
 * The view's fragment, or when it has none its activity, is alive.
 */
fun View?.isAlive(): Boolean {
    this ?: return false
    val fragment = try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: IllegalStateException) {
        null
    }
    if (fragment != null) {
        return fragment.isAlive()
    }
    return context.findActivity().isAlive()
}

/**
 * The activity a view's context stands for, unwrapping ContextWrappers.
 */
private fun Context?.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Sets the layout height in pixels (or MATCH_PARENT / WRAP_CONTENT).
 */
fun View?.updateHeight(height: Int) {
    val params = this?.layoutParams ?: return
    if (params.height != height) {
        params.height = height
        layoutParams = params
    }
}

/**
 * Sizes a horizontal list's cell: the width in pixels that the holder's parent worked out (the row
 * width over the cells that show); the height stays as the layout has it.
 */
fun View?.applyItemSize(width: Int) {
    val params = this?.layoutParams ?: return
    if (params.width != width) {
        params.width = width
        layoutParams = params
    }
}

/**
 * Sizes a card of a horizontal list to the width in pixels left for it once the gaps between
 * the cards are taken off the row; the gaps themselves are the layout's margins.
 */
fun View?.applyMargin(width: Int) = applyItemSize(width)
