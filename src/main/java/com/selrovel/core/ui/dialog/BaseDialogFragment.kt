/*
 * Base for plain dialogs that passes dismiss events to an outside listener. Only when isEdgeToEdge
 * is true, it lets the window draw behind the system bars and forwards insets from a
 * WindowInsetsWatcher to onWindowInsetsChanged. The watcher is made in onStart and released in
 * onDestroyView.
 */
package com.selrovel.core.ui.dialog

import android.content.DialogInterface
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.WindowInsetsWatcher

/**
 * 对话框基类
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var mWindowInsetsWatcher: WindowInsetsWatcher? = null

    /**
     * dialog取消回调
     **/
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = listener
    }

    open fun isEdgeToEdge(): Boolean = false

    override fun onDestroyView() {
        mWindowInsetsWatcher?.release()
        mWindowInsetsWatcher = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (!isEdgeToEdge()) return
        val window = dialog?.window ?: return
        // Set on every onStart, before the watcher check, so the window stops fitting system
        // windows even when an existing watcher is reused.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A watcher for this same window is kept; a new window first releases the old one.
        if (mWindowInsetsWatcher?.window == window) return
        mWindowInsetsWatcher?.release()
        mWindowInsetsWatcher = WindowInsetsWatcher(window, object : OnWindowInsetsListener {
            override fun onWindowInsetsChanged(
                isKeyboardShown: Boolean,
                keyboardHeight: Int,
                statusBarHeight: Int,
                navigationBarHeight: Int
            ) {
                this@BaseDialogFragment.onWindowInsetsChanged(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
            }
        })
    }

    /**
     * 窗口 inset 变化回调
     */
    open fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) = Unit

}
