package zjol.com.cn.fashion.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.com.jalvimex.biz.core.ui.fragment.BrowserFragment
import com.selrovel.core.model.TabBean
import zjol.com.cn.tab_layout.TabStatePagerAdapter

/**
 * 潮鸣号榜单：each tab carries its rank page URL in nav_parameter and shows it in a browser page.
 */
class FashionRankAdapter(fm: FragmentManager, tabs: List<TabBean>) : TabStatePagerAdapter<TabBean>(fm, tabs) {

    override fun createFragment(tab: TabBean): Fragment {
        return BrowserFragment.newInstance(tab)
    }

    override fun getKey(tab: TabBean): String {
        return tab.id.toString() + tab.nav_parameter
    }

    override fun getPageTitle(position: Int): CharSequence? = items.getOrNull(position)?.name
}
