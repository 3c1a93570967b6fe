/*
 * Row holder for an assistant reply. The sender label is the app name followed by a fixed suffix,
 * and the reply text is the second value of the bound Int and String pair.
 */
package cn.com.jalvimex.me.holder.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeItemFeedbackAnswerBinding
import com.obribex.adapter.BaseRecyclerViewHolder

class FeedbackAnswerHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<Pair<Int, String>>(
        ModuleMeItemFeedbackAnswerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    private var mBinding = ModuleMeItemFeedbackAnswerBinding.bind(itemView)

    override fun bindView() {
        mBinding.tvName.text="${itemView.context.getString(R.string.app_name)}小助手"
        mBinding.tvAnswer.text=mData.second
    }
}
