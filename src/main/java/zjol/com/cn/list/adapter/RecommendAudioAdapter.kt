/*
 * Shows TopicLabelBean items in RecommendAudioColumnItemHolder rows, optionally as an endless
 * loop. With canLoop the count is Int.MAX_VALUE, and onAbsBindViewHolder maps every position back
 * onto the real data by modulo before binding.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.TopicLabelBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendAudioColumnItemHolder

class RecommendAudioAdapter(dataList: List<TopicLabelBean>?, private val canLoop: Boolean) : BaseRecyclerAdapter<TopicLabelBean>(dataList) {
    // 循环展示时条目数不设上限，绑定时按数据条数取余
    override fun getItemCount(): Int {
        // Without canLoop the count is whatever the base adapter reports.
        return if (canLoop) return Int.MAX_VALUE else super.getItemCount()
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        (holder as? BaseRecyclerViewHolder<TopicLabelBean>)?.setData(getData(cleanPosition(if(dataSize > 0) position % dataSize else 0)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<out Any> {
        return RecommendAudioColumnItemHolder(parent)
    }
}
