/*
 * Shows a text-input dialog whose settings are passed through the arguments Bundle built by
 * newInstance, so they survive recreation, while the result callback is held only as a constructor
 * field and is null when the framework recreates the fragment through the no-argument constructor.
 * onCreate copies the arguments into fields, onViewCreated applies them to the views and wires
 * listeners, and onStart styles the window. Confirm's selected state follows whether the trimmed
 * text is non-empty unless empty content is allowed. onClick then either dismisses or hands the
 * trimmed text to the callback, and the callback path leaves the dialog showing.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizFragmentInputDialogBinding
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 输入弹窗
 */
class InputDialogFragment @JvmOverloads constructor(private val callback: ((String) -> Unit)? = null) :
    DialogFragment(), View.OnClickListener {
    private var mTitle: String? = null
    private var mOriginalContent: String? = null
    private var mHint: String? = null
    /**
     * Zero or less means no length filter and no counter.
     */
    private var mMaxLength: Int = 0
    /**
     * Only values above 1 switch the field to multi-line input.
     */
    private var mMaxLine: Int = 1
    private var mTip: String? = null
    private var mShowInputCount: Boolean = false
    /**
     * When false, blank text leaves confirm unselected and confirm clicks with blank text are
     * ignored.
     */
    private var mAllowContentEmpty: Boolean = false

    private lateinit var mBinding: ModuleBizFragmentInputDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog)
        // Runs before onCreateView, so every field is set by the time initView reads it; with no
        // arguments the field initializers stay.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizFragmentInputDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    private fun initArgs() {
        arguments?.let {
            mTitle = it.getString(KEY_TITLE)
            mOriginalContent = it.getString(KEY_CONTENT)
            mHint = it.getString(KEY_HINT)
            // getInt gives 0 for a missing key, but newInstance always stores both ints, so its
            // defaults 0 and 1 arrive unchanged.
            mMaxLength = it.getInt(KEY_MAX_LENGTH)
            mMaxLine = it.getInt(KEY_MAX_LINE)
            mTip = it.getString(KEY_TIP)
            mShowInputCount = it.getBoolean(KEY_SHOW_INPUT_COUNT)
            mAllowContentEmpty = it.getBoolean(KEY_EMPTY)
        }
    }

    private fun initView() {
        mBinding.moduleBizTvTitle.text = mTitle
        if (mMaxLength > 0) {
            // Assigning the array replaces any filters the layout set.
            mBinding.moduleBizEtInput.filters =
                arrayOf<InputFilter>(MaxInputFilter(requireActivity(), mMaxLength, ""))
            if (mShowInputCount) {
                mBinding.moduleBizTvInputLimit.visibility = View.VISIBLE
                // Starts at zero; prefilled text updates it later through the watcher.
                mBinding.moduleBizTvInputLimit.text = "0/$mMaxLength"
            }
        }
        if (mMaxLine > 1) {
            mBinding.moduleBizEtInput.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            mBinding.moduleBizEtInput.maxLines = mMaxLine
        }
        mBinding.moduleBizEtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(et: Editable?) {
                // Counts the trimmed length, so "  ab " shows 2 against the limit.
                val inputCount = et?.trim()?.length ?: 0
                if (mMaxLength > 0 && mShowInputCount) {
                    mBinding.moduleBizTvInputLimit.text = "$inputCount/$mMaxLength"
                }
                if (!mAllowContentEmpty) {
                    // Only the look changes here; onClick checks emptiness again itself.
                    mBinding.moduleBizTvConfirm.isSelected = inputCount > 0
                }
            }
        })
        if (!mHint.isNullOrEmpty()) {
            mBinding.moduleBizEtInput.hint = mHint
        }
        // Initial state before the watcher has seen any text.
        mBinding.moduleBizTvConfirm.isSelected = mAllowContentEmpty || !mOriginalContent.isNullOrEmpty()
        if (!mOriginalContent.isNullOrEmpty()) {
            // The watcher is already attached, so this fires afterTextChanged and the counter and
            // confirm state reflect the prefilled text.
            mBinding.moduleBizEtInput.setText(mOriginalContent)
            // Puts the cursor after the prefilled text.
            mBinding.moduleBizEtInput.setSelection(mOriginalContent!!.length)
        }
        if (!mTip.isNullOrEmpty()) {
            mBinding.moduleBizTvTip.visibility = View.VISIBLE
            mBinding.moduleBizTvTip.text = mTip
        }
        mBinding.moduleBizTvConfirm.setOnClickListener(this)
        mBinding.moduleBizTvCancel.setOnClickListener(this)
        // The coroutine is tied to the view lifecycle and waits 200 ms before opening the
        // keyboard, skipping it if isFragmentAlive reports false.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            if (!isFragmentAlive()) return@launch
            UIUtils.showKeyboard(mBinding.moduleBizEtInput)
        }
    }

    private fun initWindow() {
        dialog?.run {
            // Neither outside touches nor back close the dialog, leaving only the two buttons.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.run {
                // Full width, height wrapping the content, over a transparent background so the
                // layout draws its own shape.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // 让布局占满整个屏幕(状态栏下面)
                WindowCompat.setDecorFitsSystemWindows(this, false)
                SystemBarUtils.setNavigationBarAppearance(this, false)
            }
        }
    }

    override fun onClick(view: View) {
        // Clicks that isFastClick flags are dropped before any handling.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (view === mBinding.moduleBizTvConfirm) {
            val content = mBinding.moduleBizEtInput.text.toString().trim()
            // The original is stored untrimmed, so an original " a" never equals the trimmed "a"
            // and goes on to the callback.
            if (content == mOriginalContent) {
                dismissAllowingStateLoss()
            } else {
                if (!mAllowContentEmpty && content.isEmpty()) {
                    return
                }
                // With empty allowed and no original, a blank result just dismisses; with original
                // "abc" cleared to blank, the callback receives "".
                if (mAllowContentEmpty && content.isEmpty() && mOriginalContent.isNullOrEmpty()) {
                    dismissAllowingStateLoss()
                } else {
                    // The dialog stays open here.
                    callback?.invoke(content)
                }
            }
        } else if (view === mBinding.moduleBizTvCancel) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CONTENT = "content"
        private const val KEY_HINT = "hint"
        private const val KEY_MAX_LENGTH = "max_length"
        private const val KEY_MAX_LINE = "max_line"
        private const val KEY_TIP = "tip"
        private const val KEY_SHOW_INPUT_COUNT = "show_input_count"
        private const val KEY_EMPTY = "empty"

        /**
         * Empty strings are left out of the Bundle, so they read back as null just like omitted
         * ones; the ints and booleans are always stored.
         */
        @JvmStatic
        fun newInstance(
            title: String? = null,
            content: String? = null,
            hint: String? = null,
            maxLength: Int = 0,
            maxLine: Int = 1,
            tip: String? = null,
            showInputCount: Boolean = false,
            allowContentEmpty: Boolean = false,
            callback: ((String) -> Unit)? = null
        ): InputDialogFragment {
            val fragment = InputDialogFragment(callback)
            val args = Bundle()
            if (!title.isNullOrEmpty()) {
                args.putString(KEY_TITLE, title)
            }
            if (!content.isNullOrEmpty()) {
                args.putString(KEY_CONTENT, content)
            }
            if (!hint.isNullOrEmpty()) {
                args.putString(KEY_HINT, hint)
            }
            args.putInt(KEY_MAX_LENGTH, maxLength)
            args.putInt(KEY_MAX_LINE, maxLine)
            if (!tip.isNullOrEmpty()) {
                args.putString(KEY_TIP, tip)
            }
            args.putBoolean(KEY_SHOW_INPUT_COUNT, showInputCount)
            args.putBoolean(KEY_EMPTY, allowContentEmpty)
            fragment.arguments = args
            return fragment
        }
    }
}
