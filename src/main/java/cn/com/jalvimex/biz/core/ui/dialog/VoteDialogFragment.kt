/*
 * A bottom-sheet dialog for composing or editing a vote, made of a title, two required options and
 * up to three optional rows. Every EditText's watcher copies its trimmed text into the matching m*
 * field and refreshes a remaining-character counter. It then calls updateConfirmStatus, which
 * derives the confirm button's selected state from those fields and from which optional rows are
 * visible. onClick adds or removes optional rows, shifting later texts upward so the visible rows
 * stay contiguous. Confirm validates again and hands a newly built VoteBean to the callback;
 * cancel passes null only when an existing vote was supplied.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogVoteBinding
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.model.VoteOptionBean
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.biz.core.utils.PatternInputFilter

import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast

/**
 * The no-argument constructor is what Android uses to re-create the fragment, so after a
 * re-creation mVoteBean and mCallback are null: such an instance closes at once in onCreate.
 */
class VoteDialogFragment() : BaseBottomDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The length cap shared by the title and every option: MaxInputFilter receives it, and
         * each counter shows this value minus the trimmed length.
         */
        private const val INPUT_MAX_LENGTH = 15
    }

    /**
     * The vote being edited; null means a new vote is being composed. This decides the cancel
     * button's label, whether cancel reports a deletion, and what initView prefills.
     */
    private var mVoteBean: VoteBean? = null
    /**
     * Receives the newly built VoteBean on confirm, or null when an existing vote is deleted.
     */
    private var mCallback: ((VoteBean?) -> Unit)? = null

    /**
     * Constructor for callers; voteBean defaults to null for a new vote.
     */
    constructor(voteBean: VoteBean? = null, callback: (VoteBean?) -> Unit) : this() {
        mVoteBean = voteBean
        mCallback = callback
    }

    /**
     * Assigned in onCreateView, so initView, onClick and hideSoftInput may only run after the view
     * exists.
     */
    private lateinit var mBinding: ModuleBizDialogVoteBinding

    /**
     * Trimmed copies of the six inputs, kept in sync by afterTextChanged; validation and the
     * result are built from these rather than read back from the EditTexts.
     */
    private var mTitle: String? = null
    private var mOptionFirst: String? = null
    private var mOptionSecond: String? = null
    private var mOptionThird: String? = null
    private var mOptionFourth: String? = null
    private var mOptionFifth: String? = null

    /**
     * The window resizes for the keyboard rather than being covered by it, and the keyboard starts
     * hidden.
     */
    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    }

    /**
     * Closing by back press or an outside touch also dismisses the keyboard of whichever field had
     * focus.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        hideSoftInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A framework-recreated instance has no callback to report the vote to, so it closes at once.
        if (mCallback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is assigned before root is returned, so it is ready when onViewCreated runs.
        return ModuleBizDialogVoteBinding.inflate(inflater, container, false).also {
            mBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.apply {
            // All buttons route to onClick, which tells them apart by comparing the view.
            moduleBizIvClose.setOnClickListener(this@VoteDialogFragment)
            moduleBizTvCancel.setOnClickListener(this@VoteDialogFragment)
            moduleBizTvConfirm.setOnClickListener(this@VoteDialogFragment)
            moduleBizIvRemoveVoteOptionThird.setOnClickListener(this@VoteDialogFragment)
            moduleBizIvRemoveVoteOptionFourth.setOnClickListener(this@VoteDialogFragment)
            moduleBizIvRemoveVoteOptionFifth.setOnClickListener(this@VoteDialogFragment)
            moduleBizTvAddVoteOption.setOnClickListener(this@VoteDialogFragment)
            // Listeners are attached before the prefill below, so each setText there runs
            // afterTextChanged and fills mTitle and the option fields.
            addEditListener(moduleBizEtVoteTitle)
            addEditListener(moduleBizEtVoteOptionFirst)
            addEditListener(moduleBizEtVoteOptionSecond)
            addEditListener(moduleBizEtVoteOptionThird)
            addEditListener(moduleBizEtVoteOptionFourth)
            addEditListener(moduleBizEtVoteOptionFifth)

            mVoteBean?.apply {
                moduleBizEtVoteTitle.setText(vote_title)
                moduleBizEtVoteOptionFirst.setText(
                    option_list?.firstOrNull()?.option_content
                )
                moduleBizEtVoteOptionSecond.setText(
                    option_list?.getOrNull(1)?.option_content
                )
                // An optional row is revealed only when its content is non-empty; let runs even on
                // null, and isNullOrEmpty covers that case. Example: a third option of "" keeps
                // the third row hidden.
                option_list?.getOrNull(2)?.option_content.let {
                    if (!it.isNullOrEmpty()) {
                        moduleBizGroupOptionThird.visibility = View.VISIBLE
                        moduleBizEtVoteOptionThird.setText(it)
                    }
                }
                option_list?.getOrNull(3)?.option_content.let {
                    if (!it.isNullOrEmpty()) {
                        moduleBizGroupOptionFourth.visibility = View.VISIBLE
                        moduleBizEtVoteOptionFourth.setText(it)
                    }
                }
                option_list?.getOrNull(4)?.option_content.let {
                    if (!it.isNullOrEmpty()) {
                        moduleBizGroupOptionFifth.visibility = View.VISIBLE
                        moduleBizEtVoteOptionFifth.setText(it)
                    }
                }
            }

            // With 5 or more stored options the add button is hidden; a new vote counts as size 0,
            // so the button shows.
            moduleBizTvAddVoteOption.visibility =
                if ((mVoteBean?.option_list?.size ?: 0) < 5) View.VISIBLE else View.GONE
            // A new vote shows a cancel label, while an edited vote shows a delete label, matching
            // deleteVote's behaviour.
            moduleBizTvCancel.text = if (mVoteBean == null) "取消" else "删除"
            // Runs after the prefill, so this overrides the state its watchers computed; any later
            // edit recomputes it.
            moduleBizTvConfirm.isSelected = mVoteBean != null
        }
    }

    private fun addEditListener(editText: EditText) {
        mBinding.apply {
            // Replaces any filters the layout set: the first rejects input containing a line break
            // and shows a toast, the second applies the 15-character cap.
            editText.filters = arrayOf<InputFilter>(
                PatternInputFilter("^[^\\r\\n]*$") {
                    ZBToast.showShortTextToast(activity, "不可输入换行")
                },
                MaxInputFilter(requireActivity(), INPUT_MAX_LENGTH, "最多输入$INPUT_MAX_LENGTH" + "个字哦")
            )
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only input is stored as "", which validation treats as empty.
                    // Example: "  ab " is stored as "ab", length 2, and the counter shows 13.
                    val text = s?.toString()?.trim()
                    val length = text?.trim()?.length ?: 0
                    val leftLength = INPUT_MAX_LENGTH - length
                    // Matches by identity against the binding's views to find which field and
                    // counter this watcher belongs to.
                    when (editText) {
                        moduleBizEtVoteTitle -> {
                            mTitle = text
                            moduleBizTvVoteTitleCount.text = "$leftLength"
                        }
                        moduleBizEtVoteOptionFirst -> {
                            mOptionFirst = text
                            moduleBizTvVoteOptionContentCountFirst.text = "$leftLength"
                        }
                        moduleBizEtVoteOptionSecond -> {
                            mOptionSecond = text
                            moduleBizTvVoteOptionContentCountSecond.text = "$leftLength"
                        }
                        moduleBizEtVoteOptionThird -> {
                            mOptionThird = text
                            moduleBizTvVoteOptionContentCountThird.text = "$leftLength"
                        }
                        moduleBizEtVoteOptionFourth -> {
                            mOptionFourth = text
                            moduleBizTvVoteOptionContentCountFourth.text = "$leftLength"
                        }
                        moduleBizEtVoteOptionFifth -> {
                            mOptionFifth = text
                            moduleBizTvVoteOptionContentCountFifth.text = "$leftLength"
                        }
                    }
                    // Runs after every edit, so the confirm state follows each keystroke.
                    updateConfirmStatus()
                }

            })

            // The counter is visible only while its field has focus. The optional rows use alpha
            // instead of visibility, so their counters keep their layout space.
            editText.setOnFocusChangeListener { v, hasFocus ->
                when (editText) {
                    moduleBizEtVoteTitle -> {
                        moduleBizTvVoteTitleCount.visibility = if (hasFocus) View.VISIBLE else View.GONE
                    }
                    moduleBizEtVoteOptionFirst -> {
                        moduleBizTvVoteOptionContentCountFirst.visibility = if (hasFocus) View.VISIBLE else View.GONE
                    }
                    moduleBizEtVoteOptionSecond -> {
                        moduleBizTvVoteOptionContentCountSecond.visibility = if (hasFocus) View.VISIBLE else View.GONE
                    }
                    moduleBizEtVoteOptionThird -> {
                        moduleBizTvVoteOptionContentCountThird.alpha = if (hasFocus) 1f else 0f
                    }
                    moduleBizEtVoteOptionFourth -> {
                        moduleBizTvVoteOptionContentCountFourth.alpha = if (hasFocus) 1f else 0f
                    }
                    moduleBizEtVoteOptionFifth -> {
                        moduleBizTvVoteOptionContentCountFifth.alpha = if (hasFocus) 1f else 0f
                    }
                }
            }
        }

    }

    /**
     * Confirm is selected only when title, first and second are non-empty and every optional row
     * whose EditText is visible is non-empty too. Example: rows 3 and 4 visible with mOptionFourth
     * "" gives false.
     */
    private fun updateConfirmStatus() {
        mBinding.apply {
            val enable = if (mTitle.isNullOrEmpty() || mOptionFirst.isNullOrEmpty() || mOptionSecond.isNullOrEmpty())
                false
            else if (moduleBizEtVoteOptionThird.visibility == View.VISIBLE && mOptionThird.isNullOrEmpty())
                false
            else if (moduleBizEtVoteOptionFourth.visibility == View.VISIBLE && mOptionFourth.isNullOrEmpty())
                false
            else if (moduleBizEtVoteOptionFifth.visibility == View.VISIBLE && mOptionFifth.isNullOrEmpty())
                false
            else
                true
            moduleBizTvConfirm.isSelected = enable
        }
    }

    override fun onClick(v: View) {
        // Clicks arriving in quick succession are ignored by ClickTracker.
        if (ClickTracker.isFastClick()) return
        mBinding.apply {
            when (v) {
                moduleBizIvClose -> dismissAllowingStateLoss()
                moduleBizTvCancel -> deleteVote()
                moduleBizTvConfirm -> confirmVote()
                // Always hides the last visible optional row and shifts the texts up (4→3, 5→4).
                // Example: rows 3–5 holding "a", "b" and "c" become rows 3–4 holding "b" and "c".
                moduleBizIvRemoveVoteOptionThird -> {
                    if (moduleBizEtVoteOptionFifth.visibility == View.VISIBLE) {
                        moduleBizGroupOptionFifth.visibility = View.GONE
                    } else if (moduleBizEtVoteOptionFourth.visibility == View.VISIBLE) {
                        moduleBizGroupOptionFourth.visibility = View.GONE
                    } else {
                        moduleBizGroupOptionThird.visibility = View.GONE
                    }
                    mOptionThird = mOptionFourth
                    mOptionFourth = mOptionFifth
                    mOptionFifth = null
                    updateConfirmStatus()
                    // setText runs each watcher, which stores the same text again and recalculates
                    // counters and confirm state; setting null empties the field, so its stored
                    // value becomes "".
                    moduleBizEtVoteOptionThird.setText(mOptionThird)
                    moduleBizEtVoteOptionFourth.setText(mOptionFourth)
                    moduleBizEtVoteOptionFifth.setText(mOptionFifth)
                    // At most four options remain after a removal, so adding is allowed again.
                    moduleBizTvAddVoteOption.visibility = View.VISIBLE
                    // Focus moves to the title with the cursor at its end, pulling focus away from
                    // a row that may just have been hidden.
                    moduleBizEtVoteTitle.requestFocus()
                    moduleBizEtVoteTitle.setSelection(mTitle?.length ?: 0)
                }
                // Same shifting as for the third row, but only the fifth text moves up into the
                // fourth.
                moduleBizIvRemoveVoteOptionFourth -> {
                    if (moduleBizEtVoteOptionFifth.visibility == View.VISIBLE) {
                        moduleBizGroupOptionFifth.visibility = View.GONE
                    } else {
                        moduleBizGroupOptionFourth.visibility = View.GONE
                    }
                    mOptionFourth = mOptionFifth
                    mOptionFifth = null
                    updateConfirmStatus()
                    moduleBizEtVoteOptionFourth.setText(mOptionFourth)
                    moduleBizEtVoteOptionFifth.setText(mOptionFifth)
                    moduleBizTvAddVoteOption.visibility = View.VISIBLE
                    moduleBizEtVoteTitle.requestFocus()
                    moduleBizEtVoteTitle.setSelection(mTitle?.length ?: 0)
                }
                // The last row has nothing after it, so it is simply hidden and cleared.
                moduleBizIvRemoveVoteOptionFifth -> {
                    moduleBizGroupOptionFifth.visibility = View.GONE
                    mOptionFifth = null
                    updateConfirmStatus()
                    moduleBizEtVoteOptionFifth.setText(mOptionFifth)
                    moduleBizTvAddVoteOption.visibility = View.VISIBLE
                    moduleBizEtVoteTitle.requestFocus()
                    moduleBizEtVoteTitle.setSelection(mTitle?.length ?: 0)
                }
                // Reveals the first hidden optional row in the order 3, 4, 5 and focuses it.
                moduleBizTvAddVoteOption -> {
                    if (moduleBizEtVoteOptionFourth.visibility == View.VISIBLE) {
                        moduleBizGroupOptionFifth.visibility = View.VISIBLE
                        moduleBizEtVoteOptionFifth.requestFocus()
                    } else if (moduleBizEtVoteOptionThird.visibility == View.VISIBLE) {
                        moduleBizGroupOptionFourth.visibility = View.VISIBLE
                        moduleBizEtVoteOptionFourth.requestFocus()
                    } else {
                        moduleBizGroupOptionThird.visibility = View.VISIBLE
                        moduleBizEtVoteOptionThird.requestFocus()
                    }
                    // The new row is empty, so confirm cannot be selected until it is filled.
                    moduleBizTvConfirm.isSelected = false
                    // The button is hidden once the fifth row is showing, because no further row
                    // exists.
                    moduleBizTvAddVoteOption.visibility =
                        if (moduleBizEtVoteOptionFifth.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }
    }

    // 确定投票
    private fun confirmVote() {
        mBinding.apply {
            when {
                // Checks run in row order, and only the first missing field gets a toast; nothing
                // is sent until all pass.
                mTitle.isNullOrEmpty() -> ZBToast.showShortTextToast(activity, "请填写投票问题")
                mOptionFirst.isNullOrEmpty() -> ZBToast.showShortTextToast(activity, "请填写选项1")
                mOptionSecond.isNullOrEmpty() -> ZBToast.showShortTextToast(activity, "请填写选项2")
                moduleBizEtVoteOptionThird.visibility == View.VISIBLE && mOptionThird.isNullOrEmpty() -> ZBToast.showShortTextToast(
                    activity,
                    "请填写选项3"
                )
                moduleBizEtVoteOptionFourth.visibility == View.VISIBLE && mOptionFourth.isNullOrEmpty() -> ZBToast.showShortTextToast(
                    activity,
                    "请填写选项4"
                )
                moduleBizEtVoteOptionFifth.visibility == View.VISIBLE && mOptionFifth.isNullOrEmpty() -> ZBToast.showShortTextToast(
                    activity,
                    "请填写选项5"
                )
                else -> {
                    // A new VoteBean is built instead of changing mVoteBean. Optional options are
                    // added only when non-empty, so a hidden row, whose field is null or "", never
                    // contributes an option.
                    mCallback?.invoke(VoteBean().apply {
                        vote_title = mTitle
                        option_list = mutableListOf<VoteOptionBean>().apply {
                            add(VoteOptionBean(option_content = mOptionFirst))
                            add(VoteOptionBean(option_content = mOptionSecond))
                            if (!mOptionThird.isNullOrEmpty()) {
                                add(VoteOptionBean(option_content = mOptionThird))
                            }
                            if (!mOptionFourth.isNullOrEmpty()) {
                                add(VoteOptionBean(option_content = mOptionFourth))
                            }
                            if (!mOptionFifth.isNullOrEmpty()) {
                                add(VoteOptionBean(option_content = mOptionFifth))
                            }
                        }
                    })
                    // The keyboard is closed before dismissing, while a field still has focus.
                    hideSoftInput()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    // 删除投票
    private fun deleteVote() {
        // For a new vote there is nothing to delete, so cancel only closes the dialog without
        // calling back.
        if (mVoteBean != null) {
            mCallback?.invoke(null)
        }
        hideSoftInput()
        dismissAllowingStateLoss()
    }

    /**
     * Only the focused field's keyboard is hidden; if no field has focus, nothing happens.
     */
    private fun hideSoftInput() {
        mBinding.apply {
            when {
                moduleBizEtVoteTitle.isFocused -> UIUtils.hideKeyboard(moduleBizEtVoteTitle)
                moduleBizEtVoteOptionFirst.isFocused -> UIUtils.hideKeyboard(moduleBizEtVoteOptionFirst)
                moduleBizEtVoteOptionSecond.isFocused -> UIUtils.hideKeyboard(moduleBizEtVoteOptionSecond)
                moduleBizEtVoteOptionThird.isFocused -> UIUtils.hideKeyboard(moduleBizEtVoteOptionThird)
                moduleBizEtVoteOptionFourth.isFocused -> UIUtils.hideKeyboard(moduleBizEtVoteOptionFourth)
                moduleBizEtVoteOptionFifth.isFocused -> UIUtils.hideKeyboard(moduleBizEtVoteOptionFifth)
            }
        }
    }

}
