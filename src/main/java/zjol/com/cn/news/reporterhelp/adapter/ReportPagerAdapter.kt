/*
 * Feeds a ViewPager from a fixed fragment list, so the page count follows that list; titles are
 * looked up by index, and a missing title yields null.
 */
package zjol.com.cn.news.reporterhelp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class ReportPagerAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>,
                         var titleList:List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount() = fragmentList.size

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList.getOrNull(position)
    }

    /**
     * POSITION_NONE tells the pager to redo every page on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
