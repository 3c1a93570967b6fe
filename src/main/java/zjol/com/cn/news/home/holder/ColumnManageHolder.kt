/*
 * Binds a TopicLabelBean row. It shows the label name, and shows the follow icon only for studio
 * labels in manage mode, selected when the studio is already followed.
 */
package zjol.com.cn.news.home.holder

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
        if (mData.isIs_studio && mData.isManageColumn) {
            binding.ivFollow.visibility = View.VISIBLE
            binding.ivFollow.isSelected = mData.isFollow_studio
        } else {
            // Hiding the icon in every other case also clears an icon left visible by a recycled
            // holder, and GONE lets the row close up the space.
            binding.ivFollow.visibility = View.GONE
        }
    }
}
