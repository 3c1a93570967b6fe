/*
 * Watches one window's keyboard, status bar and navigation bar insets and reports changes to an
 * OnWindowInsetsListener. On API 30 and up it uses an insets listener on the decor view. Below
 * that it uses a global layout listener that reads the root insets and estimates the keyboard
 * height from the visible display frame. Both paths push the status bar height to UIUtils on every
 * pass, cache the four values, and call the listener and store the keyboard height only when a
 * value changes. Listening starts in the constructor, and release stops it.
 */
package com.selrovel.core.utils

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.selrovel.core.callback.OnWindowInsetsListener

class WindowInsetsWatcher(var window: Window, private val onWindowInsetsListener: OnWindowInsetsListener){

    /**
     * Last reported values. They are compared against each new reading so the listener fires only
     * on change.
     */
    var imeVisible = false
    var imeHeight = 0
    var statusBarHeight = 0
    var navigationBarHeight = 0
    /**
     * Set only on the pre-API-30 path. It is held so that the same instance can be removed later.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // Chooses exactly one mechanism for the lifetime of the watcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            listenApplyInsets()
        }else{
            listenGlobalLayout()
        }
    }

    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        //键盘是否可见
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        //键盘高度
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        //导航栏是否可见
        val navigationBarVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
        // 导航栏高度
        var navigationHeight = if (navigationBarVisible)
            // A hidden bar is reported as height 0, not its inset size.
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom else 0
        //状态栏是否可见
        val statusBarVisible = insets.isVisible(WindowInsetsCompat.Type.statusBars())
        //状态栏高度
        val statusHeight = if (statusBarVisible)
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).top else 0
        //更新状态栏高度
        UIUtils.setStatusBarHeight(statusHeight)
        // Status bar height goes to UIUtils even when nothing else changed, but the listener only
        // hears about real changes.
        if (this.imeVisible != imeVisible || this.imeHeight != imeHeight
            || this.statusBarHeight != statusHeight || this.navigationBarHeight != navigationHeight){

            this.imeVisible = imeVisible
            this.imeHeight = imeHeight
            this.statusBarHeight = statusHeight
            this.navigationBarHeight = navigationHeight

            // The keyboard height is saved only while the keyboard is shown, so UIUtils keeps the
            // last open height after it closes.
            if (imeVisible){
                UIUtils.setKeyboardHeight(imeHeight)
            }
            onWindowInsetsListener.onWindowInsetsChanged(this.imeVisible,
                this.imeHeight, this.statusBarHeight, this.navigationBarHeight)
        }
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    /**
     * Runs on every layout pass of the tree, so the change check below is what keeps the callback
     * from firing repeatedly.
     */
    private fun onGlobalLayout() {
        val rootWindowInsetsCompat = ViewCompat.getRootWindowInsets(
            window.decorView)
        // Before the decor view is attached, root insets are null and the pass is skipped.
        rootWindowInsetsCompat?.let {
            //键盘是否可见
            val imeVisible = it.isVisible(WindowInsetsCompat.Type.ime())
            //导航栏是否可见
            val navigationIsVisible = it.isVisible(WindowInsetsCompat.Type.navigationBars())
            // 导航栏高度
            val navigationHeight = if (navigationIsVisible)
                it.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom else 0
            //状态栏是否可见
            val statusBarVisible = it.isVisible(WindowInsetsCompat.Type.statusBars())
            //状态栏高度
            val statusHeight = if (statusBarVisible)
                it.getInsets(WindowInsetsCompat.Type.statusBars()).top else 0
            //更新状态栏高度
            UIUtils.setStatusBarHeight(statusHeight)
            //可见区域
            val rect = Rect()
            window.decorView.rootView?.getWindowVisibleDisplayFrame(rect)
            //键盘高度
            val imeHeight =
                window.decorView.rootView.height - rect.height() - statusHeight
            if (this.imeVisible != imeVisible || this.imeHeight != imeHeight
                || this.statusBarHeight != statusHeight || this.navigationBarHeight != navigationHeight){
                this.imeVisible = imeVisible
                this.imeHeight = imeHeight
                this.statusBarHeight = statusHeight
                this.navigationBarHeight = navigationHeight
                if (imeVisible){
                    UIUtils.setKeyboardHeight(imeHeight)
                }
                onWindowInsetsListener.onWindowInsetsChanged(this.imeVisible,
                    this.imeHeight, this.statusBarHeight, this.navigationBarHeight)
            }
        }
    }

    fun removeGlobalLayoutListener() {
        globalLayoutListener?.let {
            // The field is cleared, so a second call does nothing.
            window.decorView.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            globalLayoutListener = null
        }
    }

    /**
     * Stops watching: removes both the global layout listener and the insets listener, so the
     * window no longer reports to this watcher.
     */
    fun release() {
        removeGlobalLayoutListener()
        // This clears whatever ViewCompat insets listener the decor view has, not only one set by
        // this watcher.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, null)
    }

    fun listenApplyInsets(){
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView){ view, insets ->
            onApplyInsets(view, insets)
        }
    }

    fun listenGlobalLayout() {
        // The instance is kept in the field because removal needs the same object.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onGlobalLayout()
        }
        window.decorView.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }
}
