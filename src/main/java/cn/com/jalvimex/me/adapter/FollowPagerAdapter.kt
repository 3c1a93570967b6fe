/*
 * Feeds a fixed fragment list to a ViewPager, with tab titles taken from titleList at the same
 * index.
 */
package cn.com.jalvimex.me.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import kotlin.collections.getOrNull

/**
 * 关注ViewPagerAdapter
 */
class FollowPagerAdapter(
    fm: FragmentManager,
    private val fragmentList: MutableList<Fragment>,
    var titleList:MutableList<String>
) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
        // re-check all pages.
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
       // If titleList is shorter than fragmentList, the missing title is null rather than an index
       // error.
       return titleList.getOrNull(position)
    }
}
