/*
 * Binds a NormalTopicGroupBean into a tab label showing its name. The label is selected and bold
 * when the bean's selected flag is true, and unselected with normal weight otherwise.
 */
package zjol.com.cn.topic.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.topic.bean.NormalTopicGroupBean
import zjol.com.cn.topic.databinding.ModuleTopicLayoutNormalTopicTabItemHolderBinding

class NormalTopicTabHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<NormalTopicGroupBean>(ModuleTopicLayoutNormalTopicTabItemHolderBinding.inflate(LayoutInflater.from(parent.context),parent,false).root) {
    var binding=ModuleTopicLayoutNormalTopicTabItemHolderBinding.bind(itemView)
    override fun bindView() {
        binding.moduleTopicTvName.apply {
            text=mData.name
            // selected is compared with == true, so null counts as unselected. Passing null to
            // setTypeface keeps the default family and changes only the style.
            isSelected=mData.selected == true
            this.setTypeface(null, if(mData.selected == true) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
