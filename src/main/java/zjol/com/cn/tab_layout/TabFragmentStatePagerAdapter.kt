/*
 * Pager adapter whose page count follows items; getFragment returns the entry at position in
 * mFragments, or null when the position is out of range.
 */
package zjol.com.cn.tab_layout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class TabFragmentStatePagerAdapter<T>(
    fm: FragmentManager,
    var items: MutableList<T>
) : MyFragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return items.size
    }

    fun getFragment(position: Int): Fragment? {
        return mFragments.getOrNull(position)
    }
}
