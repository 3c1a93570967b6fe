/*
 * Recycler adapter for leisure entries, each shown as one image in a cell whose width the caller
 * fixes and whose height follows a 102:58 ratio. The anonymous holder keeps the binding it was
 * inflated with, so bindView only has to load the entry's pic_url.
 */
package zjol.com.cn.news.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.setSize
import zjol.com.cn.news.databinding.ModuleNewsItemHomeLifeLeisureBinding
import zjol.com.cn.news.home.model.HomeLifeLeisureBean

class HomeLifeLeisureAdapter(entries: List<HomeLifeLeisureBean>, private val itemWidth: Int) :
    BaseRecyclerAdapter<HomeLifeLeisureBean>(entries) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseRecyclerViewHolder<HomeLifeLeisureBean> {
        val binding = ModuleNewsItemHomeLifeLeisureBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return object : BaseRecyclerViewHolder<HomeLifeLeisureBean>(binding.root) {
            init {
                // 宽高比 102:58
                itemView.setSize(itemWidth, itemWidth * 58 / 102)
            }

            override fun bindView() {
                // Loading into the same ImageView replaces any earlier request for it, so a
                // recycled cell does not end up with the previous entry's image.
                GlideApp.with(binding.ivPic).load(mData.pic_url).apply(AppGlideOptions.pictureOptions()).into(binding.ivPic)
            }
        }
    }
}
