/*
 * Supplies the banner's indicator views, each one inflated from the same layout. It shows the
 * current page only by toggling the selected state and does nothing while a page is scrolling.
 */
package zjol.com.cn.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.view.banner.BannerIndicatorAdapter
import zjol.com.cn.list.databinding.ModuleListItemBasketballEventBannerIndicatorBinding

class BasketballEventBannerIndicatorAdapter :
    BannerIndicatorAdapter {

    override fun createIndicator(parent: ViewGroup): View {
        val binding =
            ModuleListItemBasketballEventBannerIndicatorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return binding.root
    }

    override fun onPageScrolling(
        position: Int,
        view: View?,
        positionOffset: Float,
        nextPosition: Int,
        nextView: View?,
        nextPositionOffset: Float
    ) {

    }

    /**
     * Either view may be null, and the safe calls then skip it. This clears the old page's
     * indicator before marking the new one.
     */
    override fun onPageSelected(lastPosition: Int, lastView: View?, position: Int, view: View?) {
        lastView?.isSelected = false
        view?.isSelected = true
    }

}
