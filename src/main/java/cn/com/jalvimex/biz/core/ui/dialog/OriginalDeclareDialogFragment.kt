/*
 * Shows a bottom sheet where the user confirms an originality declaration and reports the choice
 * through mCallback. It passes true when the confirm text is tapped while ticked. It passes false
 * when the close icon is tapped or the sheet is cancelled. The tick icon and the confirm text
 * share one selected state: both start ticked in onViewCreated and are toggled together, and the
 * confirm branch reads that state. onCreateView must run before any other callback, because every
 * one of them reads mBinding.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogOriginalDeclareBinding
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.core.R
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setPaddingBottom

class OriginalDeclareDialogFragment(private var mCallback: ((Boolean) -> Unit)? = null) :
    BaseBottomDialogFragment(), View.OnClickListener {
    override fun getDialogTheme(): Int = R.style.EdgeToEdgeBottomSheetDialog

    private lateinit var mBinding: ModuleBizDialogOriginalDeclareBinding

    /**
     * Cancelling the sheet reports false, so the caller learns that no declaration was confirmed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mCallback?.invoke(false)
    }

    override fun onClick(v: View?) {
        // Taps that ClickTracker judges too quick are dropped before any branch runs, so none of
        // the three views reacts to them.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.moduleBizIvClose -> {
                mCallback?.invoke(false)
                dismissAllowingStateLoss()
            }

            mBinding.moduleBizIvSelect -> {
                // Toggles the tick and copies it onto the confirm text, because the confirm branch
                // below checks the text's selected flag, not the icon's.
                mBinding.moduleBizIvSelect.isSelected = !mBinding.moduleBizIvSelect.isSelected
                mBinding.moduleBizTvOriginalDeclare.isSelected = mBinding.moduleBizIvSelect.isSelected
            }

            mBinding.moduleBizTvOriginalDeclare -> {
                // While unticked, a toast asks the user to tick the agreement, and the sheet stays
                // open without invoking the callback.
                if (!mBinding.moduleBizTvOriginalDeclare.isSelected) {
                    ZBToast.showShortTextToast(activity, "请勾选同意原创声明须知")
                    return
                }
                mCallback?.invoke(true)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogOriginalDeclareBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The listener pads the root by the navigation bar height plus dp_32 so the buttons clear
        // the bar on the edge-to-edge sheet. It runs again whenever insets change, and it returns
        // the insets unconsumed.
        dialog?.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                mBinding.root.setPaddingBottom(navInsets.bottom + getDimenPixelSize(R.dimen.dp_32, activity))
                insets
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The link movement method lets the ClickableSpan set below receive taps; without it the
        // span would only be coloured.
        mBinding.moduleBizTvAgreement.movementMethod = LinkMovementMethodCompat.getInstance()
        // The span covers indices 7 until 15. 《 is at index 7 and 》 at index 14, so the whole
        // bracketed title, brackets included, becomes the tappable link.
        val text = "我已阅读并同意《原创声明须知》，如虚假标注，平台将予以相关处理。"
        val spannableString = SpannableString(text)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickTracker.isFastClick()) {
                    return
                }
                Nav.with(activity)
                    .to("https://h5.news.example/material/originality-agreement/index.html?app_control=1001")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireActivity(), R.color.color_main)//设置文字颜色
                ds.isUnderlineText = false//设置无下划线
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.moduleBizTvAgreement.text = spannableString

        // Both views start ticked, so the user can confirm at once unless they untick first.
        mBinding.moduleBizTvOriginalDeclare.isSelected = true
        mBinding.moduleBizIvSelect.isSelected = true

        mBinding.moduleBizIvClose.setOnClickListener(this)
        mBinding.moduleBizIvSelect.setOnClickListener(this)
        mBinding.moduleBizTvOriginalDeclare.setOnClickListener(this)
    }
}
