package com.selrovel.core.ui.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The ViewPager the app's layouts use: a MultiTouchViewPager, so touch errors from multi-finger
 * gestures and a corrupted page list do not crash the page.
 */
open class CompatViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MultiTouchViewPager(context, attrs)
