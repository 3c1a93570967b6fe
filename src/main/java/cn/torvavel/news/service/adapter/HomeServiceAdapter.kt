/*
 * Maps a mixed list of service-page items onto four row kinds and creates the matching holder for
 * each. getAbsItemViewType picks a constant from the item's class and, for recommend items, from
 * its activity flag. onAbsCreateViewHolder turns that constant back into a holder, so the two
 * methods must agree on every constant.
 */
package cn.torvavel.news.service.adapter

import android.view.ViewGroup
import cn.torvavel.news.service.holder.MoreServiceHolder
import cn.torvavel.news.service.holder.ServiceHeaderHolder
import cn.torvavel.news.service.holder.TwoAndOneAreaHolder
import cn.torvavel.news.service.model.ServiceDetailBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class HomeServiceAdapter(dataList: List<Any>) : BaseRecyclerAdapter<Any>(dataList) {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_RECOMMEND = 1
        const val TYPE_RECOMMEND_ACTIVITY = 2
        const val TYPE_MORE = 3
    }

    /**
     * Header beans give TYPE_HEADER. A RecommendServiceBean gives TYPE_RECOMMEND_ACTIVITY only
     * when isHasActivity is true, and TYPE_RECOMMEND for any other value. Every other object,
     * whatever its class, falls to TYPE_MORE.
     */
    override fun getAbsItemViewType(position: Int): Int {
        val data = getData(position)
        return when (data) {
            is ServiceDetailBean.ServiceHeaderBean -> {
                TYPE_HEADER
            }
            is ServiceDetailBean.RecommendServiceBean -> {
                when (data.isHasActivity) {
                    true -> TYPE_RECOMMEND_ACTIVITY
                    else -> TYPE_RECOMMEND
                }
            }
            else -> {
                TYPE_MORE
            }
        }
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return when (viewType) {
            TYPE_HEADER -> {
                ServiceHeaderHolder(parent)
            }
            TYPE_RECOMMEND -> {
                TwoAndOneAreaHolder(parent)
            }
            TYPE_RECOMMEND_ACTIVITY -> {
                TwoAndOneAreaHolder(parent, true)
            }
            else -> {
                MoreServiceHolder(parent)
            }
        }
    }

}
