/*
 * Binds one title row of the newspaper card's nested list. A null item sets a null title, which
 * leaves the row's text empty.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.FingertipNewsPagerContent
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.databinding.ModuleListRecommendFingertipNewsPaperItemBinding

/**
 * 指尖报卡片里的一条内容：只显示标题。
 */
class RecommendFingerNewspaperItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<FingertipNewsPagerContent>(
        ModuleListRecommendFingertipNewsPaperItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    private val binding = ModuleListRecommendFingertipNewsPaperItemBinding.bind(itemView)

    override fun bindView() {
        binding.moduleListTvFingertipNewsPaperTitle.text = mData?.title
    }
}
