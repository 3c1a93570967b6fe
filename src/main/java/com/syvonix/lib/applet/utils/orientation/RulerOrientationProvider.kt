/*
 * Senses screen area by placing invisible popups over the activity. Each popup is 1 pixel wide,
 * full height and ignores touches. The bottom popup uses SOFT_INPUT_ADJUST_RESIZE and needs the
 * input method, so its content view can resize when the soft keyboard appears. show() places it at
 * the bottom-start of the decor view and attaches the layout listener. dismiss() and
 * dismissPopups() close the popups and detach the listener.
 */
package com.syvonix.lib.applet.utils.orientation

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.syvonix.lib.applet.modules.ext.castAs

internal class RulerOrientationProvider(activity: Activity) : OrientationProvider(activity) {

    private val layoutListener: RulerLayoutListener
    internal val rulerPopup: PopupWindow
    internal val bottomPopup: PopupWindow
    internal var popupHelper: RulerPopupHelper? = null

    init {
        // popupHelper is still null while init runs, so this call and createPopup are skipped, and
        // their results would be discarded anyway.
        popupHelper?.createBottomPopup(activity)
        rulerPopup = PopupWindow(activity).apply {
            contentView = View(activity)
            setBackgroundDrawable(null)
            width = 1
            height = WindowManager.LayoutParams.MATCH_PARENT
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            isTouchable = false
            isOutsideTouchable = false
            isFocusable = false
        }

        popupHelper?.createPopup(activity)
        bottomPopup = PopupWindow(activity).apply {
            contentView = View(activity)
            setBackgroundDrawable(null)
            width = 1
            height = WindowManager.LayoutParams.MATCH_PARENT
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            isTouchable = false
            isOutsideTouchable = false
            isFocusable = false
        }


        // Built last, after both popups are assigned.
        layoutListener = RulerLayoutListener(this, activity)
    }

    fun show() {
        bottomPopup.showAtLocation(findDecorView(), Gravity.START or Gravity.BOTTOM, 0, 0)
        // The listener is added after the popup is shown.
        bottomPopup.contentView.addOnLayoutChangeListener(layoutListener)
    }

    fun dismiss() {
        dismissPopups()
    }

    fun dismissPopups() {
        // show() never displays the ruler popup, so it is dismissed only if it is showing.
        if (rulerPopup.isShowing) {
            rulerPopup.dismiss()
        }
        bottomPopup.dismiss()
        // Removing the listener stops later layouts of the dismissed view from dispatching
        // changes.
        bottomPopup.contentView.removeOnLayoutChangeListener(layoutListener)
    }

    private fun findDecorView(): View {
        // The content view was created with the constructor's activity, so its context casts to
        // Activity.
        return rulerPopup.contentView.context.castAs<Activity>().window.decorView
    }

    /**
     * Every method here does nothing or returns null.
     */
    class RulerPopupHelper {
        fun updateRuler(ruler: View, top: Int, bottom: Int) {}

        fun createPopup(activity: Activity): PopupWindow? {
            return null
        }

        fun createBottomPopup(activity: Activity): PopupWindow? {
            return null
        }
    }
}
