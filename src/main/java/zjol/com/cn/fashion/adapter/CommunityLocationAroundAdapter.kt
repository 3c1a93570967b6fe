/*
 * Lists nearby locations by name. The adapter creates one inner holder per row, and each holder
 * inflates and binds its own row layout.
 */
package zjol.com.cn.fashion.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.LocationBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.fashion.databinding.ModuleFashionLayoutLocationItemBinding

class CommunityLocationAroundAdapter(locationList: List<LocationBean>) : BaseRecyclerAdapter<LocationBean>(locationList) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<LocationBean> {
        // Every viewType gets the same holder, so all rows share one layout.
        return CommunityLocationAroundViewHolder(parent)
    }

    inner class CommunityLocationAroundViewHolder(var parent: ViewGroup) : BaseRecyclerViewHolder<LocationBean>(ModuleFashionLayoutLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
        /**
         * Binds to the itemView inflated in the constructor call, not a second inflation.
         */
        private val binding = ModuleFashionLayoutLocationItemBinding.bind(itemView)
        override fun bindView() {
            // Only the location name is shown; no other LocationBean field reaches the row.
            binding.text.text = mData.name
        }
    }
}
