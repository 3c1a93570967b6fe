/*
 * Lets the user edit a session title and reports the result to the parent fragment manager as a
 * fragment result. newInstance stores the id and the current title in arguments. onCreate reads
 * them through initArgs, and onViewCreated sets up the filter, the text, the watcher, the click
 * handling and a delayed keyboard. Confirm sends RESULT_RENAME_SESSION only when the id is
 * non-empty and the trimmed title is non-empty and differs from the original; every other case
 * just closes. Back presses and outside touches do not close the dialog.
 */
package cn.com.dorvabex.gpt.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cn.com.dorvabex.gpt.databinding.ModuleGptDialogAiChatSessionRenameBinding
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import com.selrovel.core.ui.dialog.BaseDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * 重命名会话 DialogFragment
 */
class AIChatSessionRenameDialogFragment : BaseDialogFragment(), OnClickListener {

    companion object {
        /**
         * These two keys are used both for the arguments bundle and for the result bundle.
         */
        const val KEY_SESSION_ID = "ai_chat_session_id"
        const val KEY_SESSION_TITLE = "ai_chat_session_title"
        const val MAX_TITLE_LENGTH = 20

        /** requestKey，参数 Bundle 中包含 KEY_SESSION_ID、KEY_SESSION_TITLE */
        const val RESULT_RENAME_SESSION = "ai_chat_rename_session"
        /**
         * title may be null; the field then starts empty and the confirm button starts not
         * selected.
         */
        fun newInstance(sessionId: String, title: String?) =
            AIChatSessionRenameDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SESSION_ID, sessionId)
                    putString(KEY_SESSION_TITLE, title)
                }
            }
    }

    /**
     * Assigned in onCreateView, directly before the !! that reads it there.
     */
    private var mBinding: ModuleGptDialogAiChatSessionRenameBinding? = null

    private var mSessionId: String? = null
    private var mOriginalTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This R is the imported biz core R, not this module's R.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
        // Runs in onCreate, so mOriginalTitle is already set when initView reads it after the view
        // is created.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            ModuleGptDialogAiChatSessionRenameBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun isEdgeToEdge(): Boolean = true

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.apply {
                // Set in onStart, when the dialog's window exists: full width, and height wrapping
                // the content.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                SystemBarUtils.setNavigationBarAppearance(this, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initArgs() {
        arguments?.let {
            mSessionId = it.getString(KEY_SESSION_ID)
            mOriginalTitle = it.getString(KEY_SESSION_TITLE)
        }
    }

    private fun initView() {
        mBinding?.run {
            // The message text spells out 20 itself, so it has to change together with
            // MAX_TITLE_LENGTH.
            moduleGptEtAiChatSessionRename.filters = arrayOf<InputFilter>(
                MaxInputFilter(
                    requireActivity(),
                    MAX_TITLE_LENGTH, "最多输入20字哦"
                )
            )
            moduleGptEtAiChatSessionRename.setText(mOriginalTitle)
            // Puts the cursor after the prefilled title; with no text, the position is 0.
            moduleGptEtAiChatSessionRename.setSelection(
                moduleGptEtAiChatSessionRename.text?.length ?: 0
            )

            // 重命名按钮 选中状态
            moduleGptTvAiChatSessionRenameConfirm.isSelected = !mOriginalTitle.isNullOrEmpty()
            moduleGptEtAiChatSessionRename.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The watcher trims but the initial check above does not, so an all-space original
                // title starts selected until the first edit. isSelected only changes the look:
                // onClick never reads it.
                override fun afterTextChanged(s: Editable?) {
                    moduleGptTvAiChatSessionRenameConfirm.isSelected = !s?.trim().isNullOrEmpty()
                }

            })

            moduleGptTvAiChatSessionRenameConfirm.setOnClickListener(this@AIChatSessionRenameDialogFragment)
            moduleGptTvAiChatSessionRenameCancel.setOnClickListener(this@AIChatSessionRenameDialogFragment)


            // The delay runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed first, and isFragmentAlive is checked before the keyboard is shown.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(200.milliseconds)
                if (this@AIChatSessionRenameDialogFragment.isFragmentAlive()) {
                    UIUtils.showKeyboard(moduleGptEtAiChatSessionRename)
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return

        mBinding?.run {
            if (v == moduleGptTvAiChatSessionRenameConfirm) {
                // Only the new text is trimmed. For example, original "Plan " and typed " Plan"
                // give "Plan", which is not equal to "Plan ", so a result is still sent.
                val newTitle = moduleGptEtAiChatSessionRename.text?.toString()?.trim()
                val sessionId = mSessionId
                if (newTitle.isNullOrEmpty()
                    || sessionId.isNullOrEmpty()
                    || newTitle == mOriginalTitle
                ) {
                    // 内容为空 或 原本的标题没变，不处理
                    dismissAllowingStateLoss()
                    return

                }
                // 回调
                parentFragmentManager.setFragmentResult(
                    RESULT_RENAME_SESSION,
                    bundleOf(KEY_SESSION_ID to sessionId, KEY_SESSION_TITLE to newTitle)
                )
                dismissAllowingStateLoss()
            } else if (v == moduleGptTvAiChatSessionRenameCancel) {
                // 点击了取消
                dismissAllowingStateLoss()
            }
        }
    }
}
