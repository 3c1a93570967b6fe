/*
 * Splits CircleGroupBean into banner pages, each a nested vertical list for one inner list, and
 * reuses the circle banner layout. The page count is the outer list's size, or 0 when it is null,
 * and x builds a new page view each time it is called, using the dp_16 dimension for its divider.
 */
package zjol.com.cn.topic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.CircleGroupBean
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicDoubleColumnRecommendCirclesBannerBinding

/**
 * The base class receives true only for two or more pages; for example, a single-page list gives
 * false.
 */
class RecommendGroupChatBannerAdapter(var list: List<List<CircleGroupBean>>?) :
    BannerPagerAdapter(
        !list.isNullOrEmpty() && list.size > 1
    ) {
    override fun x(container: ViewGroup, i: Int): View {
        val binding = ModuleTopicDoubleColumnRecommendCirclesBannerBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )
        binding.rvCircle.addItemDecoration(
            ListSpaceDivider.Builder()
                .h(UIUtils.i(container.context, R.dimen.dp_16))
                .f()
        )

        // The nested list cannot scroll vertically, so its rows stay where the page lays them out.
        binding.rvCircle.layoutManager = object : LinearLayoutManager(container.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Expects i to be a valid index into list; a null list passes null data to the adapter.
        binding.rvCircle.adapter = RecommendGroupChatAdapter(list?.get(i))
        return binding.root
    }

    override fun y(): Int {
        return list?.size ?: 0
    }
}
