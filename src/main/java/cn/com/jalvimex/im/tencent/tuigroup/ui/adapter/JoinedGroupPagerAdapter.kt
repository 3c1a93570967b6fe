/*
 * Pages between a JoinedGroupFragment and a DiscoverGroupFragment, titled 我加入的 and 发现群聊.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.jalvimex.im.tencent.tuigroup.ui.fragment.DiscoverGroupFragment
import cn.com.jalvimex.im.tencent.tuigroup.ui.fragment.JoinedGroupFragment

class JoinedGroupPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val titles = arrayListOf("我加入的", "发现群聊")
    /**
     * Each fragment is made once here and returned directly by getItem. getCount uses titles, so
     * adding a title without a fragment makes getItem throw for the extra position.
     */
    private val fragments = arrayListOf<Fragment>(
            JoinedGroupFragment(),
            DiscoverGroupFragment()
    )

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)

}
