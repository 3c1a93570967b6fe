/*
 * Binds one image-style choice shown after an AI post is generated. bindView loads the preview
 * with rounded corners through Glide, sets the name, and then calls onSelectChanged.
 * onSelectChanged is public, so a caller can refresh only the selection border without reloading
 * the image.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutAiImageStyleHolderBinding
import cn.com.jalvimex.biz.core.model.AIImageStyleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize

/**
 * AI帖子生成之后预览的图片样式选择
 */
class AIImageStyleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIImageStyleBean>(ModuleBizLayoutAiImageStyleHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizLayoutAiImageStyleHolderBinding

    init {
        mBinding = ModuleBizLayoutAiImageStyleHolderBinding.bind(itemView)
    }

    override fun bindView() {
        GlideApp.with(mBinding.ivPic)
                .load(mData.url)
                .apply(AppGlideOptions.roundedCornersDefaults(R.dimen.dp_4.getDimenPixelSize(itemView.context)))
                .into(mBinding.ivPic)
        mBinding.tvName.text = mData.name
        onSelectChanged()
    }

    fun onSelectChanged() {
        // The border shows only when selected is exactly true; null counts as unselected.
        mBinding.viewBorder.visibility = if (mData.selected == true) View.VISIBLE else View.GONE
    }
}
