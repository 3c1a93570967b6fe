/*
 * Serves a ready-made list of fragments to a tabbed pager, using each index as the page id and
 * titling the first tab with the news string and every later tab with the life string.
 */
package zjol.com.cn.news.home.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import zjol.com.cn.news.R
import zjol.com.cn.tab_layout.TabFragmentPagerAdapter

class HomeContainerPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>
)
    : TabFragmentPagerAdapter<Fragment>(fragmentManager, fragments) {

    companion object {

        /**
         * 默认
         */
        @Deprecated("")
        const val TYPE_DEFAULT = 0
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids depend only on position, so putting a different fragment at an index does not change
        // that page's id.
        return position.toLong()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0)
            context.getString(R.string.module_news_primary_tab_news)
        else context.getString(R.string.module_news_primary_tab_life)
    }
}
