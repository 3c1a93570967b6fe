/*
 * Binds a recommended-circles card: an optional title, a banner of at most four circles, and a
 * page indicator that appears only when there is more than one page. Each bindView call sizes the
 * banner, builds a fresh CirclesRecommendBannerAdapter from the capped list, and links the
 * indicator to the banner. The inner BannerIndicatorAdapter supplies one inflated dot view per
 * page and flips its selected state as paging settles.
 */
package zjol.com.cn.list.holder.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.view.banner.BannerIndicatorLayout
import com.obribex.view.banner.BannerView
import com.selrovel.core.utils.ScreenUtils
import com.selrovel.core.utils.isNeedCheck
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.CirclesRecommendBannerAdapter

class CirclesRecommendHolder(val parent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    parent,
    R.layout.module_list_circles_recommend_holder
) {
    /**
     * Both lateinit fields are assigned again on every bindView, before their use at the end of
     * that method.
     */
    private lateinit var bannerAdapter: CirclesRecommendBannerAdapter
    private lateinit var bannerIndicator: BannerIndicatorLayout
    override fun bindView() {
        itemView.rootView.setBackgroundResource(R.mipmap.module_list_bg_circles_recommend)
        bannerIndicator = itemView.findViewById(R.id.bannerIndicator)
        val tvCircleTitle = itemView.findViewById<TextView>(R.id.tvCircleTitle)
        val haveTitle = mData.title.isNeedCheck()
        // The title view is removed from layout, not just hidden, when the title fails
        // isNeedCheck.
        tvCircleTitle.visibility = if (haveTitle) View.VISIBLE else View.GONE
        tvCircleTitle.text = mData.title
        val bannerCircles = itemView.findViewById<BannerView>(R.id.bannerCircles)
        //根据圈子个数，设置别薪高度
        val size = if (mData.circles.size > 2) 91 else 45
        bannerCircles.layoutParams = bannerCircles.layoutParams.apply {
            height = ScreenUtils.dp2px(size.toFloat())
        }
        val circles = mData.circles.take(4)
        bannerAdapter = CirclesRecommendBannerAdapter(circles, mData.id)
        bannerCircles.adapter = bannerAdapter
        // A single circle leaves the indicator gone with no adapter set, though setupWithBanner
        // below is still called on it.
        val enableIndicator = circles.size > 1
        if (enableIndicator) {
            bannerIndicator.adapter = BannerIndicatorAdapter()
        }
        bannerIndicator.visibility = if (enableIndicator) View.VISIBLE else View.GONE
        bannerAdapter!!.notifyDataSetChanged()
        bannerIndicator!!.setupWithBanner(bannerCircles)
    }

    /**
     * Inflates a new dot view per position and ignores the view argument passed in.
     */
    inner class BannerIndicatorAdapter : BannerIndicatorLayout.IndicatorAdapter {
        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            return LayoutInflater
                .from(viewGroup.context)
                .inflate(
                    R.layout.module_list_circles_recommend_banner_item_indicator,
                    viewGroup,
                    false
                )
        }

        override fun onPagerScrolled(
            i: Int,
            view: View?,
            f: Float,
            i1: Int,
            view1: View?,
            f1: Float
        ) {
            // The selected state changes only at exact offsets f = 0 and f1 = 1: view becomes
            // selected and view1 is cleared. Intermediate offsets leave both views as they are.
            if (f == 0f && f1 == 1f) {
                view?.isSelected = true
                view1?.isSelected = false
            }
        }
    }
}
