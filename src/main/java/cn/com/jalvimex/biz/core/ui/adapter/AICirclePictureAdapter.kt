/*
 * Shows ScanEntity items, creating an AICirclePictureItemHolder for each new row view; with no
 * view-type override, every row uses this one holder.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.ui.widget.AICirclePictureItemHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.ScanEntity

class AICirclePictureAdapter(list: MutableList<ScanEntity>) : BaseRecyclerAdapter<ScanEntity>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ScanEntity> {
        return AICirclePictureItemHolder(parent)
    }

}
