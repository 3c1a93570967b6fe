/*
 * Maps each tab of the collection screen to its page. It overrides getKey to turn a tab's id into
 * a string, createFragment to build that tab's fragment, and getPageTitle to supply tab labels.
 * Because getItemPosition always returns POSITION_NONE, a data-set change makes the pager discard
 * and rebuild its pages.
 */
package zjol.com.cn.news.other.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrovel.core.model.TabBean
import zjol.com.cn.news.other.fragment.MyCollectAudioFragment
import zjol.com.cn.news.other.fragment.MyCollectFashionFragment
import zjol.com.cn.news.other.fragment.MyCollectNewsFragment
import zjol.com.cn.news.other.fragment.MyCollectNewspaperFragment
import zjol.com.cn.news.other.fragment.MyCollectTopicFragment
import zjol.com.cn.tab_layout.TabStatePagerAdapter

class MyCollectPagerAdapter(fm: FragmentManager, channels: List<TabBean>) : TabStatePagerAdapter<TabBean>(fm, channels) {

    override fun getKey(channel: TabBean): String {
        return (channel.id ?: "").toString()
    }

    /**
     * Ids 0 and 4 both open MyCollectNewsFragment and differ only in the first argument (0 versus
     * 5) and the label. Any unknown id falls back to the id 0 page.
     */
    override fun createFragment(channel: TabBean): Fragment =
        when (channel.id) {
            0L -> MyCollectNewsFragment.newInstance(0, "收藏;新闻")
            1L -> MyCollectAudioFragment.create()
            2L -> MyCollectTopicFragment.newInstance()
            3L -> MyCollectFashionFragment.newInstance("收藏;小视频")
            4L -> MyCollectNewsFragment.newInstance(5, "收藏;短图文")
            5L -> MyCollectNewspaperFragment.newInstance()
            else -> MyCollectNewsFragment.newInstance(0, "收藏;新闻")
        }


    /**
     * An out-of-range position or a null item list yields a null title instead of throwing.
     */
    override fun getPageTitle(position: Int): CharSequence? = items?.getOrNull(position)?.name

    override fun getItemPosition(any: Any): Int = POSITION_NONE

}
