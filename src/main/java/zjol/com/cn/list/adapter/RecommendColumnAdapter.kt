/*
 * Shows column recommendations (TopicLabelBean) using one holder class for the whole list, chosen
 * by mColumnStyle. Like the other recommend adapters it can loop endlessly: it reports
 * Int.MAX_VALUE when canLoop is set and wraps each bound position onto the data with modulo.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.TopicLabelBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendColumnTextImageDescItemHolder
import zjol.com.cn.list.holder.RecommendColumnTextImageFollowItemHolder
import zjol.com.cn.list.holder.RecommendColumnTextImageItemHolder
import zjol.com.cn.list.holder.RecommendColumnTextItemHolder

/**
 * 描述 : 专栏推荐，按风格选择条目样式
 */
class RecommendColumnAdapter(
    dataList: MutableList<TopicLabelBean>?,
    private val mColumnStyle: Int,
    private val canLoop: Boolean
) :
    BaseRecyclerAdapter<TopicLabelBean>(dataList) {

    override fun getItemCount(): Int {
        // Only canLoop switches to the unbounded count; otherwise the base count applies.
        return if (canLoop) return Int.MAX_VALUE else super.getItemCount()
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        (holder as? BaseRecyclerViewHolder<TopicLabelBean>)?.setData(getData(cleanPosition(if(dataSize > 0) position % dataSize else 0)))
        return true
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<out Any> {
        // The style is fixed for the adapter and viewType is ignored. 32, 33 and 34 pick the
        // TextImage, TextImageDesc and TextImageFollow holders, and any other value, such as 0,
        // falls back to RecommendColumnTextItemHolder.
        return when(mColumnStyle){
            32 ->  RecommendColumnTextImageItemHolder(parent)
            33 ->  RecommendColumnTextImageDescItemHolder(parent)
            34 ->  RecommendColumnTextImageFollowItemHolder(parent)
            else -> RecommendColumnTextItemHolder(parent)
        }
    }
}
