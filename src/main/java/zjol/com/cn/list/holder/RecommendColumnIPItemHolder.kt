/*
 * Binds one column IP tile: background_url is loaded center-cropped into the cover, and the title
 * shows the first non-null article's list_title, or its doc_title when list_title is null.
 */
package zjol.com.cn.list.holder

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendColumnIpItemBinding

class RecommendColumnIPItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<TopicLabelBean>(parent, R.layout.module_list_recommend_column_ip_item) {
    private val binding = ModuleListRecommendColumnIpItemBinding.bind(itemView)

    override fun bindView() {
        mData ?: return
        GlideApp.with(binding.moduleListIvIpCover).load(mData.background_url).apply(
            AppGlideOptions.centerCropDefaults()).into(binding.moduleListIvIpCover)
        // With no articles the text becomes null, which clears any title left from a previous
        // bind.
        binding.moduleListTvIpArticleTitle.text =
            mData.articles.orEmpty().filterNotNull().getOrNull(0)?.run { list_title ?: doc_title }
    }
}
