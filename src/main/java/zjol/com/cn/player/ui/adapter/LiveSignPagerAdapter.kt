/*
 * Feeds a fixed list of fragments and matching titles to a view pager, one page per title.
 */
package zjol.com.cn.player.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LiveSignPagerAdapter(
    fm: FragmentManager,
    private val fragmentList: List<Fragment>,
    private val titleList: List<String>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        // The page count comes from titleList, so fragmentList must hold at least as many entries
        // for getItem to find each page.
        return titleList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList.getOrNull(position)
    }
}
