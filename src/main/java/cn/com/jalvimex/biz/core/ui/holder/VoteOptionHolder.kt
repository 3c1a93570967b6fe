/*
 * Renders one poll option row: its text, its vote count and a progress bar whose width fraction
 * shows this option's share of all votes. bindView sets the text and redraws the state without
 * animation, and updateStatus can be called again later with showAnim true to animate the bar from
 * its current width to the new share. The border and background, and whether the count shows,
 * depend on whether this option's id equals selected_option_id and on whether view_result is true.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemVoteOptionBinding
import cn.com.jalvimex.biz.core.model.VoteOptionBean
import com.obribex.adapter.BaseRecyclerViewHolder

class VoteOptionHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<VoteOptionBean>(ModuleBizItemVoteOptionBinding.inflate(LayoutInflater.from(mParent.context),mParent,false).root){
    private var mBinding: ModuleBizItemVoteOptionBinding = ModuleBizItemVoteOptionBinding.bind(itemView)
    /**
     * Holds the running width animation so that a later updateStatus call can cancel it before
     * starting another; it is null when no animation runs.
     */
    private var mValueAnimator: ValueAnimator? = null
    private fun cancelAnim() {
        mValueAnimator?.cancel()
        mValueAnimator = null
    }

    override fun bindView() {
        mBinding.apply {
            tvContent.text = mData.option_content
            updateStatus(false)
        }
    }

    fun updateStatus(showAnim: Boolean) {
        cancelAnim()
        mBinding.apply {
            root.isSelected = (mData.ugc_vote_option_id == mData.selected_option_id)
            root.background = ContextCompat.getDrawable(itemView.context,
                (if (mData.ugc_vote_option_id == mData.selected_option_id) {
                    R.drawable.module_biz_stroke_r8_w1_eceeff
                } else {
                    // With no selection and view_result not true, the row gets the plain filled
                    // background, and the count below stays hidden.
                    if (mData.selected_option_id.isNullOrEmpty() && mData.view_result != true) {
                        R.drawable.module_biz_bg_r8_f3f3f4
                    } else {
                        R.drawable.module_biz_stroke_r8_w1_f3f3f4
                    }
                })
            )
            tvCount.text = mData.vote_option_count?.toString()
            tvCount.visibility = if (mData.selected_option_id.isNullOrEmpty() && mData.view_result != true) View.GONE else View.VISIBLE
            // Current bar width, read back from the layout params so that an animation starts
            // where the bar is now.
            val startPercent = (viewProgress.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth ?: 0f
            // A share is shown only once a selection exists or view_result is true, and only when
            // the total is positive. For example, 3 of 12 votes gives 0.25, a missing total gives
            // 0, and a count above the total is capped at 1.
            val endPercent =
                if ((!mData.selected_option_id.isNullOrEmpty() || mData.view_result == true) && mData.vote_option_count != null && (mData.total_vote_count ?: 0) > 0) {
                    (mData.vote_option_count ?: 0).toFloat() / mData.total_vote_count!!
                } else {
                    0f
                }.coerceAtMost(1f)
            // Nothing is set or animated when the width already matches.
            if (startPercent == endPercent) return
            if (showAnim) {
                // A 300 ms animation runs from the old fraction to the new one, and each frame is
                // pushed through updateProgress.
                val valueAnimator = ValueAnimator.ofFloat(startPercent, endPercent)
                valueAnimator.duration = 300
                valueAnimator.addUpdateListener {
                    updateProgress((it.animatedValue as? Float) ?: 0f)
                }
                mValueAnimator = valueAnimator
                valueAnimator.start()
            } else {
                updateProgress(endPercent)
            }
        }
    }

    private fun updateProgress(value: Float) {
        (mBinding.viewProgress.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Reassigning the params to the view is what makes it lay out again with the new
            // percent width.
            it.matchConstraintPercentWidth = value
            mBinding.viewProgress.layoutParams = it
        }
    }
}
