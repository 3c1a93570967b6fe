/*
 * Lets the user pick between the FAST and THINK types of NewsAIThinkType in a bottom sheet and
 * hands the chosen type to a callback. newInstance stores the current type in arguments, and
 * onCreate reads it back. initView uses that type to show the check mark beside the current
 * option. Tapping either text of an option sends that type to the callback and dismisses. In
 * onStart, the decor view's insets pad the content above the navigation bar.
 */
package cn.com.dorvabex.gpt.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import cn.com.dorvabex.gpt.databinding.ModuleGptDialogThinkTypeBinding
import cn.com.dorvabex.gpt.model.NewsAIThinkType
import cn.com.jalvimex.biz.core.R
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment

import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setPaddingBottom

class ThinkTypeDialogFragment : BaseBottomDialogFragment, View.OnClickListener {

    private var thinkType = NewsAIThinkType.FAST.type
    /**
     * Held only in this field, not in arguments, so an instance rebuilt through the no-argument
     * constructor has a null callback and a choice then only closes the dialog.
     */
    private var callback: ((Int) -> Unit)? = null
    private lateinit var binding: ModuleGptDialogThinkTypeBinding

    constructor() : super()

    constructor(callback: ((Int) -> Unit)?) : this() {
        this.callback = callback
    }

    companion object {

        @JvmStatic
        fun newInstance(type: Int, callback: ((Int) -> Unit)?): ThinkTypeDialogFragment {
            val dialogFragment = ThinkTypeDialogFragment(callback)
            val bundle = Bundle()
            bundle.putInt("type", type)
            dialogFragment.arguments = bundle

            return dialogFragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt yields 0 for a missing key, so the FAST fallback applies only when
        // arguments are null.
        thinkType = arguments?.getInt("type") ?: NewsAIThinkType.FAST.type
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleGptDialogThinkTypeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()



        // The dialog window exists by onStart. The listener adds the navigation-bar inset to the
        // dp_40 spacing and returns the insets unconsumed, e.g. a 48px bar and 40px spacing give
        // 88px of bottom padding.
        dialog?.window?.decorView?.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets
                ->
                binding.root.setPaddingBottom(insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom + R.dimen.dp_40.getDimenPixelSize(activity))
                insets
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // A type matching neither option hides both check marks.
        binding.ivFastSelected.visibility = if (thinkType == NewsAIThinkType.FAST.type) View.VISIBLE else View.GONE
        binding.ivThinkSelected.visibility = if (thinkType == NewsAIThinkType.THINK.type) View.VISIBLE else View.GONE

        binding.tvFastTitle.setOnClickListener(this)
        binding.tvFastDesc.setOnClickListener(this)
        binding.tvThinkTitle.setOnClickListener(this)
        binding.tvThinkDesc.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }

        // Title and description act alike; clicks on any other view are ignored.
        if (v == binding.tvFastTitle || v == binding.tvFastDesc) {
            callback?.invoke(NewsAIThinkType.FAST.type)
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host's
            // state is saved.
            dismissAllowingStateLoss()
        } else if (v == binding.tvThinkTitle || v == binding.tvThinkDesc) {
            callback?.invoke(NewsAIThinkType.THINK.type)
            dismissAllowingStateLoss()
        }
    }

    override fun getDialogTheme(): Int {
        // This edge-to-edge theme draws under the navigation bar, which is why onStart pads the
        // content by that inset.
        return R.style.EdgeToEdgeBottomSheetDialog
    }

}
