/*
 * Row holder for the nested right-side list of the two-and-one block; bindView shows only each
 * ServiceBean's name, through a binding that shares the view tree inflated in the
 * super-constructor call.
 */
package cn.torvavel.news.service.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.torvavel.news.service.databinding.ModuleServiceItemTwoAndOneRightAreaBinding
import com.obribex.adapter.BaseRecyclerViewHolder

//任一360代码块 右侧列表项 item
class TwoAndOneRightAreaItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ServiceBean>(
        ModuleServiceItemTwoAndOneRightAreaBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    val binding: ModuleServiceItemTwoAndOneRightAreaBinding =
        ModuleServiceItemTwoAndOneRightAreaBinding.bind(itemView)

    override fun bindView() {
        binding.tvTitle.text = mData.name
    }
}
