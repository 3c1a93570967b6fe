/*
 * Shows one category of services as a five-column grid inside the outer service list and handles
 * taps on its cells. Each bind builds a new MoreServiceAdapter over the category's web_link_list
 * and registers this holder as its click listener. A tap then opens the service directly or
 * through login, and is reported to analytics.
 */
package cn.torvavel.news.service.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.service.adapter.MoreServiceAdapter
import cn.torvavel.news.service.databinding.ModuleServiceMoreServiceHolderBinding
import cn.torvavel.news.service.model.ServiceDetailBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker

class MoreServiceHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ServiceDetailBean.MoreServiceBean>(
        ModuleServiceMoreServiceHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), OnItemClickListener {

    private val binding = ModuleServiceMoreServiceHolderBinding.bind(itemView)
    private var adapter: MoreServiceAdapter? = null

    override fun bindView() {
        if (mData == null) return

        // A null or empty category name hides both the title and its header icon. The other branch
        // sets VISIBLE again because a reused holder may still carry GONE from an earlier item.
        if (mData.category_name.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.GONE
            binding.ivHeader.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.ivHeader.visibility = View.VISIBLE
            binding.tvTitle.text = mData.category_name
        }

        adapter = MoreServiceAdapter(mData.web_link_list)
        binding.rvList.adapter = adapter
        adapter!!.setOnItemClickListener(this)
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // adapter is non-null here because clicks come only from the adapter set in bindView, and
        // position indexes that adapter's list.
        val data = adapter!!.getData(position)
        val tagName = "点击任一服务"
        if (!data.service_url.isNullOrEmpty()) {
            // When service_login is 1, the user goes through login first, and the callback
            // navigates only if the user is logged in by then. Any other value navigates at once.
            if (data.service_login == 1) {
                LoginHelper.get().loginForResult(itemView.context) { navigateToService(itemView, data) }
            } else {
                Nav.with(itemView.context).to(data.service_url)
            }
        }
        // The event is reported on every tap that passes the fast-click check, even when
        // service_url is null or empty and nothing is opened.
        Analytics.createBuilderWithPageAndTrack("600001", "服务首页")
                .eventName(tagName)
                .eventLinkUrl(data.service_url)
                .eventObjectType(EventObjectType.C41.code)
                .serviceID(data.id?.toString())
                .serviceName(data.name)
                .build()
                .report()
    }

    companion object {
        private fun navigateToService(view: View, bean: ServiceBean) {
            if (UserBiz.get().isLoginUser) {
                Nav.with(view.context).to(bean.service_url)
            }
        }
    }

    init {
        // The grid sits inside the outer list, which does the scrolling
        binding.rvList.layoutManager = object : GridLayoutManager(itemView.context, 5) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvList.isNestedScrollingEnabled = false
    }
}
