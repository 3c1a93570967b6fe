/*
 * Shows a two-step consent dialog that cannot be cancelled. The first step shows the agreement
 * text with two tappable links and a fade mask. The mask hides once the text is scrolled exactly
 * to its end. Tapping disagree on the first step swaps the same views to a reminder step instead
 * of closing. On the second step, disagree dismisses the dialog and finishes the host activity.
 * Agree on either step dismisses the dialog and runs the optional callback.
 */
package zjol.com.cn.launcher.widget.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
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
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.me.activity.common.SimpleBrowserActivity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import kotlin.jvm.JvmStatic
import zjol.com.cn.launcher.R
import zjol.com.cn.launcher.databinding.ModuleLauncherDialogPrivacyBinding

class PrivacyDialog() : DialogFragment(), View.OnClickListener {

    companion object {
        const val STEP_FIRST = 0  // 第一步：用户协议
        const val STEP_SECOND = 1 // 第二步：温馨提示

        @JvmStatic
        fun newInstance(callback: (() -> Unit)? = null): PrivacyDialog {
            return PrivacyDialog(callback)
        }
    }

    private var callback: (() -> Unit)? = null
    /**
     * Changes only from STEP_FIRST to STEP_SECOND, in onClick, and is never reset or saved.
     */
    private var step = STEP_FIRST // 当前步骤
    private lateinit var binding: ModuleLauncherDialogPrivacyBinding

    /**
     * The callback lives only in this field. A dialog rebuilt through the no-argument constructor
     * has no callback, so it closes itself; the host shows a new one when it is created again.
     */
    private constructor(callback: (() -> Unit)?) : this() {
        this.callback = callback
    }

    private fun initView() {
        // The title resource is a format string, and app_name fills its placeholder.
        binding.moduleLauncherTvPrivacyTitle.text = String.format(
            requireActivity().getString(R.string.module_launcher_privacy_title),
            requireActivity().getString(R.string.app_name)
        )

        binding.moduleLauncherTvAgreePrivacy.setOnClickListener(this)
        binding.moduleLauncherTvDisagreePrivacy.setOnClickListener(this)
        // The mask hides only when scrollY plus the view height equals the text height plus its
        // top and bottom compound padding. For example, 1000 px of lines with 20 px padding on
        // each side and a 400 px view hides the mask at scrollY 640; any other value shows it.
        binding.moduleLauncherTvPrivacyContent.setOnScrollChangeListener { v, s, sy, os, osy ->
            binding.moduleLauncherViewPrivacyMask.visibility  = if ((sy + v.height) != ((binding.moduleLauncherTvPrivacyContent.layout.getLineTop(
                    binding.moduleLauncherTvPrivacyContent.lineCount) + binding.moduleLauncherTvPrivacyContent.compoundPaddingTop + binding.moduleLauncherTvPrivacyContent.compoundPaddingBottom)))
                View.VISIBLE
            else
                View.GONE
        }
        setupFirstContent()
    }

