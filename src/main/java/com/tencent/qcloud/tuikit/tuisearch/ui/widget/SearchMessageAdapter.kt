/*
 * Supplies SearchDataBean rows to a RecyclerView built on BaseRecyclerAdapter, which holds the
 * list and creates each row's holder through onAbsCreateViewHolder.
 */
package com.tencent.qcloud.tuikit.tuisearch.ui.widget

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.tencent.qcloud.tuikit.tuisearch.ui.holder.SearchMessageHolder

class SearchMessageAdapter(list: List<SearchDataBean>?) : BaseRecyclerAdapter<SearchDataBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<SearchDataBean> {
        // viewType is ignored, so every row gets a SearchMessageHolder.
        return SearchMessageHolder(parent)
    }

}
