/*
 * Pages a list of CircleData groups through a banner, one inner list per page. createView inflates
 * the page layout, spaces its rows with a dp_10 divider, turns off vertical scrolling and gives
 * that page's group to DoubleColumnRecommendCircleAdapter.
 */
package zjol.com.cn.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.CircleData
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnRecommendCircleBannerBinding

/**
 * 热议圈子Banner数据适配器
 */
class DoubleColumnRecommendCircleBannerAdapter(var list: List<List<CircleData>>?) : BannerPagerAdapter((list?.size ?: 0) > 1) {
    override fun createView(container: ViewGroup, position: Int): View {
        val binding = ModuleListItemDoubleColumnRecommendCircleBannerBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.rvCircle.addItemDecoration(ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(container.context, R.dimen.dp_10))
                .build())
        binding.rvCircle.layoutManager = object : LinearLayoutManager(container.context) {
            override fun canScrollVertically(): Boolean = false
        }
        // getOrNull keeps an out-of-range position from throwing, and the inner adapter then
        // receives null.
        binding.rvCircle.adapter = DoubleColumnRecommendCircleAdapter(list?.getOrNull(position))
        return binding.root
    }

    override fun getRealCount(): Int = list?.size ?: 0
}
