/*
 * Binds one circle entry in a recommend list by loading the circle's logo with default rounded
 * corners and showing its name. When no data is set, bindView leaves the views untouched.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleData

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.list.databinding.ModuleListRecommendCircleStyleTwoItemBinding

class RecommendCircleStyleTwoItemHolder(var parent: ViewGroup) :
    BaseRecyclerViewHolder<CircleData>(
        ModuleListRecommendCircleStyleTwoItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    val binding: ModuleListRecommendCircleStyleTwoItemBinding =
        ModuleListRecommendCircleStyleTwoItemBinding.bind(itemView)

    override fun bindView() {
        mData ?: return
        // Glide scopes this request to the item's context.
        GlideApp.with(itemView.context)
            .load(mData.logo_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.moduleListCircleLogo)
        binding.moduleListCircleName.setText(mData.name)
    }

}
