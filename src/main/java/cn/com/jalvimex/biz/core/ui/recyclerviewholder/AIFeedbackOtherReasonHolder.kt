/*
 * Row holder for the free-text "other" feedback reason, which shows reason and selection like the
 * plain reason row and reveals an edit box only while selected. The holder itself is the edit
 * box's TextWatcher, so typed text is trimmed and written back into the currently bound bean's
 * description. The edit box also keeps its parent from intercepting touches during a gesture, so
 * scrolling inside it isn't taken over by the list.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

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

@SuppressLint("ClickableViewAccessibility")
class AIFeedbackOtherReasonHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIFeedbackBean>(
        ModuleBizLayoutAiFeedbackOtherReasonHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ), TextWatcher {
    private val mBinding = ModuleBizLayoutAiFeedbackOtherReasonHolderBinding.bind(itemView)

    init {
        val etReason = mBinding.etReason
        etReason.addTextChangedListener(this)
        // While a gesture runs, parents are asked not to intercept so the box can scroll its own
        // text inside a scrolling list, and on finger up interception is allowed again. Returning
        // false keeps the EditText's normal touch handling.
        etReason.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            if ((motionEvent.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    override fun bindView() {
        mBinding.ivReason.isSelected = mData.selected == true
        mBinding.tvReason.text = mData.reason
        mBinding.etReason.visibility = if (mData.selected == true) View.VISIBLE else View.GONE
        // setText triggers afterTextChanged, so each bind also rewrites mData.description in its
        // trimmed form, which mData by then refers to the newly bound bean.
        mBinding.etReason.setText(mData.description)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Leading and trailing spaces are never stored, and mData is whichever bean was bound
        // last, so edits land on the row currently shown.
        mData.description = s?.toString()?.trim()
    }
}
