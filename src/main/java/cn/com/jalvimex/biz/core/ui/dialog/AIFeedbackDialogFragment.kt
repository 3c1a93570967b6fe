/*
 * Shows a bottom sheet of tickable feedback reasons and reports the chosen text through a callback
 * when it closes. The secondary constructor keeps the callback in a field and the reasons in
 * arguments; onCreate turns those into mReasonList, which the adapter displays as the same list.
 * Taps toggle items and enable confirm; confirm joins the ticked reasons into mReason, and
 * onDismiss passes mReason to the callback.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogAiFeedbackBinding
import cn.com.jalvimex.biz.core.model.AIFeedbackBean
import cn.com.jalvimex.biz.core.ui.adapter.AIFeedbackAdapter
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

/**
 * The no-argument constructor is what the framework uses to recreate the fragment; such an
 * instance has no callback.
 */
class AIFeedbackDialogFragment() : BaseBottomDialogFragment(), OnItemChildClickListener,
    View.OnClickListener {

    /**
     * Held only in this instance, not in arguments, so it is lost on recreation.
     */
    private var mCallback: ((String?) -> Unit)? = null
    private lateinit var mBinding: ModuleBizDialogAiFeedbackBinding
    private lateinit var mAdapter: AIFeedbackAdapter
    /**
     * Same list object the adapter shows, so toggling an item here and calling notifyItemChanged
     * redraws that row.
     */
    private val mReasonList = mutableListOf<AIFeedbackBean>()
    /**
     * Stays null unless submit runs, so closing without confirming reports null.
     */
    private var mReason: String? = null

    constructor(reasonList: List<String>, showOther: Boolean = true, callback: (String?) -> Unit) : this() {
        mCallback = callback
        arguments = Bundle().apply {
            putStringArrayList("data", ArrayList(reasonList))
            putBoolean("show_other", showOther)
        }
    }

    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A framework-recreated instance has no callback to hand the reason to, so it closes at once.
        if (mCallback == null) dismissAllowingStateLoss()
        initArgs()
    }

    private fun initArgs() {
        arguments?.let {
            val list = it.getStringArrayList("data")
            list?.forEach { item ->
                mReasonList.add(AIFeedbackBean(item))
            }
            // Appends the "other" entry last with other set to true; a missing flag reads as true.
            if (it.getBoolean("show_other", true)) {
                mReasonList.add(AIFeedbackBean("其他", true))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ModuleBizDialogAiFeedbackBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs on every dismissal, close button included, so the callback can get null as well as a
     * reason string.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCallback?.invoke(mReason)
    }

    private fun initView() {
        mBinding.rvReason.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                    .build()
            )
            mAdapter = AIFeedbackAdapter(mReasonList)
            mAdapter.addItemChildClickViewIds(
                R.id.iv_reason,
                R.id.tv_reason
            )
            mAdapter.setOnItemChildClickListener(this)
            it.adapter = mAdapter
        }

        // Starts unselected; submit uses this flag as its gate, so confirm does nothing until a
        // reason is ticked.
        mBinding.tvConfirm.isSelected = false

        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
    }

    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // An out-of-range position is ignored rather than throwing.
        val item = mReasonList.getOrNull(position) ?: return
        // A null selected counts as false, so the first tap selects.
        item.selected = !(item.selected ?: false)
        mAdapter.notifyItemChanged(position)
        // Recomputed over the whole list so unticking the last selected item disables confirm
        // again.
        mBinding.tvConfirm.isSelected = mReasonList.any {
            it.selected == true
        }
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.ivClose) {
            dismissAllowingStateLoss()
        } else if (v == mBinding.tvConfirm) {
            submit()
        }
    }

    private fun submit() {
        if (mBinding.tvConfirm.isSelected.not()) {
            return
        }
        // Example: with A and the other entry ticked and description x, the result is "A,其他,x"; an
        // empty description adds only the label.
        val sb = StringBuilder()
        mReasonList.forEach {
            if (it.selected == true) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(it.reason)
                if (it.other == true && it.description.isNullOrEmpty().not()) {
                    sb.append(",")
                    sb.append(it.description)
                }
            }
        }
        mReason = sb.toString()
        // Closing here triggers onDismiss, which hands mReason to the callback.
        dismissAllowingStateLoss()
    }
}
