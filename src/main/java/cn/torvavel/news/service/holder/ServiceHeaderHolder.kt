/*
 * Draws the top of the service page: a background or activity picture above a non-scrolling row of
 * key services. bindView switches the constraint layout between the inflated proportions and
 * banner proportions, depending on whether an activity is present. It then rebuilds the
 * key-service grid and its adapter. Taps on the activity area and on a key service are both
 * guarded against fast clicks, open the service URL and report the same event.
 */
package cn.torvavel.news.service.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.service.R
import cn.torvavel.news.service.adapter.KeyServiceAdapter
import cn.torvavel.news.service.databinding.ModuleServiceHeaderHolderBinding
import cn.torvavel.news.service.model.ServiceDetailBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isViewAlive

class ServiceHeaderHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ServiceDetailBean.ServiceHeaderBean>(
        ModuleServiceHeaderHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), OnItemClickListener, View.OnClickListener {

    private val binding = ModuleServiceHeaderHolderBinding.bind(itemView)
    /**
     * Snapshot of the constraints taken at construction, before any bind changes them, so that a
     * bean without an activity can restore the original shape.
     */
    private val defaultSet = ConstraintSet().apply { clone(binding.root) }
    private var keyServiceAdapter: KeyServiceAdapter? = null

    override fun bindView() {
        if (mData == null) return
        if (mData.activity != null) {
            // Switch the header to the proportions of the activity banner
            val set = ConstraintSet()
            set.clone(binding.root)
            // The "H," prefix makes height follow width. At 375 px wide the picture is 305 tall,
            // and at 750 px it is 610; the clickable area follows 375:138 the same way.
            set.setDimensionRatio(binding.activityPic.id, "H,375:305")
            set.setDimensionRatio(binding.viewActivity.id, "H,375:138")
            set.applyTo(binding.root)

            // The load is posted so that it runs after the new constraints have been applied.
            // loadActivityPic reads the holder's item again at that time.
            binding.activityPic.post { loadActivityPic(this@ServiceHeaderHolder) }
            binding.viewActivity.setOnClickListener(this)
        } else {
            defaultSet.applyTo(binding.root)
            // Clearing any pending Glide request first stops an activity image that is still
            // loading from replacing the default background.
            GlideApp.with(binding.activityPic).clear(binding.activityPic)
            binding.activityPic.setImageResource(R.mipmap.module_service_bg_header)
        }
        // The span count equals the number of key services, so they fill one row: 4 services give
        // 4 columns. An empty list is raised to 1 because GridLayoutManager rejects a span count
        // below 1.
        binding.rvService.layoutManager = object : GridLayoutManager(itemView.context, maxOf(1, mData.key_services.size)) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        keyServiceAdapter = KeyServiceAdapter(mData.key_services)
        keyServiceAdapter!!.setOnItemClickListener(this)
        binding.rvService.adapter = keyServiceAdapter
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val activity = data.activity
        val tagName = "点击任一服务"
        // Navigation and reporting both happen only when the activity exists and its service_url
        // is non-empty.
        if (!activity?.service_url.isNullOrEmpty()) {
            Nav.with(itemView.context).to(data.activity.service_url)
            Analytics.createBuilderWithPageAndTrack("600001", "服务首页")
                    .eventName(tagName)
                    .eventLinkUrl(data.activity.service_url)
                    .eventObjectType(EventObjectType.C41.code)
                    .serviceID(data.activity.id?.toString())
                    .serviceName(data.activity.name)
                    .build()
                    .report()
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }

        val data = keyServiceAdapter!!.getData(position)
        val tagName = "点击任一服务"
        if (!data.service_url.isNullOrEmpty()) {
            Nav.with(itemView.context).to(data.service_url)
            Analytics.createBuilderWithPageAndTrack("600001", "服务首页")
                    .eventName(tagName)
                    .eventLinkUrl(data.service_url)
                    .eventObjectType(EventObjectType.C41.code)
                    .serviceID(data.id?.toString())
                    .serviceName(data.name)
                    .build()
                    .report()
        }
    }

    companion object {
        private fun loadActivityPic(holder: ServiceHeaderHolder) {
            // Returns if, by the time the posted task runs, the holder has no item or the item has
            // no activity.
            val activity = holder.mData?.activity ?: return
            if (holder.binding.activityPic.isViewAlive()) {
                GlideApp.with(holder.binding.activityPic)
                        .load(activity.pic_url)
                        .apply(AppGlideOptions.centerCrop())
                        .into(holder.binding.activityPic)
            }
        }
    }

    init {
        binding.rvService.isNestedScrollingEnabled = false
    }
}
