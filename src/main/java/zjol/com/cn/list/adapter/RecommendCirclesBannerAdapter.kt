/*
 * Feeds a banner pager in which each page is a two-column grid of circle cards. createView
 * inflates a page, gives its inner RecyclerView a spacing divider and a grid that cannot scroll,
 * then attaches a CirclesRecommendBannerItemAdapter over the group at that page index. The page
 * count is the number of groups. The flag passed to BannerPagerAdapter is true only when the
 * constructor list holds more than one group. Each card holder sends its CircleData, together with
 * the shared operationId, to the recommendCircles view in its binding.
 */
package zjol.com.cn.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.jalvimex.biz.core.model.CircleData

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.GridSpaceDivider
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.utils.UIUtils

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCirclesRecommendBannerItemBinding
import zjol.com.cn.list.databinding.ModuleListLayoutCirclesPagerItemBinding
import zjol.com.cn.list.widget.RecommendCirclesItemView

class RecommendCirclesBannerAdapter(
    list: List<MutableList<CircleData>>?,
    private var operationId: Long? = null
) : BannerPagerAdapter((list?.size ?: 0) > 1) {

    /**
     * getRealCount and createView read this on every call, so a replaced list affects later pages.
     * The flag given to the base class stays fixed from the constructor list.
     */
    var circleGroups: List<MutableList<CircleData>>?

    init {
        this.circleGroups = list
    }

    override fun createView(container: ViewGroup, position: Int): View {
        val binding = ModuleListLayoutCirclesPagerItemBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )
        binding.rvCirclesPager.run {
            //注意每次weight修改后添加都要移除
            if (itemDecorationCount > 0) {
                // Clearing slot 0 before adding keeps the grid at a single spacing divider instead
                // of stacking another one on each pass.
                removeItemDecorationAt(0)
            }
            addItemDecoration(
                GridSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(container.context, R.dimen.dp_15)).build()
            )
            // Both scroll directions are disabled, so the inner grid never scrolls on its own.
            layoutManager = object : GridLayoutManager(container.context, 2) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter =
                CirclesRecommendBannerItemAdapter(circleGroups?.getOrNull(position))
        }

        return binding.root
    }

    override fun getRealCount(): Int {
        return circleGroups?.size ?: 0
    }

    inner class CirclesRecommendBannerItemAdapter(
        list: MutableList<CircleData>?
    ) : BaseRecyclerAdapter<CircleData>(list) {

        override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int):
                BaseRecyclerViewHolder<CircleData> {

            // Every cell uses the same card holder.
            return CirclesRecommendBannerItemViewHolder(parent)
        }
    }


    inner class CirclesRecommendBannerItemViewHolder(parent: ViewGroup) :
        BaseRecyclerViewHolder<CircleData>(
            ModuleListCirclesRecommendBannerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        ) {
        /**
         * The binding inflated in the constructor call is not kept, so bind(itemView) attaches a
         * fresh binding to that same view to reach its children.
         */
        private val binding: ModuleListCirclesRecommendBannerItemBinding =
            ModuleListCirclesRecommendBannerItemBinding.bind(itemView)

        override fun bindView() {
            binding.recommendCircles.run {
                // As an inner class, the holder reads operationId from the outer adapter each time
                // it binds, alongside mData from the base holder.
                setData(mData, operationId)
            }
        }

    }
}
