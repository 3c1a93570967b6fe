/*
 * Splits services into banner pages of ten cells, each page a non-scrolling five-column grid. A
 * null cell is appended after the last service and shows as 更多 with a fixed icon. Taps on any
 * cell, the null one included, go to onServiceClick with that cell's bean, leaving the caller to
 * tell the two cases apart.
 */
package zjol.com.cn.news.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.model.ServiceBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsItemHomeLifeServiceBinding
import zjol.com.cn.news.databinding.ModuleNewsItemHomeLifeServicePageBinding

/**
 * Description: 首页生活生活服务分页适配器
 */
@Suppress("SENSELESS_COMPARISON")
class HomeLifeServiceBannerAdapter(
    services: List<ServiceBean>,
    val onServiceClick: (ServiceBean?) -> Unit
)
    : BannerPagerAdapter(false) {

    /**
     * The null cell joins the last chunk: 12 services make 13 cells, pages of 10 and 3; exactly 10
     * services make 11 cells, so the 更多 cell sits alone on a second page. No services means no
     * pages and no 更多 cell.
     */
    private val pages = if (services.isEmpty()) emptyList()
    else (services + listOf<ServiceBean?>(null)).chunked(10)

    override fun getRealCount(): Int {
        return pages.size
    }

    fun canCarousel(): Boolean {
        return false
    }

    override fun createView(container: ViewGroup, position: Int): View {
        val binding = ModuleNewsItemHomeLifeServicePageBinding.inflate(
            LayoutInflater.from(container.context), container, false)
        // A position past the last page yields an empty grid instead of throwing.
        val serviceAdapter = ServiceItemAdapter(pages.getOrNull(position) ?: emptyList()).apply {
            // This position is the cell index within the page's grid, not the banner page index it
            // shadows.
            setOnItemClickListener { view, position ->
                // Null is the "更多" cell; the caller opens the full service list for it.
                onServiceClick(getData(position))
            }
        }
        // Five columns turn a full page of ten into two rows; vertical scrolling is off so swipes
        // go to the banner, not the grid.
        binding.root.layoutManager = object : GridLayoutManager(container.context, 5) {
            override fun canScrollVertically() = false
        }
        // Keeps the grid from passing scroll events to an outer scrolling parent.
        binding.root.isNestedScrollingEnabled = false
        binding.root.adapter = serviceAdapter
        return binding.root
    }

    /**
     * Its items may include the null cell, which bindView renders as 更多.
     */
    class ServiceItemAdapter(items: List<ServiceBean?>)
        : BaseRecyclerAdapter<ServiceBean>(items) {

        override fun onAbsCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseRecyclerViewHolder<ServiceBean> {
            val binding = ModuleNewsItemHomeLifeServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return object : BaseRecyclerViewHolder<ServiceBean>(binding.root) {
                override fun bindView() {
                    val data = mData
                    binding.tvName.text = data?.name ?: "更多"
                    if (data == null) {
                        // Clearing first cancels any Glide load still pending on this recycled
                        // view, so a late service icon cannot overwrite the 更多 icon.
                        GlideApp.with(binding.ivIcon).clear(binding.ivIcon)
                        binding.ivIcon.setImageResource(R.mipmap.module_news_ic_life_service_more)
                        return
                    }
                    GlideApp.with(binding.ivIcon).load(data.pic_url).apply(AppGlideOptions.iconOptions()).into(binding.ivIcon)
                }
            }
        }
    }
}
