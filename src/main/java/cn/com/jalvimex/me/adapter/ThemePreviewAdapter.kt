/*
 * Shows a list of strings, one per row, each drawn by ThemePreviewHolder, while
 * BaseRecyclerAdapter keeps the data.
 */
package cn.com.jalvimex.me.adapter

import android.view.ViewGroup
import cn.com.jalvimex.me.holder.ThemePreviewHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 预览
 */
class ThemePreviewAdapter(data:List<String>?) : BaseRecyclerAdapter<String>(data){
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<String> {
        // Each position gets a ThemePreviewHolder, whatever its viewType.
        return ThemePreviewHolder(parent)
    }
}
