/*
 * Pages a list of CircleGroupBean groups through a banner, one group per page. It reuses the
 * circle banner's page layout, but spaces rows with dp_16 where the circle banner uses dp_10, and
 * fills each page with DoubleColumnRecommendGroupChatAdapter.
 */
package zjol.com.cn.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.CircleGroupBean
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnRecommendCircleBannerBinding

/**
 * 推荐群聊Banner数据适配器
 */
class DoubleColumnRecommendGroupChatBannerAdapter(var list: List<List<CircleGroupBean>>?) : BannerPagerAdapter((list?.size ?: 0) > 1) {
    override fun createView(container: ViewGroup, position: Int): View {
        val binding = ModuleListItemDoubleColumnRecommendCircleBannerBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.rvCircle.addItemDecoration(ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(container.context, R.dimen.dp_16))
                .build())
        // Vertical scrolling is turned off, so the inner list does not scroll on its own inside
        // the page.
        binding.rvCircle.layoutManager = object : LinearLayoutManager(container.context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.rvCircle.adapter = DoubleColumnRecommendGroupChatAdapter(list?.getOrNull(position))
        return binding.root
    }

    /**
     * Counts groups, not rows; a null list gives zero pages.
     */
    override fun getRealCount(): Int = list?.size ?: 0
}
