/*
 * Adapts collected newspaper entries for a recycler view, creating a NewspaperHolder for every row
 * regardless of view type.
 */
package zjol.com.cn.news.other.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.bean.NewspaperBean
import zjol.com.cn.list.holder.NewspaperHolder

/**
 * 读报
 */
class MyCollectNewspaperAdapter(dataList: List<NewspaperBean.CollectListBean>?) :
    BaseRecyclerAdapter<NewspaperBean.CollectListBean>(dataList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<NewspaperBean.CollectListBean> = NewspaperHolder(parent)

}
