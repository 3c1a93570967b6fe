/*
 * Shows a bottom dialog through BaseBottomDialogFragment with close, cancel and confirm buttons.
 * Close and cancel only dismiss it, while confirm first runs the caller's callback and then
 * dismisses. The callback reaches an instance only through newInstance and the private
 * constructor. onCreateView creates the binding, and onViewCreated then wires all three buttons to
 * the shared onClick.
 */
package com.selrovel.zjxw.detail.ui.community.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setBottomPadding
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailDialogCommunityDesktopShortcutBinding

/**
 * 引导添加社区首页到桌面
 */
class CommunityDesktopShortcutDialogFragment() :
    BaseBottomDialogFragment(), View.OnClickListener {

    /**
     * The callback is held only in this field and not in the arguments, so an instance made
     * through the public no-arg constructor has null here and confirm just dismisses.
     */
    private var onConfirm: (() -> Unit)? = null

    private lateinit var binding: ModuleDetailDialogCommunityDesktopShortcutBinding

    private constructor(callback: () -> Unit) : this() {
        onConfirm = callback
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        // A click for which ClickTracker.isFastClick() returns true is dropped before any button
        // is checked.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.tvCancel, binding.ivClose -> {
                dismissAllowingStateLoss()
            }

            binding.tvConfirm -> {
                onConfirm?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ModuleDetailDialogCommunityDesktopShortcutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Bottom padding is the navigation bar height plus R.dimen.dp_32 in pixels; for example, a
        // 126 px bar and a 96 px dimen give 222 px, which keeps the buttons above the bar in
        // edge-to-edge mode.
        binding.root.setBottomPadding(
            navigationBarHeight + R.dimen.dp_32.getDimenPixelSize(activity)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(callback: () -> Unit): CommunityDesktopShortcutDialogFragment {
            return CommunityDesktopShortcutDialogFragment(callback)
        }
    }

}
