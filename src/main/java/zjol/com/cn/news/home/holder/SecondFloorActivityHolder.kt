/*
 * Shows a horizontal list of ActivityBean items under a "more" link. bindView builds an adapter
 * over the bound list. A tap on an item, debounced by ClickTracker, navigates to that item's url
 * through Nav, and "more" navigates to the route in R.string.router_path_my_activity_center.
 */
package zjol.com.cn.news.home.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ActivityBean
import cn.com.jalvimex.biz.core.nav.Nav
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsLayoutSecondFloorActivityBinding
import zjol.com.cn.news.home.adapter.SecondFloorActivityAdapter

/**
 * Second-floor row of activities (activity_list); "more" opens the activity center.
 */
class SecondFloorActivityHolder(val mParent: ViewGroup) :
    BaseRecyclerViewHolder<List<ActivityBean>>(
        ModuleNewsLayoutSecondFloorActivityBinding.inflate(
            LayoutInflater.from(mParent.context), mParent, false
        ).root
    ), OnItemClickListener {

    /**
     * Binds to the itemView inflated in the constructor call, so these views are the ones the
     * holder shows.
     */
    val binding = ModuleNewsLayoutSecondFloorActivityBinding.bind(itemView)

    lateinit var mAdapter: SecondFloorActivityAdapter

    init {
        binding.rvActivity.layoutManager =
            LinearLayoutManager(mParent.context, LinearLayoutManager.HORIZONTAL, false)
        // Set once here and not in bindView, since the target does not depend on the bound data.
        binding.tvMore.setOnClickListener {
            if (!ClickTracker.isFastClick()) {
                Nav.with(it.context).to(it.context.getString(R.string.router_path_my_activity_center))
            }
        }
    }

    override fun bindView() {
        // A fresh adapter on every bind, so click lookups use the current list.
        mAdapter = SecondFloorActivityAdapter(mData)
        mAdapter.setOnItemClickListener(this)
        binding.rvActivity.adapter = mAdapter
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // A null item at the position ends the click without navigating.
        val bean: ActivityBean = mAdapter.getData(position) ?: return
        Nav.with(itemView.context).to(bean.url)
    }
}
