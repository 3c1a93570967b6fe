/*
 * Shows one topic label in the column management list. The item view displays the name, and the
 * follow icon appears only for studio entries that are flagged for column management.
 */
package zjol.com.cn.news.column.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.databinding.ModuleNewsLayoutManageColumnItemBinding

class ColumnManageHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<TopicLabelBean>(
        ModuleNewsLayoutManageColumnItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    val binding = ModuleNewsLayoutManageColumnItemBinding.bind(itemView)

    override fun bindView() {
        binding.tvName.text = mData.name
        // Both checks compare against true, so a null in either flag hides the icon. A null follow
        // flag leaves a shown icon unselected.
        if (mData.is_studio()==true && mData.manageColumn==true){
            binding.ivFollow.visibility = View.VISIBLE
            binding.ivFollow.isSelected = mData.follow_studio==true
        }else{
            binding.ivFollow.visibility = View.GONE
        }
    }
}
