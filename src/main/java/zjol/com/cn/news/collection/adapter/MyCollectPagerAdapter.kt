/*
 * Builds the pages of the collection screen, one fragment per TabBean in mList, choosing the
 * fragment by the tab's id rather than its position. getItemId returns that same id and
 * getPageTitle the tab's name, and both give a fallback for out-of-range positions.
 */
package zjol.com.cn.news.collection.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrovel.core.model.TabBean
import zjol.com.cn.news.collection.fragment.MyCollectAudioFragment
import zjol.com.cn.news.collection.fragment.MyCollectFashionFragment
import zjol.com.cn.news.collection.fragment.MyCollectNewsFragment
import zjol.com.cn.news.collection.fragment.MyCollectNewspaperFragment
import zjol.com.cn.news.collection.fragment.MyCollectTopicFragment
import zjol.com.cn.tab_layout.TabFragmentPagerAdapter

/**
 * 栏目适配器
 *
 */
class MyCollectPagerAdapter(
    fm: FragmentManager, channels: @JvmSuppressWildcards MutableList<TabBean?>
) : TabFragmentPagerAdapter<TabBean>(
    fm, channels
) {

    /**
     * Ids 1 and 2 both open MyCollectAudioFragment, with 7 and 8; 3 opens topics; 4 fashion; 5
     * news with 5; 6 newspapers; any other id, including a null tab or id, gets news with 0.
     */
    override fun getItem(position: Int): Fragment {
        val tabId = mList[position]?.id
        return when {
            tabId == (1).toLong() -> {
                MyCollectAudioFragment.newInstance(7)
            }
            tabId == (2).toLong() -> {
                MyCollectAudioFragment.newInstance(8)
            }
            tabId == (3).toLong() -> {
                MyCollectTopicFragment.newInstance()
            }
            tabId == (4).toLong() -> {
                //视频
                MyCollectFashionFragment.newInstance("收藏;小视频")
            }
            tabId == (5).toLong() -> {
                MyCollectNewsFragment.newInstance(5, "收藏;短图文")
            }
            tabId == (6).toLong() -> {
                //报纸
                MyCollectNewspaperFragment.newInstance()

            }
            else -> {
                //其他
                MyCollectNewsFragment.newInstance(0, "收藏;新闻")
            }

        }
    }

    override fun getItemId(position: Int): Long {
        // For position 2 holding a tab with id 6 this returns 6, while a missing tab or a null id
        // falls back to 2.
        return mList.getOrNull(position)?.id ?: position.toLong()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mList.getOrNull(position)?.name;
    }
}
