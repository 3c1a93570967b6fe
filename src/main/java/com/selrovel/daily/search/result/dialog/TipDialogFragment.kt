/*
 * Shows a tip text in a dialog that the user cannot close and that closes itself three seconds
 * after its view is created. The tip travels in the arguments bundle under "tip", is read in
 * onCreate and is put into the view in onViewCreated. The window is styled in onStart, when the
 * dialog and its window exist. The dismiss callback is held only in a field set through the
 * constructor, and it runs whenever the dialog is dismissed.
 */
package com.selrovel.daily.search.result.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.daily.search.databinding.ModuleSearchTipDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TipDialogFragment : DialogFragment {
    private lateinit var binding: ModuleSearchTipDialogBinding

    /**
     * 提示语
     */
    private var tipText: String? = null

    /**
     * 结束回调
     */
    private var dismissCallback: (() -> Unit)? = null

    constructor()
    /**
     * Delegates to the empty constructor, which leaves the no-argument form for the framework; a
     * dialog built through that form has a null callback, so onDismiss invokes nothing.
     */
    constructor(callback: (() -> Unit)? = null) : this() {
        dismissCallback = callback
    }

    companion object {
        @JvmStatic
        fun newInstance(tip: String? = null, function: (() -> Unit)? = null): TipDialogFragment {
            // The tip goes into the arguments bundle, but the callback goes only into the
            // constructor.
            val fragment = TipDialogFragment(function)
            val args = Bundle()
            args.putString("tip", tip)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        // This is null when there are no arguments or the tip was null, and the text view then
        // gets null.
        tipText = arguments?.getString("tip")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleSearchTipDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before super.onDismiss, for the automatic close as well as for any
        // dismiss by the caller.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    private fun initWindow() {
        dialog?.apply {
            // Back presses and outside touches are both ignored, so only the timer or an explicit
            // dismiss closes the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.apply {
                /*变透明背景*/
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Lets the dialog content extend under the system bars instead of being inset by
                // them.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                SystemBarUtils.setNavigationBarAppearance(this, false)
            }
        }
    }

    private fun initView() {
        binding.serviceTipDialogContent.text = tipText
        // The coroutine is bound to the view lifecycle, so it is cancelled if the view is
        // destroyed within the 3000 ms; the state-loss variant lets the dismiss go through even
        // after state has been saved.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000)
            // 页面仍存活时才自动关闭
            if (isFragmentAlive()) {
                dismissAllowingStateLoss()
            }
        }
    }
}
