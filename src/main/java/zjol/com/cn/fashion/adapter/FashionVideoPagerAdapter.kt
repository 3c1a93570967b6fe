/*
 * Maps fashion tab channels to pages. The channel's nav_type picks each page's fragment, the key
 * identifies the channel, and the channel name gives the tab title.
 */
package zjol.com.cn.fashion.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrovel.core.model.TabBean
import zjol.com.cn.fashion.fragment.ChaoMingVideoFragment
import zjol.com.cn.fashion.fragment.FashionRankFragment
import zjol.com.cn.fashion.fragment.FashionSelectFragment
import zjol.com.cn.fashion.fragment.MatrixFragment
import zjol.com.cn.tab_layout.TabStatePagerAdapter

class FashionVideoPagerAdapter(fm: FragmentManager, channels: List<TabBean>) : TabStatePagerAdapter<TabBean>(fm, channels) {
    override fun createFragment(channel: TabBean): Fragment {
        // A null or unknown nav_type falls back to FashionSelectFragment; "rank" and "matrix"
        // pages are built without the channel.
        return when (channel.nav_type) {
            "rank" -> FashionRankFragment.create()
            "matrix" -> MatrixFragment.newInstance()
            "latest" -> ChaoMingVideoFragment.create(channel)
            else -> FashionSelectFragment.newInstance(channel)
        }
    }

    override fun getKey(channel: TabBean): String {
        // Joins id, name and nav_type, e.g. id 3, "Hot", "rank" gives "3Hotrank", so channels that
        // differ in any part get different keys.
        return channel.id.toString() + channel.name + channel.nav_type
    }

    override fun getItemPosition(any: Any): Int {
        // POSITION_NONE makes ViewPager treat every page as changed, so notifyDataSetChanged
        // rebuilds all pages.
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // An out-of-range position yields a null title instead of throwing.
        return items.getOrNull(position)?.name
    }

}
