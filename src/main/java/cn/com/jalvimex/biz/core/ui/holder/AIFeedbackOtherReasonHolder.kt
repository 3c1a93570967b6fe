/*
 * Binds the free-text "other" reason row of the AI feedback dialog. The holder is the text watcher
 * of etReason, so edits are written back into the bound bean's description. bindView shows the
 * input only while the item is selected. A touch listener keeps the parent from taking gestures
 * while the user is in the input.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutAiFeedbackOtherReasonHolderBinding
import cn.com.jalvimex.biz.core.model.AIFeedbackBean
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * AI 内容反馈弹窗
 * 其他原因项
 */
@SuppressLint("ClickableViewAccessibility")
class AIFeedbackOtherReasonHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIFeedbackBean>(ModuleBizLayoutAiFeedbackOtherReasonHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), TextWatcher {

    private val mBinding: ModuleBizLayoutAiFeedbackOtherReasonHolderBinding

    init {
        mBinding = ModuleBizLayoutAiFeedbackOtherReasonHolderBinding.bind(itemView)
        mBinding.etReason.addTextChangedListener(this)
        // Stops the parent from intercepting touches so the input can scroll its own text, and
        // lifts that request on ACTION_UP; returning false leaves normal EditText handling in
        // place.
        mBinding.etReason.setOnTouchListener { it, event ->
            it.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                it.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    override fun bindView() {
        mBinding.ivReason.isSelected = mData.selected == true
        mBinding.tvReason.text = mData.reason
        mBinding.etReason.visibility = if (mData.selected == true) View.VISIBLE else View.GONE
        // setText fires afterTextChanged, which writes the trimmed text straight back into
        // mData.description.
        mBinding.etReason.setText(mData.description)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Stores the trimmed text, so "  slow  " is saved as "slow" while the field itself keeps
        // the spaces.
        mData.description = s?.toString()?.trim()
    }
}
