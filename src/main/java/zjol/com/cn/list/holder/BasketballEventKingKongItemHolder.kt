/*
 * Builds one item of the king-kong strip: the view is inflated and sized for the given column
 * count once at creation, and each bind loads the icon with the app's default Glide options and
 * shows the name, doing nothing when the bean is null.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.applyItemSize
import zjol.com.cn.list.bean.BasketballEventKingKongBean
import zjol.com.cn.list.databinding.ModuleListItemBasketballEventKingKongBinding

class BasketballEventKingKongItemHolder(var parent: ViewGroup, columnCount: Int) :
    BaseRecyclerViewHolder<BasketballEventKingKongBean>(
        ModuleListItemBasketballEventKingKongBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    val binding: ModuleListItemBasketballEventKingKongBinding

    init {
        binding = ModuleListItemBasketballEventKingKongBinding.bind(itemView)
        // Sizing runs once per holder, so a rebind cannot change the column count.
        itemView.applyItemSize(columnCount)
    }

    override fun bindView() {
        if (mData == null) {
            return
        }
        GlideApp.with(binding.ivPic)
            .load(mData.icon).apply(
                AppGlideOptions.defaultOptions()
            ).into(
                binding.ivPic
            )
        binding.tvTitle.text = mData.name
    }
}
