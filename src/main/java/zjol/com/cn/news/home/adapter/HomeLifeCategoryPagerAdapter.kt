/*
 * Builds one DiscoverLifeFragment per life category tab, keyed by the tab's id. When the pager
 * asks where an existing fragment belongs, its category_id argument is matched against the current
 * tabs, so pages whose category is still listed keep a position and the rest are reported as gone.
 */
package zjol.com.cn.news.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.selrovel.core.model.TabBean
import zjol.com.cn.news.home.fragment.DiscoverLifeFragment
import zjol.com.cn.tab_layout.TabFragmentPagerAdapter

/**
 * Description: 生活栏目适配器
 */
class HomeLifeCategoryPagerAdapter(fragmentManager: FragmentManager, val tabList: List<TabBean>)
    : TabFragmentPagerAdapter<TabBean>(fragmentManager, tabList){

    override fun getItem(position: Int): Fragment {
        return DiscoverLifeFragment.newInstance(mList.getOrNull(position)?.id)
    }

    override fun getItemId(position: Int): Long {
        // Out-of-range positions and tabs without an id both give 0.
        return mList.getOrNull(position)?.id ?: 0L
    }

    override fun getItemPosition(item: Any): Int {
        (item as? Fragment)?.arguments?.getLong("category_id")?.let {
            // Linear scan; with duplicate ids the lowest index wins.
            for (i in 0 until mList.size) {
                if (getItemId(i) == it) {
                    return i
                }
            }
        }
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mList.getOrNull(position)?.name ?: ""
    }

}
