/*
 * Shows a bottom dialog where the user writes an appeal for the complaint id in the arguments and
 * sends it through CommentAppealTask. The one-argument constructor stores the id in the arguments
 * bundle, and onCreate reads it back, so the id is also there when the fragment is rebuilt through
 * the no-argument constructor. After the view is created, a text watcher sets the submit button's
 * selected look from the trimmed input length, and the keyboard opens after a short delay. A click
 * checks the 10-character minimum again before sending. On success a toast is shown and the dialog
 * closes; on error the server message is shown.
 */
package cn.com.jalvimex.me.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.me.databinding.ModuleMeCommentAppealDialogFragmentBinding
import cn.com.jalvimex.me.task.CommentAppealTask
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CommentAppealDialogFragment : BaseBottomDialogFragment, View.OnClickListener {
    private lateinit var binding: ModuleMeCommentAppealDialogFragmentBinding
    /**
     * Set only in onCreate. onClick reads it, and clicks can only reach it once the view exists,
     * which is after onCreate.
     */
    private lateinit var complainId: String

    constructor()

    constructor(complainId: String) {
        arguments = Bundle().apply {
            putString("id", complainId)
        }
    }

    private fun initView() {
        // Starts unselected because the watcher below is the only thing that changes this flag,
        // and it runs only after the text changes.
        binding.moduleMeCommentAppealSubmit.isSelected = false

        binding.moduleMeCommentAppealSubmit.setOnClickListener(this)

        // Passes a limit of 100 and a message to MaxInputFilter; this replaces any filters already
        // set on the field.
        binding.moduleMeCommentAppealContent
            .setFilters(arrayOf<InputFilter>(MaxInputFilter(this@CommentAppealDialogFragment.requireActivity(), 100, "最多输入100字")))
        binding.moduleMeCommentAppealContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This only changes how the button looks and does not block clicks, so onClick
                // checks the length again. For example, "  abcdefghij  " trims to 10 characters
                // and the button becomes selected.
                binding.moduleMeCommentAppealSubmit.isSelected = s?.trim()?.length?:0 >= 10
            }
        })

        // Scoped to the view lifecycle, so the job is cancelled if the view is destroyed within
        // the 300 ms delay. The alive check covers the fragment itself.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            if (!this@CommentAppealDialogFragment.isFragmentAlive()) {
                return@launch
            }
            UIUtils.showKeyboard(binding.moduleMeCommentAppealContent)
        }
    }

    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
    }

    override fun onClick(v: View?) {
        // Drops taps that ClickTracker judges too quick, so one double tap does not send the
        // appeal twice.
        if (ClickTracker.isFastClick()) {
            return
        }

        if (v == binding.moduleMeCommentAppealSubmit) {
            val contentInput = binding.moduleMeCommentAppealContent.text.toString().trim()
            if (contentInput.length < 10) {
                ZBToast.showShortTextToast(activity, "最少输入10字")
                return 
            }

            val task = CommentAppealTask(object : APIExpandCallback<Void?>() {
                override fun onSuccess(data: Void?) {
                    // The request can finish after the dialog has closed; in that case it shows no
                    // toast and does not touch the views.
                    if (!this@CommentAppealDialogFragment.isFragmentAlive()) {
                        return
                    }
                    ZBToast.showShortTextToast(activity, "申诉提交成功")
                    // Any exception from hiding the keyboard or dismissing is caught and printed,
                    // so a failure here does not stop the callback.
                    try {
                        UIUtils.hideKeyboard(binding.moduleMeCommentAppealContent)
                        this@CommentAppealDialogFragment.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (!this@CommentAppealDialogFragment.isFragmentAlive()) {
                        return
                    }
                    ZBToast.showShortTextToast(activity, errMsg)
                }
            })
            task.exe(complainId, contentInput)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        complainId = arguments?.getString("id").toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleMeCommentAppealDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
