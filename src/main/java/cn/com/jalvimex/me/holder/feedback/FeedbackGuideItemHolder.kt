/*
 * Row holder for one preset question in the greeting card's nested list. It shows only the
 * question text; the answer stays in the bean, which FeedbackGuideHolder hands whole to the click
 * listener.
 */
package cn.com.jalvimex.me.holder.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.me.databinding.ModuleMeItemFeedbackGuideItemBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import cn.com.jalvimex.me.bean.feedback.FeedbackQuestionBean

class FeedbackGuideItemHolder (parent: ViewGroup) :
    BaseRecyclerViewHolder<FeedbackQuestionBean>(
        ModuleMeItemFeedbackGuideItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    private var mBinding = ModuleMeItemFeedbackGuideItemBinding.bind(itemView)


    override fun bindView() {
        mBinding.tvQuestion.text=mData.pre_question
    }
}
