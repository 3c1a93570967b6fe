/*
 * Recycler adapter for GoodsInfoBean items. Every row is created as a GoodsHolder whatever the
 * viewType, and BaseRecyclerAdapter handles the list itself.
 */
package cn.com.jalvimex.userhome.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.GoodsInfoBean
import cn.com.jalvimex.userhome.holder.GoodsHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class GoodsAdapter(list: MutableList<GoodsInfoBean>?) : BaseRecyclerAdapter<GoodsInfoBean>(list) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<GoodsInfoBean> {
       return GoodsHolder(parent)
    }
}
