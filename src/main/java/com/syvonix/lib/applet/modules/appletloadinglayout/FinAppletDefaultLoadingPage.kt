/*
 * Shows a loading screen for an applet: a spinner with the applet's title centred and a fixed
 * notice at the bottom. The views are built once in the constructor; onLoading only changes the
 * title text. Whether the notice shows is decided each time the page is attached to a window, by
 * asking hideTechSupport, which a subclass can override.
 */
package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The page shown while an applet loads: a progress indicator, the applet's title and, at the
 * bottom, the tech-support notice, which a host subclass may hide (hideTechSupport).
 */
open class FinAppletDefaultLoadingPage(context: Context) : FrameLayout(context) {

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(0xFF222222.toInt())
        gravity = Gravity.CENTER
    }

    /**
     * The notice text is fixed here; a subclass can only hide it, not change it.
     */
    private val techSupportView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(0xFF999999.toInt())
        gravity = Gravity.CENTER
        text = "Powered by FinClip"
    }

    /**
     * The spinner sits above the title in a vertical column, and that column is centred in the
     * frame. The notice spans the full width at the bottom.
     */
    init {
        val center = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(ProgressBar(context))
            addView(titleView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        addView(center, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // 24 dp in pixels, for example 72 px at density 3.
        val bottom = (24 * resources.displayMetrics.density).toInt()
        addView(techSupportView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
            bottomMargin = bottom
        })
    }

    /**
     * Checking the override here rather than in the constructor means it runs on a fully built
     * subclass, and it is checked again after each re-attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        techSupportView.visibility = if (hideTechSupport()) View.GONE else View.VISIBLE
    }

    /** Shows the applet being loaded. */
    open fun onLoading(title: String?) {
        // A null title leaves the title view empty.
        titleView.text = title
    }

    /** True hides the tech-support notice. */
    open fun hideTechSupport(): Boolean = false
}
