/*
 * Builds a bottom-sheet dialog whose height, drag, cancel and soft-input behaviour come from open
 * hooks that subclasses override. onCreate applies the theme from getDialogTheme. Each onStart
 * then reads the hooks, configures the Material sheet container and its BottomSheetBehavior, and
 * expands the sheet. When isEdgeToEdge is true, a WindowInsetsWatcher bound to the dialog window
 * forwards inset values to onWindowInsetsChanged, and onDestroyView releases it. Dismiss and slide
 * events are passed on to listeners set from outside.
 */
package com.selrovel.core.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selrovel.core.R
import com.selrovel.core.callback.OnDialogSlideChangeListener
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.WindowInsetsWatcher
import com.selrovel.core.utils.updateHeight

/**
 * 底部弹起抽屉
 */
abstract class BaseBottomDialogFragment : BottomSheetDialogFragment() {

    private var mWindowInsetsWatcher: WindowInsetsWatcher? = null

    /**
     * dialog取消回调
     **/
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * dialog拖动回调
     **/
    private var mOnDialogSlideChangeListener: OnDialogSlideChangeListener? = null

    /**
     * Registered on the behavior in onStart. Every slide step calls the slide listener, which
     * receives no offset, and state changes are ignored.
     */
    private val mBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            mOnDialogSlideChangeListener?.onSlideChange()
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {}
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = listener
    }

    fun setOnDialogSlideChangeListener(listener: OnDialogSlideChangeListener?) {
        mOnDialogSlideChangeListener = listener
    }

    /**
     * 底部抽屉的高度
     */
    open fun getLayoutHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * 内容是否允许手势拖动
     */
    open fun canDrag(): Boolean {
        return false
    }

    /**
     * 能通过返回键（back）取消
     */
    open fun cancelable(): Boolean {
        return true
    }

    /**
     * 能通过点击空白区域取消
     */
    open fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * 软键盘的显示模式
     */
    open fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }

    open fun isEdgeToEdge(): Boolean = false

    private fun bindWindowInsetsWatcher() {
        if (!isEdgeToEdge()) return
        val window = dialog?.window ?: return
        // onStart runs each time the dialog is shown again, so a watcher already bound to this
        // same window is kept; only a different window gets a new watcher, after the old one is
        // released.
        if (mWindowInsetsWatcher?.window == window) return
        mWindowInsetsWatcher?.release()
        mWindowInsetsWatcher = WindowInsetsWatcher(window, object : OnWindowInsetsListener {
            override fun onWindowInsetsChanged(
                isKeyboardShown: Boolean,
                keyboardHeight: Int,
                statusBarHeight: Int,
                navigationBarHeight: Int
            ) {
                this@BaseBottomDialogFragment.onWindowInsetsChanged(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
            }
        })
    }

    /**
     * 窗口 inset 变化回调
     */
    open fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) = Unit

    /**
     * Theme of the dialog window, set in onCreate; subclasses give their own.
     */
    open fun getDialogTheme(): Int = if (isEdgeToEdge()) R.style.EdgeToEdgeBottomSheetDialog else R.style.BottomSheetDialog

    /**
     * The style is set here, before the dialog is built, so the theme from getDialogTheme applies
     * to the dialog that gets created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = getDialogTheme()
        setStyle(DialogFragment.STYLE_NO_FRAME, theme)
    }

    /**
     * Releasing and nulling the watcher lets the next onStart bind a fresh one to the new window.
     */
    override fun onDestroyView() {
        mWindowInsetsWatcher?.release()
        mWindowInsetsWatcher = null
        super.onDestroyView()
    }

    /**
     * The base class runs its own dismiss handling first, then the external listener receives the
     * same dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        bindWindowInsetsWatcher()
        val window = dialog.window
        window?.setSoftInputMode(getSoftInputMode())
        dialog.setCancelable(cancelable())//用户能主动取消
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())//点击外部能取消
        // Without the Material sheet container the method stops here, and the behavior is left
        // unconfigured.
        val bottomSheet: View = dialog.findViewById(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutHeight = getLayoutHeight()
        // Only a positive pixel height is applied, both to the sheet and as its peek height; the
        // default WRAP_CONTENT (-2) and MATCH_PARENT (-1) are skipped. For example, 600 gives a
        // 600px sheet that also peeks at 600px.
        if (layoutHeight > 0) {
            bottomSheet.updateHeight(layoutHeight)
            behavior.peekHeight = layoutHeight
        }
        // With the default canDrag false the sheet can neither be swiped nor hidden, so closing is
        // left to back or outside taps as allowed by cancelable and isCanceledOnTouchOutside.
        behavior.isHideable = canDrag()
        behavior.isDraggable = canDrag()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The same callback is removed before it is added, so each onStart keeps only one.
        behavior.removeBottomSheetCallback(mBottomSheetCallback)
        behavior.addBottomSheetCallback(mBottomSheetCallback)
    }

}
