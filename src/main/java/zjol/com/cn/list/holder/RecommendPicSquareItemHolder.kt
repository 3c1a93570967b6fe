/*
 * Displays one picture recommendation as a single image, loading its pic_url with the app's
 * default rounded corners; it has no click handling or other state.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.PictureRecommendData

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.list.databinding.ModuleListLayoutItemPicRecommendSquareBinding

class RecommendPicSquareItemHolder(
    val parent: ViewGroup,
) :
    BaseRecyclerViewHolder<PictureRecommendData>(
        ModuleListLayoutItemPicRecommendSquareBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    private val binding: ModuleListLayoutItemPicRecommendSquareBinding =
        ModuleListLayoutItemPicRecommendSquareBinding.bind(itemView)

    override fun bindView() {
        // data is null
        if (mData == null)
            return
        // Glide is tied to the item view, and loading into the same image view on rebind replaces
        // the earlier request for it.
        GlideApp.with(itemView)
            .load(mData.pic_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.ivPic)
    }

}
