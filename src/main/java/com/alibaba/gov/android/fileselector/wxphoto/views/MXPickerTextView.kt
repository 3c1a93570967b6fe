/*
 * A text view that implements Checkable and exposes its checked flag as the platform checked
 * drawable state, so state-list drawables or colors on it can react. setChecked and toggle change
 * the flag and then refresh the drawable state, which makes the view call onCreateDrawableState to
 * merge the checked state in.
 */
package com.alibaba.gov.android.fileselector.wxphoto.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatTextView

class MXPickerTextView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    private var mChecked: Boolean = false

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room to append state_checked.
        val drawableStates = super.onCreateDrawableState(extraSpace + 1)
        if (mChecked) {
            View.mergeDrawableStates(drawableStates, intArrayOf(android.R.attr.state_checked))
        }
        return drawableStates
    }

    override fun setChecked(checked: Boolean) {
        mChecked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        mChecked = !mChecked
        refreshDrawableState()
        // Unlike setChecked, toggle also posts a redraw, which is safe to call from any thread.
        postInvalidate()
    }
}
