/*
 * Item holder for an AI image style that loads the style picture with Glide, shows its name, and
 * toggles a border to mark selection. onSelectChanged is public and only touches the border, so
 * callers can refresh the selection after a change without reloading the image.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutAiImageStyleHolderBinding
import cn.com.jalvimex.biz.core.model.AIImageStyleBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.i

class AIImageStyleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIImageStyleBean>(
    ModuleBizLayoutAiImageStyleHolderBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {
    private val mBinding: ModuleBizLayoutAiImageStyleHolderBinding =
        ModuleBizLayoutAiImageStyleHolderBinding.bind(itemView)

    override fun bindView() {
        // Passes the dp_4 dimension, resolved through i with this item's context, to
        // AppGlideOptions.v before loading into ivPic.
        GlideApp.with(mBinding.ivPic).load(mData.url)
            .apply(AppGlideOptions.v(i(R.dimen.dp_4, itemView.context)))
            .into(mBinding.ivPic)
        mBinding.tvName.text = mData.name
        onSelectChanged()
    }

    /**
     * A null selected flag hides the border; calling this without bindView is safe only after
     * mData has been set.
     */
    fun onSelectChanged() {
        mBinding.viewBorder.visibility = if (mData.selected == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
