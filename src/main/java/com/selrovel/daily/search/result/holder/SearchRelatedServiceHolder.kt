/*
 * Shows related services in search results as a non-scrolling four-column grid of at most four
 * entries, with a more label when the list is longer. Tapping a grid item either opens the service
 * at once or first shows a confirmation dialog whose confirm action leads to the same openService
 * path. openService asks ServiceInfoTask for the service's url, requires login for service_type 1,
 * and falls back to the bean's own service_url when the response is null or the request fails.
 */
package com.selrovel.daily.search.result.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.isViewAlive
import com.selrovel.daily.search.databinding.ModuleSearchItemRelatedServiceBinding
import com.selrovel.daily.search.result.adapter.SearchRelatedServiceAdapter
import com.selrovel.daily.search.result.dialog.TipDialogFragment
import com.selrovel.daily.search.result.model.SearchServiceResponse
import com.selrovel.daily.search.result.model.ServiceInfoResponse
import com.selrovel.daily.search.result.task.ServiceInfoTask

class SearchRelatedServiceHolder(parent: ViewGroup, private val clickCallback: (() -> Unit)? = null) :
    BaseRecyclerViewHolder<SearchServiceResponse>(
        ModuleSearchItemRelatedServiceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ), View.OnClickListener, OnItemClickListener {
    /**
     * Replaced on every bindView; onItemClick reads the tapped bean from it by position, so it
     * must be the adapter currently set on rvService.
     */
    private var adapter: SearchRelatedServiceAdapter? = null
    private val binding: ModuleSearchItemRelatedServiceBinding = ModuleSearchItemRelatedServiceBinding.bind(itemView)

    init {
        // Vertical scrolling is turned off so the grid does not scroll on its own and touch
        // scrolling is left to the enclosing list.
        binding.rvService.layoutManager = object : GridLayoutManager(parent.context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.tvRelatedService.setOnClickListener(this)
    }

    override fun bindView() {
        val list = mData.services
        // Example: with six services the more label is shown and only the first four reach the
        // grid; with a null list or four or fewer it is hidden.
        if ((list?.size ?: 0) > 4) {
            binding.tvMoreService.visibility = View.VISIBLE
        } else {
            binding.tvMoreService.visibility = View.GONE
        }
        adapter = SearchRelatedServiceAdapter(list?.take(4))
        adapter?.setOnItemClickListener(this)
        binding.rvService.adapter = adapter
    }


    private fun onAlertConfirmed(holder: SearchRelatedServiceHolder, bean: ServiceBean) {
        holder.openService(bean)
    }

    /**
     * 跳转
     *
     */
    private fun openService(b: ServiceBean) {
        ServiceInfoTask(object : APIExpandCallback<ServiceInfoResponse>() {
            override fun onSuccess(result: ServiceInfoResponse?) {
                if (!itemView.isViewAlive()) {
                    return
                }
                val def = ContextUtils.getActivity(itemView.context) ?: return
                if (result != null) {
                    // A non-null response with an empty url ends here, so nothing is opened and no
                    // event is reported.
                    if (result.url.isNullOrEmpty()) {
                        return
                    }
                    // For service_type 1 navigation waits for the login flow and happens only if
                    // the user is logged in when it returns, while the tracking event below is
                    // reported right away.
                    if (result.service_type != null && result.service_type == 1) {
                        //需要登录
                        LoginHelper.get().loginForResult(def) {
                            if (UserBiz.get().isLoginUser) {
                                //登录成功直接跳到对应地址
                                Nav.with(def).to(result.url)
                            }
                        }
                    } else {
                        Nav.with(def).to(result.url)
                    }
                    //点击事件统计
                    val builder = Analytics.createBuilderWithPageAndTrack("600001", "搜索页", false)
                    builder.eventName("点击任一服务")
                        .eventLinkUrl(result.url)
                        .eventObjectType(EventObjectType.C41.getCode())
                        .serviceID(b.id.toString())
                        .serviceName(b.name)
                        .build()
                        .report()
                } else {
                    // A null response opens the bean's own service_url and reports no event.
                    Nav.with(def).to(b.service_url)
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                if (!itemView.isViewAlive()) {
                    return
                }
                // On any request error the bean's service_url is opened instead, using the item
                // view's context rather than an Activity.
                Nav.with(itemView.context).to(b.service_url)
            }
        }).exe(b.id, b.area_id)
    }


    /**
     * 弹窗显示文言 alert_text，确认后跳转
     */
    fun showAlertDialog(bean: ServiceBean) {
        val activity: Activity? = ContextUtils.getActivity(itemView.context)
        // Only a FragmentActivity can host the dialog, so for any other context the tap does
        // nothing; commitAllowingStateLoss lets the add go through even after the activity's state
        // has been saved.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager
                ?.beginTransaction()
                ?.add(
                    TipDialogFragment.newInstance(bean.alert_text) { onAlertConfirmed(this, bean) },
                    TipDialogFragment::class.java.simpleName
                )?.commitAllowingStateLoss()
        }
    }

    override fun onClick(v: View?) {
        if(ClickTracker.isFastClick())return
        if(v==binding.tvRelatedService){
            clickCallback?.invoke()
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if(ClickTracker.isFastClick())return
        val serviceBean: ServiceBean = adapter?.getData(position) ?: return
        // The dialog is shown only when alert is true and alert_text has text; every other case
        // opens the service directly.
        if (serviceBean.alert != null && serviceBean.alert!! && !serviceBean.alert_text.isNullOrEmpty())
            showAlertDialog(serviceBean)
        else openService(serviceBean)
    }

}
