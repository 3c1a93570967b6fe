/*
 * A bottom-sheet dialog where the user types a keyword to search videos. Each text change updates
 * the confirm button's selected state through updateConfirmStatus. submitSearch treats that state
 * as an enabled flag, so confirm acts only on non-blank text. On submit the keyboard is hidden,
 * the keyword is wrapped into a request sentence for mCallback, and the dialog closes. The close
 * button only hides the keyboard and dismisses.
 */
package cn.com.dorvabex.gpt.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.dorvabex.gpt.databinding.ModuleGptDialogSearchVideoBinding
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchVideoDialog(var mCallback: ((keyword: String) -> Unit)? = null) : BaseBottomDialogFragment(), OnClickListener {

    override fun getSoftInputMode(): Int {
        // The keyboard is asked to show when the window appears, and the window resizes so the
        // dialog stays above it.
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    lateinit var mBinding: ModuleGptDialogSearchVideoBinding

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.ivClose -> {
                UIUtils.hideKeyboard(mBinding.etContent)
                dismissAllowingStateLoss()
            }
            mBinding.tvConfirm -> {
                submitSearch()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleGptDialogSearchVideoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            SystemBarUtils.setNavigationBarAppearance(this, false, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.clContainer.outlineSpotShadowColor = ContextCompat.getColor(requireContext(), cn.com.jalvimex.biz.core.R.color.color_p71c5d8ff)
        }
        // 监听文本变化
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateConfirmStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Confirm starts deselected, so it does nothing until text is entered.
        mBinding.tvConfirm.isSelected = false
        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        // The 300 ms wait runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed. The alive check skips the keyboard if the fragment went away meanwhile.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            if (!this@SearchVideoDialog.isFragmentAlive()) {
                return@launch
            }
            UIUtils.showKeyboard(mBinding.etContent)
        }
    }

    private fun submitSearch() {
        // isSelected mirrors whether the trimmed text is non-empty, as set by updateConfirmStatus.
        if (!mBinding.tvConfirm.isSelected) {
            return
        }
        val text = mBinding.etContent.text.toString().trim()
        if (text.isNotEmpty()) {
            try {
                UIUtils.hideKeyboard(mBinding.etContent)
                // The trimmed keyword is placed between fixed prefix and suffix text, e.g. input "
                // cats " gives "搜索cats视频".
                mCallback?.invoke("搜索${mBinding.etContent.text.trim()}视频")
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateConfirmStatus() {
        // Whitespace-only input such as "   " trims to empty and deselects confirm.
        mBinding.tvConfirm.isSelected = mBinding.etContent.text.toString().trim().isNotEmpty()
    }

}
