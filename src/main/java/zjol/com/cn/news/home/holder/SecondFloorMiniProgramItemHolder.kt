/*
 * Shows one MiniProgramBean as a list row. The constructor inflates the item layout without
 * attaching it to the parent, and bindView loads pic_url into the logo view using the
 * defaultAvatar options and writes name into the name text.
 */
package zjol.com.cn.news.home.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.MiniProgramBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.news.databinding.ModuleNewsLayoutSecondFloorMiniProgramItemBinding

class SecondFloorMiniProgramItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<MiniProgramBean>(
        ModuleNewsLayoutSecondFloorMiniProgramItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    /**
     * Binds to itemView, which is the root the constructor inflated, so these references point at
     * the row's own views.
     */
    val binding: ModuleNewsLayoutSecondFloorMiniProgramItemBinding =
        ModuleNewsLayoutSecondFloorMiniProgramItemBinding.bind(itemView)

    override fun bindView() {

        GlideApp.with(binding.moduleNewsIvMiniProgramLogo).load(mData.pic_url)
            .apply(AppGlideOptions.defaultAvatar()).into(binding.moduleNewsIvMiniProgramLogo)

        binding.moduleNewsTvMiniProgramName.text = mData.name

    }
}
