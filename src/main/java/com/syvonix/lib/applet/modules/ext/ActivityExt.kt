package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * Starts a screen's own status bar set-up: the window's translucent flag is cleared, so that
 * [endStatusBarConfig] finds only the flags the screen sets in between.
 */
fun beginStatusBarConfig(activity: Activity) {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
}

/**
 * Ends the set-up: a translucent status bar lays the content out under a transparent bar.
 */
@Suppress("DEPRECATION")
fun endStatusBarConfig(activity: Activity) {
    val window = activity.window
    if (window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }
}

/** Hides the soft keyboard of the activity's focused view, if one is shown. */
fun hideSoftInput(activity: Activity) {
    val view = activity.currentFocus ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** 0 for null. */
fun Int?.orZero(): Int = this ?: 0
