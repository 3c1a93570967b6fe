/*
 * Shows one recommended-service block inside a RecyclerView: an optional title, two left cards
 * with images from the first two entries of left_list, a large right picture, and a nested list of
 * right-side services. The constructor does the one-time layout work: top margin, shadow colours,
 * layout manager, divider and click listeners. bindView fills the views from mData and builds a
 * fresh adapter for the nested list on every bind. Card, picture and list-row taps each pass the
 * ClickTracker fast-click gate, open the entry's service_url through Nav and report an analytics
 * event with the same page code and event name.
 */
package cn.torvavel.news.service.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.service.R
import cn.torvavel.news.service.adapter.TwoAndOneRightAreaAdapter
import cn.torvavel.news.service.databinding.ModuleServiceTwoAndOneHolderBinding
import cn.torvavel.news.service.model.ServiceDetailBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginTop

//任一360代码块
class TwoAndOneAreaHolder(parent: ViewGroup, hasActivity: Boolean? = false) :
    BaseRecyclerViewHolder<ServiceDetailBean.RecommendServiceBean>(
        ModuleServiceTwoAndOneHolderBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ),
    View.OnClickListener, OnItemClickListener {
    /**
     * Stays null until the first bindView and is replaced on every bind; onItemClick dereferences
     * it with !!.
     */
    var rightAdapter: TwoAndOneRightAreaAdapter? = null
    /**
     * Binds to the itemView already inflated in the super-constructor call, so this binding and
     * itemView share one view tree.
     */
    val binding: ModuleServiceTwoAndOneHolderBinding = ModuleServiceTwoAndOneHolderBinding.bind(itemView)

    init {
        // hasActivity is nullable; only an explicit true adds the margin, while null or false keep
        // the layout's own margin.
        if (hasActivity == true) {
            //有活动时设置顶部间距 6dp
            val marginTop = getDimenPixelSize(R.dimen.dp_6, parent.context)
            binding.root.setMarginTop(marginTop)
        }

        //大于9 设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cvOne.outlineSpotShadowColor =
                ContextCompat.getColor(parent.context, R.color.color_p33c5cee0)
            binding.cvTwo.outlineSpotShadowColor =
                ContextCompat.getColor(parent.context, R.color.color_p33c5cee0)
        }

        binding.rvList.layoutManager =
            object : LinearLayoutManager(parent.context) {
                // Returning false stops the nested list from scrolling vertically on its own.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        // Added once here rather than in bindView, where each rebind would stack another spacing
        // decoration.
        binding.rvList.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(
                    UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_15)
                ).build()
        )

        // All three views share this holder's onClick, which picks the branch by comparing view
        // identity.
        binding.cvOne.setOnClickListener(this)
        binding.cvTwo.setOnClickListener(this)
        binding.rightPic.setOnClickListener(this)


    }

    override fun bindView() {
        // With null data the views keep whatever an earlier bind put in them.
        if (mData == null) return

        //任一服务,标题
        if (mData.name.isNullOrEmpty()) {
            binding.ivHeader.isVisible = false
            binding.tvTitle.isVisible = false
        } else {
            binding.ivHeader.isVisible = true
            binding.tvTitle.isVisible = true
            binding.tvTitle.text = mData.name
        }
        //左边 视图1
        GlideApp.with(binding.ivOne)
            .load(mData.left_list.firstOrNull()?.pic_url).apply(AppGlideOptions.centerCropDefaults())
            .into(binding.ivOne)
        // getOrNull(1) yields null when left_list has fewer than two entries, so ivTwo is given a
        // null load model instead of throwing.
        GlideApp.with(binding.ivTwo)
            .load(mData.left_list.getOrNull(1)?.pic_url).apply(AppGlideOptions.centerCropDefaults())
            .into(binding.ivTwo)

        //右边大图
        //加载图片
        GlideApp.with(binding.rightPic).load(mData.right.pic_url).apply(
            AppGlideOptions.roundedDpCorners(
                itemView.context
            )
        )
            .into(binding.rightPic)

        // A new adapter on each bind replaces rows left over from the item this recycled holder
        // showed before.
        rightAdapter = TwoAndOneRightAreaAdapter(mData.right.service_list)
        binding.rvList.adapter = rightAdapter

        // The listener is registered only after rightAdapter is assigned, which is what lets
        // onItemClick use !! on it.
        rightAdapter!!.setOnItemClickListener(this)
    }

    override fun onClick(v: View) {
        // A tap that ClickTracker counts as too fast is dropped before any navigation or
        // reporting.
        if (ClickTracker.isFastClick()) return
        when (v) {
            //服务1-2
            binding.cvOne -> {
                val serverBean = mData.left_list.firstOrNull()
                // A missing first entry or an empty URL makes the tap do nothing, with no
                // navigation and no report.
                if (serverBean?.service_url.isNullOrEmpty()) return
                Nav.with(itemView.context).to(serverBean?.service_url)
                Analytics.createBuilderWithPageAndTrack(
                    "600001",
                    "服务首页"
                )  //"服务首页"
                    .eventName("点击任一服务")
                    .eventLinkUrl(serverBean?.service_url)
                    .eventObjectType(EventObjectType.C41.code)
                    .serviceID(serverBean?.id?.toString())
                    .serviceName(serverBean?.name)
                    .build()
                    .report()
            }
            binding.cvTwo -> {
                val serverBean = mData.left_list.getOrNull(1)
                // Same rule as the first card, but for the second entry; a one-item left_list
                // makes this card inert.
                if (serverBean?.service_url.isNullOrEmpty()) return
                Nav.with(itemView.context).to(serverBean?.service_url)
                Analytics.createBuilderWithPageAndTrack(
                    "600001",
                    "服务首页"
                )  //"服务首页"
                    .eventName("点击任一服务")
                    .eventLinkUrl(serverBean?.service_url)
                    .eventObjectType(EventObjectType.C41.code)
                    .serviceID(serverBean?.id?.toString())
                    .serviceName(serverBean?.name)
                    .build()
                    .report()

            }
            binding.rightPic -> {
                // Unlike the cards, this report carries no serviceID or serviceName, only the link
                // URL.
                if (mData.right?.service_url.isNullOrEmpty()) return
                Nav.with(itemView.context).to(mData.right?.service_url)
                Analytics.createBuilderWithPageAndTrack(
                    "600001",
                    "服务首页"
                )  //"服务首页"
                    .eventName("点击任一服务")
                    .eventLinkUrl(mData.right?.service_url)
                    .eventObjectType(EventObjectType.C41.code)
                    .build()
                    .report()
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // The position comes from the nested list, so it indexes the current adapter's
        // service_list.
        val data: ServiceBean = this.rightAdapter!!.getData(position)
        // A row with an empty URL is ignored silently, with no navigation and no analytics event.
        if (!data.service_url.isNullOrEmpty()) {
            Nav.with(itemView.context).to(data.service_url)
            Analytics.createBuilderWithPageAndTrack(
                "600001",
                "服务首页"
            )  //"服务首页"
                .eventName("点击任一服务")
                .eventLinkUrl(data.service_url)
                .eventObjectType(EventObjectType.C41.code)
                .serviceID(data.id?.toString())
                .serviceName(data.name)
                .build()
                .report()
        }
    }
}
