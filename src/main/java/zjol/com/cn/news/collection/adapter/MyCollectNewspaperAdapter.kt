/*
 * Lists collected NewspaperBean entries and builds every row with NewspaperHolder.
 */
package zjol.com.cn.news.collection.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.bean.NewspaperBean
import zjol.com.cn.list.holder.NewspaperHolder

class MyCollectNewspaperAdapter(list: MutableList<NewspaperBean>?) : BaseRecyclerAdapter<NewspaperBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<NewspaperBean> {
        // viewType is not checked, so every view type the base adapter reports gets a
        // NewspaperHolder.
        return NewspaperHolder(parent);
    }
}
