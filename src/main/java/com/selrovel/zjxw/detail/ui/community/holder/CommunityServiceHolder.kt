/*
 * Shows the community homepage's common services as a horizontal list and handles taps on them.
 * The row width is measured once at construction. bindView uses that width to size the items of a
 * new CommunityServiceAdapter, which reports taps back here. A tap either navigates to the service
 * link, opens a type-picker dialog whose choice feeds onTypeSelected, or calls openAssistant
 * directly, and each of these paths logs analytics event 861003.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.web.model.PhoneNumberBean
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.dimenPx
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityServiceBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import com.selrovel.zjxw.detail.request.bean.CommunityServiceBean
import com.selrovel.zjxw.detail.request.bean.CommunityServiceTypeBean
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityServiceAdapter
import com.selrovel.zjxw.detail.ui.community.dialog.CommunityServiceTypeDialogFragment

/**
 * 社区服务
 */
class CommunityServiceHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<Pair<Int, CommunityHomepageBean>>(
    ModuleDetailItemCommunityServiceBinding.inflate(
        LayoutInflater.from(mParent.context), mParent, false
    ).root
), OnItemClickListener {
    /**
     * Available row width in pixels, fixed at construction and reused by every bind.
     */
    private var width = 0

    var binding: ModuleDetailItemCommunityServiceBinding = ModuleDetailItemCommunityServiceBinding.bind(itemView)

    init {
        binding.rvService.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.rvService.addItemDecoration(ListSpaceDivider.Builder().setSpacing(R.dimen.dp_10.dimenPx(itemView.context)).build())
        // Fall back to the screen width while the parent has not been laid out yet
        width = if (mParent.width > 0) mParent.width else UIUtils.getScreenWidth(ContextUtils.getActivity(mParent.context))
    }

    override fun bindView() {
        val data = mData.second
        // Each item gets a quarter of the row after removing five dp_10 gaps, and dp_20 is also
        // removed when there are more than four services. With width 1080, dp_10 = 30 and dp_20 =
        // 60, that is (1080 - 150 - 60) / 4 = 217, or 232 for four or fewer.
        binding.rvService.adapter = CommunityServiceAdapter(data.common_services, if ((data.common_services?.size ?: 0) > 4) {
            (width - R.dimen.dp_10.dimenPx(itemView.context) * 5 - R.dimen.dp_20.dimenPx(itemView.context)) / 4
        } else {
            (width - R.dimen.dp_10.dimenPx(itemView.context) * 5) / 4
        }).apply {
            setOnItemClickListener(this@CommunityServiceHolder)
        }
    }

    /**
     * Fast repeat taps, a null service list or a stale position are dropped.
     */
    override fun onItemClick(v: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val data = mData.second.common_services ?: return
        val bean = data.getOrNull(position) ?: return
        if (!bean.link.isNullOrEmpty()) {
            Nav.with(itemView.context).to(bean.link)
            GsAnalytics.event("861003")
                .eventName("点击常用服务")
                .serviceName(bean.name)
                .eventLinkUrl(bean.link)
                .ext(AnalyticsExtBean().communityId(mData.second.neighbor_id))
                .onEvent()
        } else {
            // Without a link, a non-empty fields list forces a type choice before the assistant
            // opens.
            val fields = bean.fields
            if (!fields.isNullOrEmpty()) {
                val activity = ContextUtils.getActivity(itemView.context)
                // A host that is not a FragmentActivity ends the tap silently.
                val transaction = (activity as? FragmentActivity)?.supportFragmentManager?.beginTransaction() ?: return
                // commitAllowingStateLoss still adds the dialog after the activity state has been
                // saved.
                transaction.add(
                    CommunityServiceTypeDialogFragment.newInstance(fields.map { CommunityServiceTypeBean(it) }) { type ->
                        onTypeSelected(bean, type)
                    },
                    CommunityServiceTypeDialogFragment::class.java.simpleName
                )?.commitAllowingStateLoss()
            } else {
                openAssistant(bean.question, bean.name)
            }
        }
    }

    /**
     * Joins the question and the chosen type with no separator, so "Q" and "T" give "QT". With no
     * question, the type alone is sent.
     */
    private fun onTypeSelected(bean: CommunityServiceBean, type: String) {
        openAssistant(if (bean.question.isNullOrEmpty()) {
            type
        } else {
            "${bean.question}$type"
        }, bean.name)
    }

    /**
     * Opens the assistant route with the community id, appending the question only when it is
     * non-empty.
     */
    fun openAssistant(question: String?, name: String?) {
        val builder = APIManager.uriBuilder(itemView.context, R.string.router_path_neighbor_ai_assistant)
            .appendQueryParameter("id", mData.second.neighbor_id.toString())
        if (!question.isNullOrEmpty()) {
            builder.appendQueryParameter("question", question)
        }
        Nav.with(itemView.context)
            .setExtras(mData.second.phone_list?.filter { !it?.phone.isNullOrEmpty() }?.let {
                if (it.isNotEmpty()) Bundle().also { bundle ->
                    bundle.putParcelableArrayList("phone_number", ArrayList<PhoneNumberBean?>(it))
                } else null
            })
            .to(builder.build().toString())
        // Same event as the link path, but without a link URL.
        GsAnalytics.event("861003")
            .eventName("点击常用服务")
            .serviceName(name)
            .ext(AnalyticsExtBean().communityId(mData.second.neighbor_id))
            .onEvent()
    }
}
