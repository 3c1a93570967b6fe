/*
 * Bottom dialog that confirms removing a follower, with a close icon and a remove action. Remove
 * runs the callback given to the constructor and then dismisses; close only dismisses. In onStart,
 * a window insets listener is set on the dialog's decor view so the container's bottom padding
 * follows the navigation bar height.
 */
package cn.com.jalvimex.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeDialogRemoveFansBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setPaddingBottom

internal class RemoveFansDialogFragment : BaseBottomDialogFragment, View.OnClickListener {
    private lateinit var binding: ModuleMeDialogRemoveFansBinding

    /**
     * Null when the no-argument constructor is used; the remove button then only dismisses.
     */
    private var callback: (() -> Unit)? = null

    constructor()

    constructor(callback: () -> Unit) {
        this.callback = callback
    }

    private fun initView() {
        binding.moduleMeIvClose.setOnClickListener(this)
        binding.moduleMeTvRemove.setOnClickListener(this)
    }

    override fun getDialogTheme(): Int {
        return R.style.EdgeToEdgeBottomSheetDialog
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }

        when (v) {
            binding.moduleMeIvClose -> {
                dismissAllowingStateLoss()
            }

            binding.moduleMeTvRemove -> {
                callback?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleMeDialogRemoveFansBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists by then, unlike in onCreateView.
        dialog?.window?.decorView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it , this::applyWindowInsets)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // For example, if the bar inset is 48 px and dp_32 resolves to 64 px, the bottom padding
        // becomes 112 px. The padding is set again each time new insets are applied.
        binding.moduleMeClContainer.setPaddingBottom(bottom + R.dimen.dp_32.getDimenPixelSize(activity))
        return insets
    }
}
