/*
 * Binds one sub-board tab, showing its name and marking the tab selected and bold when
 * publish_selected is true. A null publish_selected counts as unselected.
 */
package zjol.com.cn.topic.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleBoardBean

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.topic.databinding.ModuleTopicLayoutNormalTopicTabItemHolderBinding

/**
 * 子板块tab
 */
class CircleBoardTabHolder(parent: ViewGroup)
    : BaseRecyclerViewHolder<CircleBoardBean>(ModuleTopicLayoutNormalTopicTabItemHolderBinding
    .inflate(LayoutInflater.from(parent.context), parent, false).root) {

    var binding: ModuleTopicLayoutNormalTopicTabItemHolderBinding = ModuleTopicLayoutNormalTopicTabItemHolderBinding.bind(itemView)

    override fun bindView() {
        binding.moduleTopicTvName.text = mData.name
        // Setting isSelected lets selector-based text colours follow the same flag that sets the
        // bold typeface.
        binding.moduleTopicTvName.isSelected = mData.publish_selected == true
        binding.moduleTopicTvName.setTypeface(null,
            if (mData.publish_selected == true) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
        )
    }
}
