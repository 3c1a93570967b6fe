/*
 * Presents CircleData entries in a RecyclerView with one holder type, SelectCircleHolder, for
 * every row; the nullable list is handed straight to BaseRecyclerAdapter.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.ui.holder.SelectCircleHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class SelectCircleAdapter(list: MutableList<CircleData>?) : BaseRecyclerAdapter<CircleData>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleData> {
        return SelectCircleHolder(parent)
    }

}
