/*
 * Holds the console button and, once created, the console web view in a single overlay. The button
 * starts at the bottom-right and is dragged with ViewDragHelper; each move rewrites its layout
 * params as left and bottom margins, so later layouts keep the dragged spot. The insets from
 * updateInsets bound both drag clamping and the automatic repositioning, and edgeMargin lets the
 * button overhang those bounds slightly. The web view is inserted at index 0 so the button stays
 * on top of it.
 */
package com.syvonix.lib.applet.page.view.console

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.customview.widget.ViewDragHelper
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.dp
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.page.view.webview.PageWebViewClient
import com.syvonix.lib.applet.utils.ViewUtils
import kotlin.math.max
import kotlin.math.min

/**
 * Overlay that holds the draggable vConsole button and, once created, the console web view.
 */
@SuppressLint("ViewConstructor")
internal class VConsoleView(private val host: Host) :
    FrameLayout(host.activity) {

    /**
     * Null until createVConsoleWebView runs; the manager treats null as the console never having
     * been opened.
     */
    var vConsoleWebView: FinWebView? = null

    /**
     * Pixel insets stored by updateInsets and read by drag clamping, updateButtonLayout and the
     * animated pass.
     */
    private var topInset = 0
    private var bottomInset = 0

    val vConsoleBtn: TextView = TextView(context).apply {
        // Starts INVISIBLE and is revealed only by the animated pass in updateInsets.
        visibility = View.INVISIBLE
        setBackgroundResource(R.drawable.fin_applet_btn_console)
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
        setTextColor(Color.WHITE)
        text = "vConsole"
    }

    /**
     * The lower bound for the button's bottom margin in every placement rule here.
     */
    internal var vConsoleBtnMarginBottom = dp(15)

    /**
     * How far the button may extend past the side limits and the top limit while it is dragged.
     */
    private val edgeMargin = dp(10.5F)

    init {
        val lp = LayoutParams(dp(106), dp(48))
        lp.gravity = Gravity.END or Gravity.BOTTOM
        // Reads vConsoleBtnMarginBottom at construction, so a later change to that field does not
        // move the button here.
        lp.bottomMargin = vConsoleBtnMarginBottom
        addView(vConsoleBtn, lp)
    }

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child == vConsoleBtn
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            if (changedView == vConsoleBtn) {
                val lp = vConsoleBtn.layoutParams as LayoutParams
                lp.gravity = Gravity.BOTTOM
                // END is dropped from gravity so that leftMargin places the button, and
                // bottomMargin is measured up from the overlay's bottom.
                lp.leftMargin = vConsoleBtn.left
                lp.bottomMargin = height - vConsoleBtn.bottom
            }
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // A positive range lets ViewDragHelper start a drag on the button even though the
            // button takes clicks.
            return 1
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return 1
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Example: width 1000, button width 300 and edgeMargin 30 keep left within -30..730.
            val l = min(left, width - child.width + edgeMargin)
            return max(-edgeMargin, l)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Example: height 2000, button height 140, bottomInset 100, edgeMargin 30 and margin
            // 45 cap top at 1790; the floor is topInset minus 30.
            val t = min(
                top,
                height - child.height - max(bottomInset - edgeMargin, vConsoleBtnMarginBottom)
            )
            return max(-edgeMargin + topInset, t)
        }
    })

    fun createVConsoleWebView(): FinWebView {
        vConsoleWebView = VConsoleWebView(context, host.finAppConfig, host.finAppInfo).apply {
            visibility = View.GONE
            webView.setBackgroundColor(Color.TRANSPARENT)
            setWebViewClient(PageWebViewClient(host, null))
        }
        // Index 0 puts the web view under the button; -1 means MATCH_PARENT in both directions.
        addView(vConsoleWebView, 0, LayoutParams(-1, -1))
        return vConsoleWebView!!
    }

    fun updateButtonLayout() {
        val lp = vConsoleBtn.layoutParams as LayoutParams
        lp.gravity = Gravity.END or Gravity.BOTTOM
        // Example: bottomInset 100, edgeMargin 30 and vConsoleBtnMarginBottom 45 give a margin of
        // 70.
        lp.bottomMargin = max(bottomInset - edgeMargin, vConsoleBtnMarginBottom)
        vConsoleBtn.layoutParams = lp
    }

    fun updateInsets(topInset: Int, bottomInset: Int, animate: Boolean) {
        this.topInset = topInset
        this.bottomInset = bottomInset
        if (animate) {
            // Deferred so that the height has been measured; a zero height skips the whole pass,
            // including revealing the button.
            post(object : Runnable {
                override fun run() {
                    val h = height
                    if (h == 0) {
                        return
                    }
                    val lp = vConsoleBtn.layoutParams as LayoutParams
                    // The largest bottom margin that still keeps the button's top at or below
                    // topInset minus edgeMargin.
                    val maxMarginBottom = h - topInset - vConsoleBtn.height + edgeMargin
                    if (lp.bottomMargin > maxMarginBottom) {
                        lp.bottomMargin = max(maxMarginBottom, vConsoleBtnMarginBottom)
                        vConsoleBtn.layoutParams = lp
                    }
                    // When this holds, the margin falls back to the value updateButtonLayout uses.
                    if (vConsoleBtn.bottom > maxMarginBottom - bottomInset) {
                        lp.bottomMargin = max(this@VConsoleView.bottomInset - edgeMargin, vConsoleBtnMarginBottom)
                        vConsoleBtn.layoutParams = lp
                    }
                    // The button is shown only while the console web view is absent or not
                    // visible.
                    if (vConsoleWebView == null || vConsoleWebView?.visibility != VISIBLE) {
                        vConsoleBtn.visibility = VISIBLE
                    }
                }
            })
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (host.isComponent && ev.action == MotionEvent.ACTION_DOWN) {
            // In component hosts the parent is stopped from claiming the gesture, so drags reach
            // this view.
            ViewUtils.findParent(this)?.requestDisallowInterceptTouchEvent(true)
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // The helper is fed the event, but the event is reported as not consumed.
        return false
    }

    /**
     * Exists only to give the console web view its own tag().
     */
    class VConsoleWebView(context: Context, finAppConfig: FinAppConfig, info: FinAppInfo?) :
        FinWebView(context, finAppConfig, false, info) {
        override fun tag(): String {
            return "VConsoleWebView"
        }
    }
}
