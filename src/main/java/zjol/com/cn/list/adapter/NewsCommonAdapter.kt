/*
 * Reuses NewsBaseAdapter's holder creation for every view type, then paints each new item view
 * with color_f8f8f8; the class is open so subclasses keep that background.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.R

open class NewsCommonAdapter(parent: ViewGroup, dataList: List<Any?>?) : NewsBaseAdapter(parent, dataList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return super.onAbsCreateViewHolder(parent, viewType).apply {
            itemView.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.color_f8f8f8))
        }
    }
}
