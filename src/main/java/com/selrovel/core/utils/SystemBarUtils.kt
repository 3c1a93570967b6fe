package com.selrovel.core.utils

import android.app.Activity
import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status and navigation bar appearance. "Light" means a light bar background, so the bar icons are
 * drawn dark.
 */
object SystemBarUtils {

    private fun controller(window: Window): WindowInsetsControllerCompat {
        return WindowCompat.getInsetsController(window, window.decorView)
    }

    /**
     * Icon style of the status bar, and its colour when given.
     */
    @JvmStatic
    @JvmOverloads
    fun setStatusBarAppearance(window: Window?, isLight: Boolean, color: Int? = null) {
        window ?: return
        color?.let { window.statusBarColor = it }
        controller(window).isAppearanceLightStatusBars = isLight
    }

    @JvmStatic
    @JvmOverloads
    fun setStatusBarAppearance(activity: Activity?, isLight: Boolean, color: Int? = null) {
        setStatusBarAppearance(activity?.window, isLight, color)
    }

    /**
     * Icon style of the navigation bar, and its colour when given.
     */
    @JvmStatic
    @JvmOverloads
    fun setNavigationBarAppearance(window: Window?, isLight: Boolean, color: Int? = null) {
        window ?: return
        color?.let { window.navigationBarColor = it }
        controller(window).isAppearanceLightNavigationBars = isLight
    }

    @JvmStatic
    @JvmOverloads
    fun setNavigationBarAppearance(activity: Activity?, isLight: Boolean, color: Int? = null) {
        setNavigationBarAppearance(activity?.window, isLight, color)
    }

    @JvmStatic
    fun setStatusBarLightMode(window: Window?, isLight: Boolean) {
        setStatusBarAppearance(window, isLight)
    }

    @JvmStatic
    fun setNavigationBarLightMode(window: Window?, isLight: Boolean) {
        setNavigationBarAppearance(window, isLight)
    }

    /**
     * Dark status bar icons, for a light page top.
     */
    @JvmStatic
    fun setStatusBarDarkFont(window: Window?, darkFont: Boolean) {
        setStatusBarAppearance(window, darkFont)
    }

    @JvmStatic
    fun setLightStatusBar(window: Window?, isLight: Boolean) {
        setStatusBarAppearance(window, isLight)
    }

    /**
     * Transparent status bar with the given icon style, the content drawing under it.
     */
    @JvmStatic
    fun initStatusBar(window: Window?, isLight: Boolean) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setStatusBarAppearance(window, isLight, Color.TRANSPARENT)
    }

    @JvmStatic
    fun setNavigationBarLight(window: Window?, isLight: Boolean) {
        setNavigationBarAppearance(window, isLight)
    }

    @JvmStatic
    fun setNavigationBarLight(activity: Activity?, isLight: Boolean) {
        setNavigationBarAppearance(activity?.window, isLight)
    }

    /**
     * Transparent status bar with the given icon style.
     */
    @JvmStatic
    fun setWindowStatusBarColor(window: Window?, isLight: Boolean) {
        setStatusBarAppearance(window, isLight, Color.TRANSPARENT)
    }

    /**
     * Icon style of both the status and the navigation bar.
     */
    @JvmStatic
    fun setLightSystemBars(window: Window?, isLight: Boolean) {
        setStatusBarAppearance(window, isLight)
        setNavigationBarAppearance(window, isLight)
    }

    @JvmStatic
    fun setSystemBarsVisible(window: Window?, visible: Boolean) {
        if (visible) showSystemBars(window) else hideSystemBars(window)
    }

    @JvmStatic
    fun showSystemBars(window: Window?) {
        window ?: return
        controller(window).show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Hides both bars; a swipe from the edge shows them for a moment.
     */
    @JvmStatic
    fun hideSystemBars(window: Window?) {
        window ?: return
        val controller = controller(window)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}
