/*
 * Fills the recommended-circles dialog list, creating a RecommendDialogCirclesHolder for each
 * CircleData item and relying on BaseRecyclerAdapter for binding, data and item count.
 */
package zjol.com.cn.fashion.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleData

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.fashion.holder.RecommendDialogCirclesHolder

/**
 * 圈子tab，"推荐圈子"弹窗样式页面
 */
class RecommendDialogCirclesAdapter(list: List<CircleData>?) : BaseRecyclerAdapter<CircleData>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup,
                                       viewType: Int): BaseRecyclerViewHolder<CircleData> {
        return RecommendDialogCirclesHolder(parent)
    }
}
