/*
 * Shows a full-screen dialog that warns the user that some points will expire. newInstance packs
 * the tip text, the point count and the date into arguments. onViewCreated reads them back in
 * initArgs, then initView builds the message with the count in bold orange and the date in bold.
 * onStart sizes and styles the window, and taps either open the store route or just close the
 * dialog.
 */
package cn.com.jalvimex.me.widget.dialog

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.core.view.WindowCompat
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeDialogScoreExpireBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils

class ScoreExpireDialog : CommonDialogFragment(), View.OnClickListener{
    lateinit var mBinding: ModuleMeDialogScoreExpireBinding
    /**
     * Assigned only in initArgs, so the dialog needs arguments from newInstance before its view is
     * created.
     */
    lateinit var mExpiredScoreTip: String
    var expiredScore: Long = 0
    lateinit var mExpiredScoreDate: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleMeDialogScoreExpireBinding.inflate(inflater, container, false)
        return mBinding.root

    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArgs must run first, because initView reads the fields it fills.
        initArgs()
        initView()
    }

    private fun initArgs() {
        arguments?.apply {
            // Missing keys fall back to an empty string, or to 0 for the count.
            mExpiredScoreTip = getString("tip", "")
            expiredScore = getLong("data", 0L)
            mExpiredScoreDate = getString("date", "")
        }
    }

    private fun initView() {
        // The count is matched as plain text, and only its first occurrence in the tip is styled.
        // For example, with count 120 and the tip "Your 120 points expire soon", start is 5 and
        // the span covers 5 to 8.
        var spannableString = SpannableString(mExpiredScoreTip)
        expiredScore.toString().let {
            //高亮金额
            var start = spannableString.indexOf(it)
            if (start >= 0) {
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.color_ff8300
                        )
                    ),
                    start,
                    start + it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }


            // The date is bolded the same way, also only at its first occurrence, and the start
            // index is reused from the count lookup.
            start = spannableString.indexOf(mExpiredScoreDate)
            if (start >= 0) {

                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + mExpiredScoreDate.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // This lets any clickable spans in the text react to taps. The spans set here are only
            // colour and bold.
            mBinding.tvContent.movementMethod = LinkMovementMethodCompat.getInstance()
            mBinding.tvContent.text = spannableString
            mBinding.ivClose.setOnClickListener(this)
            mBinding.tvStore.setOnClickListener(this)

        }
    }

    /**
     * This runs from onStart, after the dialog and its window exist.
     */
    private fun initWindow() {
        dialog?.let {
            it.window?.let {
                // Colour 0 is fully transparent, so only the inflated layout's own background is
                // visible.
                it.setBackgroundDrawable(ColorDrawable(0))
                it.decorView.setPadding(0, 0, 0, 0)
                it.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                val lp = it.attributes
                // This dims the screen behind the dialog to 40 percent.
                lp.dimAmount = 0.4f
                it.setAttributes(lp)
                // This lets the content draw behind the system bars.
                WindowCompat.setDecorFitsSystemWindows(it, false)
                SystemBarUtils.setNavigationBarAppearance(it, false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            expiredScoreTip: String,
            expiredScore: Long,
            expiredScoreDate: String
        ): ScoreExpireDialog {
            var dialog = ScoreExpireDialog()
            var bundle = Bundle()
            bundle.putString("tip", expiredScoreTip)
            bundle.putLong("data", expiredScore)
            bundle.putString("date", expiredScoreDate)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onClick(v: View) {
        // Repeated taps that arrive in quick succession are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.tvStore -> {
                Nav.with(activity).to((getString(R.string.router_path_native_duiba_html)))
                // Dismissing while allowing state loss avoids an exception if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
            mBinding.ivClose -> {
                dismissAllowingStateLoss()
            }
        }
    }
}
