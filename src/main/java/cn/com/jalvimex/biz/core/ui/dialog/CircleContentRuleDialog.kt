/*
 * Displays a rule text in a full-width, frameless dialog whose confirm button can be locked behind
 * a three-second countdown. The secondary constructor packs the title, content and countdown flag
 * into the arguments. iniArgs reads them back in onCreate, and initView binds them once the view
 * exists. The countdown runs as a coroutine tied to the view lifecycle and is also cancelled in
 * onDestroyView. The countdown flag decides when the callback fires: without a countdown it runs
 * on any dismissal, and with one only on the button click.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogCircleContentRuleBinding

import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.isFragmentAlive

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 主贴内容规则 - 浮层
 */
class CircleContentRuleDialog : DialogFragment {

    private lateinit var mBinding: ModuleBizDialogCircleContentRuleBinding

    /**
     * Held only in this field and not in the arguments, so it is present only on an instance built
     * with the four-argument constructor.
     */
    private var mCallback: (() -> Unit)? = null
    private var mCountdownJob: Job? = null

    private var mTitle: String? = null
    private var mContent: String? = null
    private var mIsNeedCountDown: Boolean = false
    /**
     * Kept in a field rather than a local, so if the view is recreated on the same instance the
     * countdown resumes from the remaining count instead of restarting.
     */
    private var mRemainingSeconds = 3

    constructor()

    @SuppressLint("ValidFragment")
    constructor(title: String?, content: String?, needCountDown: Boolean, callback: () -> Unit) : this() {
        this.mCallback = callback
        arguments = Bundle().apply {
            putString("title", title)
            putString("content", content)
            putBoolean("circle_rule_count_down", needCountDown)
        }
    }

    private fun iniArgs() {
        arguments?.run {
            mTitle = getString("title")
            mContent = getString("content")
            mIsNeedCountDown = getBoolean("circle_rule_count_down")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, hence onCreate; iniArgs follows so the
        // fields are filled before onViewCreated reads them.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)

        iniArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogCircleContentRuleBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun onDestroyView() {
        mCountdownJob?.cancel()
        mCountdownJob = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This covers every way of closing, including back and outside touches. With the countdown
        // on, it is skipped and only the button click below reports.
        if (!mIsNeedCountDown) mCallback?.invoke()
    }

    private fun initView() {
        mBinding.moduleBizCircleName.text = mTitle

        mBinding.moduleBizCircleContentRule.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.moduleBizCircleContentRule.text = mContent

        if (mIsNeedCountDown) {
            mBinding.moduleBizCircleContentRuleAction.isEnabled = false
            mCountdownJob = viewLifecycleOwner.lifecycleScope.launch {
                while (mRemainingSeconds > 0) {
                    mBinding.moduleBizCircleContentRuleAction.text = String.format(
                        getString(R.string.module_biz_circle_content_rule_action),
                        mRemainingSeconds
                    )
                    // The count drops after each one-second delay, so starting from 3 the label
                    // reads 3, 2, 1 and the button unlocks about three seconds in.
                    delay(1000)
                    // Stop silently once the fragment is gone
                    if (isFragmentAlive()) mRemainingSeconds--
                    else return@launch
                }
                mBinding.moduleBizCircleContentRuleAction.apply {
                    isEnabled = true
                    text = "知道了"
                }
            }
        } else {
            mBinding.moduleBizCircleContentRuleAction.apply {
                isEnabled = true
                text = "知道了"
            }
        }

        mBinding.moduleBizCircleContentRuleAction.setOnClickListener {
            // Taps that ClickTracker.isFastClick flags are ignored before anything is dismissed or
            // invoked.
            if (ClickTracker.isFastClick()) return@setOnClickListener
            dismissAllowingStateLoss()
            if (mIsNeedCountDown) mCallback?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart, when the dialog's window exists, giving it a transparent background,
        // full width, content height and drawing behind the system bars.
        initWindow()
    }

    private fun initWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)

            WindowCompat.setDecorFitsSystemWindows(window, false)
            SystemBarUtils.setSystemBarsVisible(window, false)
        }
    }

}
