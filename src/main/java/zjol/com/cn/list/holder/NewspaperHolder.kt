/*
 * Shows a newspaper entry's title in a list row. The row layout is inflated from the parent's
 * context without being attached, and bindView copies the title into the text view.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.bean.NewspaperBean
import zjol.com.cn.list.databinding.ModuleListNewspaparHolderBinding

/**
 * 报纸
 */
class NewspaperHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<NewspaperBean>(ModuleListNewspaparHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    /**
     * Binds to the already-inflated itemView rather than inflating a second layout.
     */
    var binding =  ModuleListNewspaparHolderBinding.bind(itemView)
    override fun bindView() {
        binding.moduleListTvNewspaperTitle.text = mData.title
    }
}
