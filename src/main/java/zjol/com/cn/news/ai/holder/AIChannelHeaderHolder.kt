/*
 * Binds the AI channel header: a background image that opens a configured link, a top row of up to
 * three service entries and a bottom row of up to five tool entries. On every bind, bindView picks
 * the image source and then builds a new non-scrolling GridLayoutManager and
 * AIChannelHeaderItemAdapter for each row. A row whose list is too short is hidden. Item taps on
 * either row are debounced by ClickTracker, go through Nav when the item has a link, and always
 * report an analytics event. Bottom-row items without a link instead ask the enclosing AIFragment
 * to scroll to the item's type.
 */
package zjol.com.cn.news.ai.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.findFragment
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.adapter.AIChannelHeaderItemAdapter
import zjol.com.cn.news.ai.fragment.AIFragment
import zjol.com.cn.news.ai.model.AIChannelHeaderBean
import zjol.com.cn.news.ai.model.AIChannelHeaderItemBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiChannelHeaderHolderBinding

class AIChannelHeaderHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelHeaderBean>(ModuleNewsLayoutAiChannelHeaderHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root),
    View.OnClickListener {
    /**
     * Binds to the itemView that the constructor already inflated, so the binding and the holder
     * root share one view tree.
     */
    val binding: ModuleNewsLayoutAiChannelHeaderHolderBinding = ModuleNewsLayoutAiChannelHeaderHolderBinding.bind(itemView)

    init {
        // Decorations are added once here rather than in bindView, because adding them on each
        // bind would stack extra spacing on recycled holders.
        binding.rvAssistant.addItemDecoration(GridSpaceDivider.Builder()
            .setSpacing(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_10))
            .build())
        binding.rvAi.addItemDecoration(
            GridSpaceDivider.Builder()
            .setSpacing(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_10))
            .build())
        // Only the background image goes through onClick; row items use their adapters' own
        // listeners.
        binding.ivPic.setOnClickListener(this)
    }

    override fun bindView() {
        if (mData==null) return
        // A null or empty URL shows the bundled background, and for a real URL the same drawable
        // is shown if loading fails.
        if (mData.bg_down_image_url.isNullOrEmpty()){
            GlideApp.with(binding.ivPic).load(R.mipmap.module_news_bg_ai_channel).into(binding.ivPic)
        }else{
            GlideApp.with(binding.ivPic).load(mData.bg_down_image_url)
                .apply(AppGlideOptions.fitCenterError(R.mipmap.module_news_bg_ai_channel)).into(binding.ivPic)
        }
        val navMenuTop = mData.nav_menu_top
        // A null list counts as zero items, which hides the row.
        val topSize = navMenuTop?.size?:0
        //服务部分最多展示3个
        if (topSize>1) {
            binding.rvAssistant.setVisibility(View.VISIBLE)
            // Vertical scrolling is turned off so the grid lays out fully inside the outer list
            // instead of scrolling on its own.
            binding.rvAssistant.layoutManager = object : GridLayoutManager(itemView.context, topSize.coerceAtMost(3)) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            val datas = mData.nav_menu_top!!.take(3).toMutableList()
            // The second adapter argument is 1 when exactly two items are shown and 2 otherwise;
            // four or more items also give 2 because take(3) caps the row at three.
            val spanCount = if (topSize==2) 1 else 2
            val adapter = AIChannelHeaderItemAdapter(datas, spanCount)
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Rapid repeat taps are dropped before any navigation or reporting.
                    if (ClickTracker.isFastClick()) return
                    val data = adapter.getData(position) as AIChannelHeaderItemBean
                    if (!data.link.isNullOrEmpty()) {
                        Nav.with(itemView.context).to(data.link)
                    }
                    // The event is reported whether or not a link was present, so the link URL
                    // sent may be null.
                    Analytics.createBuilderWithPageAndTrack("7200002", "ai频道")
                        .eventName("ai服务点击").eventAction(data.name)
                        .eventLinkUrl(data.link).build().report()
                }

            })
            binding.rvAssistant.adapter = adapter
        }else{
            binding.rvAssistant.setVisibility(View.GONE)
        }

        val navMenuBottom = mData.nav_menu_bottom
        val bottomSize = navMenuBottom?.size?:0
        //工具部分最多展示5个
        if (bottomSize>2) {
            binding.rvAi.setVisibility(View.VISIBLE)
            binding.rvAi.layoutManager = object : GridLayoutManager(itemView.context, bottomSize.coerceAtMost(5)) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            val datas = mData.nav_menu_bottom!!.take(5).toMutableList()
            // Unlike the service row, this adapter is built without a second argument.
            val adapter = AIChannelHeaderItemAdapter(datas)
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    if (ClickTracker.isFastClick()) return
                    val data = adapter.getData(position) as AIChannelHeaderItemBean
                    // With no link, the tap scrolls the hosting AIFragment to the item's type,
                    // using 0 when the type is null; if the fragment found is not an AIFragment,
                    // nothing happens.
                    if (!data.link.isNullOrEmpty()) {
                        Nav.with(itemView.context).to(data.link)
                    }else{
                        (itemView.findFragment() as? AIFragment)?.scrollToType(data.type?:0)
                    }
                    Analytics.createBuilderWithPageAndTrack("7200002", "ai频道")
                        .eventName("ai服务点击").eventAction(data.name)
                        .eventLinkUrl(data.link).build().report()
                }

            })
            binding.rvAi.adapter = adapter
        }else{
            binding.rvAi.setVisibility(View.GONE)
        }
    }

    override fun onClick(view: View?) {
        if (ClickTracker.isFastClick()) return
        // Navigates only for the background image, and only when a link URL is configured.
        if (view == binding.ivPic && !mData.channel_down_pic_link_url.isNullOrEmpty()){
            Nav.with(view?.context).to(mData.channel_down_pic_link_url)
        }
    }
}
