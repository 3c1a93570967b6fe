/*
 * Displays one picture recommendation in the fourth style's item layout by loading its pic_url
 * into a single image with the default rounded corners; no clicks or state.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.PictureRecommendData

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.list.databinding.ModuleListLayoutItemPicRecommendStyleForthBinding

class RecommendPicStyleForthItemHolder(
    val parent: ViewGroup
) : BaseRecyclerViewHolder<PictureRecommendData>(
    ModuleListLayoutItemPicRecommendStyleForthBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {
    private val binding: ModuleListLayoutItemPicRecommendStyleForthBinding =
        ModuleListLayoutItemPicRecommendStyleForthBinding.bind(itemView)

    override fun bindView() {
        // data is null
        if (mData == null) return
        // Loading into the same image view on rebind replaces that view's earlier Glide request.
        GlideApp.with(itemView).load(mData.pic_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.ivPic)
    }
}
