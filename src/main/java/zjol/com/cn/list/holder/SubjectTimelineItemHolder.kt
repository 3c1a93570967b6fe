/*
 * Binds one row of the subject timeline: the time label appears only when timeline is non-empty
 * and is hidden otherwise, while the title always takes list_title. The row is inflated against
 * mParent without attaching, and getParent exposes that parent.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.databinding.ModuleListSubjectTimelineItemBinding

internal class SubjectTimelineItemHolder(private val mParent: ViewGroup) : BaseRecyclerViewHolder<ArticleBean>(ModuleListSubjectTimelineItemBinding.inflate(
        LayoutInflater.from(mParent.context), mParent, false).root) {
    val binding = ModuleListSubjectTimelineItemBinding.bind(itemView)
    override fun bindView() {
        if (!mData.timeline.isNullOrEmpty()) {
            binding.tvTime.isVisible = true
            binding.tvTime.text = mData.timeline
        } else {
            binding.tvTime.isVisible = false
        }
        binding.tvTitle.text = mData.list_title
    }

    fun getParent(): ViewGroup {
        return mParent
    }


}