    private fun initWindow() {
        val dialog = dialog ?: return
        // Neither outside taps nor Back close the dialog, so the two buttons are the only way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val window = dialog.window
        window?.let { w ->
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))  // 设置透明背景
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)  // 设置对话框大小
            // Lets the window draw behind the system bars, while SystemBarUtils styles the
            // navigation bar.
            WindowCompat.setDecorFitsSystemWindows(w, false)
            SystemBarUtils.setNavigationBarAppearance(w, false) // 设置底部导航栏
        }
    }

    fun setupFirstContent() { // 设置 用户协议 内容
        // LinkMovementMethodCompat passes taps to the ClickableSpans; without it the links do not
        // respond.
        binding.moduleLauncherTvPrivacyContent.movementMethod = LinkMovementMethodCompat.getInstance()
        binding.moduleLauncherTvPrivacyContent.highlightColor = ContextCompat.getColor(requireActivity(), R.color.color_p0000000)
        val fullText = getString(R.string.module_launcher_content_first)
        // The offsets are half-open character ranges into module_launcher_content_first. They must
        // follow any edit or translation of that string, or setSpan throws when an end passes the
        // text length.
        val ss = buildClickableText(fullText, 12, 18, 19, 25)
        binding.moduleLauncherTvPrivacyContent.text = ss
    }

    fun showSecondStep() { // 显示 温馨提示
        // Removing the listener keeps the mask hidden while the new text is scrolled.
        binding.moduleLauncherTvPrivacyContent.setOnScrollChangeListener(null)
        binding.moduleLauncherTvPrivacyTitle.text = getString(R.string.module_launcher_title_reminder)
        // Starts the reminder text at its first line rather than where the agreement text was
        // left.
        binding.moduleLauncherTvPrivacyContent.scrollTo(0, 0)
        binding.moduleLauncherTvPrivacyContent.isVerticalScrollBarEnabled = false
        binding.moduleLauncherTvPrivacyContent.movementMethod = LinkMovementMethodCompat.getInstance()
        val fullText = getString(R.string.module_launcher_content_second)
        // Adds the same link pair and handlers as the first step, at offsets into
        // module_launcher_content_second.
        val ss = buildClickableText(fullText, 3, 9, 10, 16)

        binding.moduleLauncherTvPrivacyContent.text = ss
        binding.moduleLauncherTvAgreePrivacy.text = getString(R.string.module_launcher_agree_continue)
        binding.moduleLauncherTvDisagreePrivacy.text = getString(R.string.module_launcher_btn_exit)
        binding.moduleLauncherViewPrivacyMask.visibility = View.GONE
    }

    /**
     * Both spans share one style. The first opens the agreement URL and the second the license
     * URL, each in SimpleBrowserActivity with the address as the Intent data.
     */
    fun buildClickableText(fullText: String, firstBegin: Int, firstEnd: Int, secondBegin: Int, secondEnd: Int): Spannable {
        val ss = SpannableString(fullText)
        ss.setSpan(object : ClickableSpan() { // 设置第一个可点击文字 的样式和点击事件
            override fun onClick(widget: View) {
                // Opens nothing when ClickTracker.isFastClick() returns true.
                if (ClickTracker.isFastClick()) return
                val intent = Intent(activity, SimpleBrowserActivity::class.java).apply {
                    data = Uri.parse(APIManager.getAgreementUrl(activity))
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link paint first, and the color and underline then
                // override it.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireActivity(), R.color.color_main)
                ds.isUnderlineText = true // 设置文字下划线
            }
        }, firstBegin, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ss.setSpan(object : ClickableSpan() { // 设置第二个可点击文字 的样式和点击事件
            override fun onClick(widget: View) {
                if (ClickTracker.isFastClick()) return
                val intent = Intent(activity, SimpleBrowserActivity::class.java).apply {
                    data = Uri.parse(APIManager.getLicenseUrl(activity))
                }
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireActivity(), R.color.color_main)
                ds.isUnderlineText = true // 设置文字下划线
            }
        }, secondBegin, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        // Compares the clicked view with the binding's two buttons; any other view does nothing.
        when (v) {
            binding.moduleLauncherTvDisagreePrivacy -> { // 不同意
                if (step == STEP_FIRST) {
                    step = STEP_SECOND // 如果是第一步，跳到第二步
                    showSecondStep()
                } else { // 如果是第二步，直接退出app
                    // dismissAllowingStateLoss does not throw if the activity's state is already
                    // saved. The activity is finished right after.
                    dismissAllowingStateLoss()
                    activity?.finish()
                }
            }

            binding.moduleLauncherTvAgreePrivacy -> { // 同意按钮
                dismissAllowingStateLoss()
                // Runs after dismissal. A dialog rebuilt without a callback skips this and just
                // closes.
                callback?.invoke()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
        // A restored instance closes at once, so step never needs restoring.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and assigned here, so initView and the click handlers can run only
        // after onCreateView.
        binding = ModuleLauncherDialogPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is configured in onStart, after the dialog exists, and the setup reruns on
        // every start.
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
