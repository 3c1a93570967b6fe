/*
 * Creates one fragment per child channel for the channel pager and gives each page a title and a
 * tag built from that channel's fields.
 */
package zjol.com.cn.news.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import cn.com.jalvimex.biz.core.ui.fragment.BrowserFragment

import com.selrovel.core.model.TabBean

import zjol.com.cn.news.common.fragment.DoubleColumnChannelFragment
import zjol.com.cn.news.common.fragment.LatestVideoFragment
import zjol.com.cn.news.common.fragment.NewsFragment
import zjol.com.cn.tab_layout.TabPagerAdapter

class VideoChannelPagerAdapter(
    fm: FragmentManager?,
    channelList: List<TabBean>
) : TabPagerAdapter<TabBean>(fm, channelList) {

    override fun createFragment(channelBean: TabBean): Fragment {
        // nav_kind 1 always yields a browser page whatever its nav_type; otherwise "recommend",
        // "video_latest" and any other type map to the double-column, latest-video and news
        // fragments.
        return when (channelBean.nav_kind) {
            1 -> BrowserFragment.newInstance(channelBean, true)

            else -> when (channelBean.nav_type) {
                "recommend" -> DoubleColumnChannelFragment.createFragment(channelBean)
                "video_latest" -> LatestVideoFragment.newInstance(channelBean)
                else -> NewsFragment.newInstance(channelBean)
            }
        }
    }

    override fun getKey(channel: TabBean): String {
        // The key joins nav_parameter, name and nav_type, so two channels that share all three get
        // the same key.
        return channel.nav_parameter + channel.name + channel.nav_type
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items?.getOrNull(position)?.name
    }

    override fun getItemTag(position: Int): String? {
        // Builds the same joined string as getKey, and returns null for an out-of-range position.
        return items.getOrNull(position)?.run {
            nav_parameter + name + nav_type
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the ViewPager treat every page as changed on each
        // notifyDataSetChanged, so pages are removed and rebuilt.
        return PagerAdapter.POSITION_NONE
    }
}
