/*
 * Supplies a tabbed pager with one page per tab: tabs whose nav_kind is 1 get a BrowserFragment
 * and all others a NewsFragment, each titled by the tab's name.
 */
package zjol.com.cn.news.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.com.jalvimex.biz.core.ui.fragment.BrowserFragment
import com.selrovel.core.model.TabBean
import org.apache.commons.codec.digest.MurmurHash2
import zjol.com.cn.news.common.fragment.NewsFragment
import zjol.com.cn.tab_layout.TabFragmentPagerAdapter

class CityPagerAdapter(fm: FragmentManager, tabList: List<TabBean>) : TabFragmentPagerAdapter<TabBean>(fm, tabList) {

    /**
     * Fixed when the adapter is built and mixed into every item id, so two adapters over identical
     * tabs give different ids unless built in the same millisecond.
     */
    private var creationTime: Long = System.currentTimeMillis()

    override fun getItem(position: Int): Fragment {
        val tabBean = mList[position]
        if (tabBean?.nav_kind == 1) return BrowserFragment.newInstance(tabBean)
        return NewsFragment.newInstance(tabBean!!)
    }

    override fun getItemId(position: Int): Long {
        val bean = mList[position]
        // A null bean or field becomes the text null in the template, so it still hashes to a
        // stable value.
        return MurmurHash2.hash64("${bean?.nav_parameter}${bean?.name}${bean?.nav_type}$creationTime")
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mList.getOrNull(position)?.name
    }

}
