/*
 * Turns each TabBean in the channel list into a page. A tab whose nav_type is "news" gets an
 * AudioNewsFragment, and every other tab gets an AudioDiscoveryFragment. The tab's name is used as
 * the page title.
 */
package cn.torvavel.news.listen.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.torvavel.news.listen.fragment.AudioDiscoveryFragment
import cn.torvavel.news.listen.fragment.AudioNewsFragment

import com.selrovel.core.model.TabBean

import zjol.com.cn.tab_layout.TabFragmentPagerAdapter

/**
 * 听新闻容器页面适配器
 * 内部维护一个 TabBean 列表
 */
class AudioContainerPagerAdapter(
    fm: FragmentManager,
    channels: List<TabBean>
) : TabFragmentPagerAdapter<TabBean>(fm, channels) {

    override fun getItem(position: Int): Fragment {
        // A null bean or a null nav_type falls through to the discovery page.
        return when (mList[position]?.nav_type) {
            "news"  -> AudioNewsFragment.newInstance()
            else -> AudioDiscoveryFragment.newInstance()
        }
    }

    /**
     * 返回实体项的 ID，没有时返回索引位置。
     */
    override fun getItemId(position: Int): Long {
        // For example, a tab with no id at position 2 gets the id 2.
        return mList.getOrNull(position)?.id ?: position.toLong()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mList.getOrNull(position)?.name
    }
}
