/*
 * Collects a board name in a dialog that only its buttons can close: add mode when no name is
 * given, edit mode prefilled otherwise. create stores a non-empty name in the arguments. onCreate
 * reads it, so by the time onViewCreated runs initView, the title and prefill can be chosen.
 * Typing toggles the confirm button's selected state, and a short delayed coroutine raises the
 * keyboard once the view is up. On confirm the trimmed text goes to the constructor callback
 * unless it equals the original name, in which case the dialog just closes.
 */
package zjol.com.cn.topic.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicDialogEditCirclesBoardBinding

/**
 * The callback lives only in this instance, not in the arguments, so a fragment rebuilt through
 * the no-argument constructor holds null here.
 */
class EditCircleBoardDialogFragment(private val callback: ((result: String) -> Unit)? = null) : DialogFragment(), View.OnClickListener {

    private var name: String? = null
    private lateinit var binding: ModuleTopicDialogEditCirclesBoardBinding

    private fun initArgs() {
        arguments?.apply {
            name = this.getString("name")
        }
    }

    private fun initView() {
        binding.run {
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The button is selected only when the trimmed text is non-empty, so "  "
                    // leaves it unselected. This changes its look, not whether it can be clicked.
                    binding.tvConfirm.isSelected = !s?.trim().isNullOrEmpty()
                }
            })
            // Caps what can be typed through MaxInputFilter built with the activity and 10.
            etInput.filters = arrayOf<InputFilter>(MaxInputFilter(requireActivity(), 10, ""))
            if (name.isNullOrEmpty()) {
                tvTitle.text = "添加版块"
            } else {
                etInput.setText(name)
                // Moves the cursor to the end of the prefilled text, e.g. a two-character name
                // puts it at index 2.
                etInput.setSelection(name!!.length)
                tvTitle.text = "修改版块"
            }
            tvConfirm.setOnClickListener(this@EditCircleBoardDialogFragment)
            tvCancel.setOnClickListener(this@EditCircleBoardDialogFragment)
            // Open the keyboard shortly after the dialog is shown
            viewLifecycleOwner.lifecycleScope.launch {
                delay(200)
                if (!this@EditCircleBoardDialogFragment.isFragmentAlive()) return@launch
                UIUtils.showKeyboard(binding.etInput)
            }
        }
    }

    private fun initWindow() {
        dialog?.apply {
            // With both flags off, neither an outside touch nor back closes the dialog, leaving
            // only cancel or confirm.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                WindowCompat.setDecorFitsSystemWindows(this, false)
                SystemBarUtils.setLightSystemBars(this, false)
            }
        }
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            binding.tvConfirm -> {
                val input = binding.etInput.text.toString().trim()
                // An unchanged name closes silently. Any other text goes to the callback,
                // including an empty string, and in that branch the dialog stays open for the
                // receiver to close.
                if (!input.isNullOrEmpty() && input == name) {
                    dismissAllowingStateLoss()
                } else {
                    callback?.invoke(input)
                }
            }
            binding.tvCancel -> dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
        // Read here, before onViewCreated, so initView already knows whether it is adding or
        // editing.
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleTopicDialogEditCirclesBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        @JvmStatic
        fun create(name: String? = null, result: ((result: String) -> Unit)? = null): EditCircleBoardDialogFragment {
            return EditCircleBoardDialogFragment(result).apply {
                // An empty name leaves arguments null, which initArgs treats the same as add mode.
                if (!name.isNullOrEmpty()) {
                    arguments = bundleOf("name" to name)
                }
            }
        }
    }
}
