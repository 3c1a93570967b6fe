/*
 * Pages between two GroupApplyFragment instances for one group, titled 待处理 and 已处理. Each fragment
 * gets its page index as the second argument to newInstance.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.jalvimex.im.tencent.tuigroup.ui.fragment.GroupApplyFragment

/**
 * viewPager的适配器
 */
class GroupApplyPagerAdapter(fm: FragmentManager, groupId: String) : FragmentPagerAdapter(fm) {
    private val titles = arrayListOf("待处理", "已处理")
    /**
     * Both fragments are created once, when the adapter is built, and getItem reuses them.
     * getCount reads only titles, so the two lists must stay the same length.
     */
    private val fragments = arrayListOf<Fragment>(
            GroupApplyFragment.newInstance(groupId, 0),
            GroupApplyFragment.newInstance(groupId, 1)
    )

    override fun getCount(): Int = titles.size
    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
