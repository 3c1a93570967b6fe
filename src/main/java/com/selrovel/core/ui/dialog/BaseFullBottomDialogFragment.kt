/*
 * Shows a bottom sheet stretched to full height and expanded at once, with drag and hide both tied
 * to canDrag. The theme is chosen in onCreate from isEdgeToEdge. Each onStart binds an inset
 * watcher when edge-to-edge, then resizes and expands the sheet. It offers no height, cancel,
 * soft-input or listener hooks.
 */
package com.selrovel.core.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selrovel.core.R
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.WindowInsetsWatcher
import com.selrovel.core.utils.updateHeight

/**
 * 底部满屏弹出抽屉
 */
abstract class BaseFullBottomDialogFragment : BottomSheetDialogFragment() {

    private var mWindowInsetsWatcher: WindowInsetsWatcher? = null

    /**
     * 内容是否允许手势拖动
     */
    open fun canDrag(): Boolean {
        return false
    }

    open fun isEdgeToEdge(): Boolean = false

    private fun bindWindowInsetsWatcher() {
        if (!isEdgeToEdge()) return
        val window = dialog?.window ?: return
        // Repeated onStart calls keep the watcher that is bound to the same window.
        if (mWindowInsetsWatcher?.window == window) return
        mWindowInsetsWatcher?.release()
        mWindowInsetsWatcher = WindowInsetsWatcher(window, object : OnWindowInsetsListener {
            override fun onWindowInsetsChanged(
                isKeyboardShown: Boolean,
                keyboardHeight: Int,
                statusBarHeight: Int,
                navigationBarHeight: Int
            ) {
                this@BaseFullBottomDialogFragment.onWindowInsetsChanged(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
            }
        })
    }

    /**
     * 窗口 inset 变化回调
     */
    open fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = if (isEdgeToEdge()) {
            R.style.EdgeToEdgeBottomSheetDialog
        } else {
            R.style.BottomSheetDialog
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, theme)
    }

    override fun onDestroyView() {
        mWindowInsetsWatcher?.release()
        mWindowInsetsWatcher = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        bindWindowInsetsWatcher()
        val dialog = dialog ?: return
        // If the dialog or its Material sheet container is missing, sizing and behavior setup are
        // skipped, while the watcher bound above stays in place.
        val bottomSheet: View = dialog.findViewById(R.id.design_bottom_sheet) ?: return
        bottomSheet.updateHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Peek height is set to the screen height from UIUtils, so even the collapsed state shows
        // the sheet at full height.
        behavior.peekHeight = UIUtils.getScreenHeight(activity)
        behavior.isHideable = canDrag()
        // With canDrag false the sheet stays fixed open; true lets it be dragged and hidden by
        // swipe.
        behavior.isDraggable = canDrag()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
