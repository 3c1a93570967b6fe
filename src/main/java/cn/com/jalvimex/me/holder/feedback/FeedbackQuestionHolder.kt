/*
 * Row holder for a question the user sent. It shows the second value of the bound pair next to the
 * current user's avatar.
 */
package cn.com.jalvimex.me.holder.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.databinding.ModuleMeItemFeedbackQuestionBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

class FeedbackQuestionHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<Pair<Int, String>>(
        ModuleMeItemFeedbackQuestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    private var mBinding = ModuleMeItemFeedbackQuestionBinding.bind(itemView)


    override fun bindView() {
        mBinding.tvQuestion.text = mData.second
        // The avatar comes from UserBiz on every bind, not from the pair, and is loaded with the
        // circle-with-border options from AppGlideOptions.
        GlideApp.with(mBinding.ivAvatar)
            .load(UserBiz.get().avatar)
            .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
            .into(mBinding.ivAvatar)
    }
}
