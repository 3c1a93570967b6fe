/*
 * Shows an article in a two-column list as its list_title plus a user widget that receives the
 * whole ArticleBean.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnTextBinding

class DoubleColumnTextHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleListItemDoubleColumnTextBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    private var binding:ModuleListItemDoubleColumnTextBinding

    init {
        // bind() wraps the itemView inflated in the constructor, so the binding and the holder
        // share the same views.
        binding = ModuleListItemDoubleColumnTextBinding.bind(itemView)
    }

    override fun bindView() {
        binding.moduleListTvTitle.text = mData.list_title
        binding.moduleListUserWidget.setData(mData)

    }
}
