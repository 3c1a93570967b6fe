/*
 * Splits UserInfoBean into banner pages, each holding a nested vertical list for one inner list.
 * The page count is the outer list's size, or 0 when it is null. Each call to x inflates a new
 * page and builds its divider from the dp_1 and dp_10 dimensions and the color_d2e2ff colour.
 */
package zjol.com.cn.topic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicDoubleColumnRecommendUserBannerBinding

/**
 * The base class receives true only for two or more pages; for example, an empty or one-page list
 * gives false.
 */
class RecommendUserBannerAdapter(var list: List<List<UserInfoBean>>?, private val mRecommendId: Long) :
    BannerPagerAdapter(
        !list.isNullOrEmpty() && list.size > 1
    ) {
    override fun x(container: ViewGroup, i: Int): View {
        val binding = ModuleTopicDoubleColumnRecommendUserBannerBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )
        // Context.getColor reads the colour resource through the container's context, so it
        // follows that context's theme and configuration.
        val dividerBuilder = ListSpaceDivider.Builder()
            .h(UIUtils.i(container.context, R.dimen.dp_1))
            .g(container.context.getColor(R.color.color_d2e2ff))
        binding.rvUser.addItemDecoration(
            dividerBuilder
                .k(UIUtils.i(container.context, R.dimen.dp_10))
                .j(UIUtils.i(container.context, R.dimen.dp_10))
                .f()
                )

        // Vertical scrolling is disabled on the nested user list, so touches inside a page do not
        // scroll its rows.
        binding.rvUser.layoutManager = object : LinearLayoutManager(container.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Expects i to be below y(), because get throws for an index past the end; a null outer
        // list passes null data to the adapter.
        binding.rvUser.adapter = RecommendUserAdapter(list?.get(i), mRecommendId)
        return binding.root
    }

    override fun y(): Int {
        return list?.size ?: 0
    }
}
