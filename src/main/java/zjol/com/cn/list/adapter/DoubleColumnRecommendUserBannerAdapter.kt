/*
 * Pages a list of UserInfoBean groups through a banner, one group per page, where the outer list,
 * each group and each user may be null. Every page gets a vertical, non-scrolling user list backed
 * by a DoubleColumnRecommendUserAdapter carrying the same mRecommendId.
 */
package zjol.com.cn.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnRecommendUserBannerBinding

/**
 * 推荐用户item之Banner适配器
 */
class DoubleColumnRecommendUserBannerAdapter(var list: List<List<UserInfoBean?>?>?, val mRecommendId: Long?) : BannerPagerAdapter((list?.size ?: 0) > 1) {
    override fun createView(container: ViewGroup, position: Int): View {
        val binding = ModuleListItemDoubleColumnRecommendUserBannerBinding.inflate(LayoutInflater.from(container.context), container, false)
        // Unlike the circle and group chat banners, rows here are split by a dp_1 line in
        // color_d2e2ff, inset by dp_10 at both the start and the end.
        binding.rvUser.addItemDecoration(ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(container.context, R.dimen.dp_1))
                .setColor(container.context.getColor(R.color.color_d2e2ff))
                .setStartOffset(UIUtils.getDimensionPixelSize(container.context, R.dimen.dp_10))
                .setEndOffset(UIUtils.getDimensionPixelSize(container.context, R.dimen.dp_10))
                .build())
        binding.rvUser.layoutManager = object : LinearLayoutManager(container.context) {
            override fun canScrollVertically(): Boolean = false
        }
        // A position past the end, or a null group, gives the inner adapter null data.
        binding.rvUser.adapter = DoubleColumnRecommendUserAdapter(list?.getOrNull(position), mRecommendId)
        return binding.root
    }

    override fun getRealCount(): Int = list?.size ?: 0
}
