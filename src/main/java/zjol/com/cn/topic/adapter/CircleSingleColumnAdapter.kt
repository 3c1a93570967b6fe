/*
 * Builds feed rows for a circle list, giving view type 2 a text-and-image holder and leaving every
 * other type to the community base adapter.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.adapter.CommunityBaseAdapter
import zjol.com.cn.list.holder.NewsTextImageHolder

class CircleSingleColumnAdapter(data: List<Any>?) : CommunityBaseAdapter<Any>(data) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        // Only type 2 is handled here; any other value falls through to CommunityBaseAdapter's own
        // holder choice.
        return when (viewType) {
            2 -> NewsTextImageHolder(parent)
            else -> super.onAbsCreateViewHolder(parent, viewType)
        }
    }


}
