package zjol.com.cn.news.home.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.nav.Nav
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.news.databinding.ModuleNewsLayoutSecondFloorServiceBinding
import zjol.com.cn.news.home.adapter.SecondFloorServiceAdapter

/**
 * Second-floor row of services (web_link_list). zlb is the 浙里办 page name of the second floor:
 * shown beside the logo when the server sends one.
 */
class SecondFloorServiceHolder(val mParent: ViewGroup, val zlb: String? = null) :
    BaseRecyclerViewHolder<List<ServiceBean>>(
        ModuleNewsLayoutSecondFloorServiceBinding.inflate(
            LayoutInflater.from(mParent.context), mParent, false
        ).root
    ), OnItemClickListener {

    val binding = ModuleNewsLayoutSecondFloorServiceBinding.bind(itemView)

    lateinit var mAdapter: SecondFloorServiceAdapter

    init {
        binding.rvService.layoutManager =
            LinearLayoutManager(mParent.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bindView() {
        binding.tvMore.isVisible = !zlb.isNullOrEmpty()
        binding.tvMore.text = zlb
        // A fresh adapter on every bind, so click lookups use the current list.
        mAdapter = SecondFloorServiceAdapter(mData.toMutableList())
        mAdapter.setOnItemClickListener(this)
        binding.rvService.adapter = mAdapter
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val bean: ServiceBean = mAdapter.getData(position) ?: return
        Nav.with(itemView.context).to(bean.service_url)
    }
}
