/*
 * Splits CircleData into banner pages, where each page is a nested vertical list showing one inner
 * list of the outer list. The page count is the outer list's size, or 0 when the outer list is
 * null, and each call to x inflates a fresh page with its own divider, layout manager and
 * RecommendCircleAdapter.
 */
package zjol.com.cn.topic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.CircleData
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicDoubleColumnRecommendCirclesBannerBinding

/**
 * The base class receives true only when there are two or more pages; for example, one page or a
 * null list gives false.
 */
class RecommendCircleBannerAdapter(var list: List<List<CircleData>>?, private val mRecommendId: Long) :
    BannerPagerAdapter(
        !list.isNullOrEmpty() && list.size > 1
    ) {
    override fun x(container: ViewGroup, i: Int): View {
        val binding = ModuleTopicDoubleColumnRecommendCirclesBannerBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )
        binding.rvCircle.addItemDecoration(
            ListSpaceDivider.Builder()
                .h(UIUtils.i(container.context, R.dimen.dp_10))
                .f()
        )

        // Vertical scrolling is disabled on the nested list, so touches inside a page do not
        // scroll its rows.
        binding.rvCircle.layoutManager = object : LinearLayoutManager(container.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Expects i to be below y(), because get throws for an index past the end; a null outer
        // list gives the adapter null data.
        binding.rvCircle.adapter = RecommendCircleAdapter(list?.get(i), mRecommendId)
        return binding.root
    }

    override fun y(): Int {
        return list?.size ?: 0
    }
}
