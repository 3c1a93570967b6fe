/*
 * Draws a title bar about 48 dp high. A square back button sits at the start edge and a one-line
 * title is centred. Pressing back walks up the context's wrapper chain to find the hosting
 * activity and sends it a back press. The title is set through setTitle and read through title.
 */
package com.syvonix.lib.applet.page.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The title bar of the SDK's own screens: a back button on the left (it finishes the screen) and a
 * centred title.
 */
class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Scale factor for turning the dp sizes below into pixels.
     */
    private val density = resources.displayMetrics.density

    private val leftButton = TextView(context).apply {
        text = "\u2039"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        setTextColor(0xFF222222.toInt())
        gravity = Gravity.CENTER
        contentDescription = "back"
        // If the context does not wrap an Activity, the click does nothing.
        setOnClickListener { findActivity(context)?.onBackPressed() }
    }

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        setTextColor(0xFF222222.toInt())
        maxLines = 1
        gravity = Gravity.CENTER
    }

    val title: CharSequence
        get() = titleView.text

    /**
     * At density 3, barHeight is 144 px. That is both the button's width and height and the
     * title's height, and minimumHeight keeps the bar at least that tall.
     */
    init {
        val barHeight = (48 * density).toInt()
        addView(leftButton, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER))
        minimumHeight = barHeight
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity. It returns null when the chain
     * ends without one, for example with an application context.
     */
    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
