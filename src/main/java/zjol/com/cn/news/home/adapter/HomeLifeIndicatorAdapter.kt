/*
 * Banner indicator that inflates one dot view per page and tracks the current page only through
 * selection, moving the selected state from the previous dot to the new one; scroll offsets are
 * ignored.
 */
package zjol.com.cn.news.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.view.banner.BannerIndicatorAdapter
import zjol.com.cn.news.R

/**
 * Description: 生活频道推荐轮播图指示器
 */
class HomeLifeIndicatorAdapter : BannerIndicatorAdapter {

    override fun createIndicator(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.module_news_item_home_life_indicator, parent, false
        )
    }

    override fun onPageScrolling(
        currentPosition: Int, currentView: View?, positionOffset: Float,
        nextPosition: Int, nextView: View?, nextPositionOffset: Float
    ) = Unit

    override fun onPageSelected(lastPosition: Int, lastView: View?, currentPosition: Int, currentView: View?) {
        // Either view may be null, so each side is updated on its own.
        lastView?.isSelected = false
        currentView?.isSelected = true
    }
}
