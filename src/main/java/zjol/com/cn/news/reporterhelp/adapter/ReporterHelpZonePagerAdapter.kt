/*
 * Picks the fragment for each ViewPager tab from its position and mBizType. The tab count and
 * titles come from mTitles.
 */
package zjol.com.cn.news.reporterhelp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import zjol.com.cn.news.reporterhelp.fragment.RelatedArticleListFragment
import zjol.com.cn.news.reporterhelp.fragment.ReportContainerFragment
import zjol.com.cn.news.reporterhelp.fragment.ReporterContainerFragment
import zjol.com.cn.news.reporterhelp.fragment.ReporterListFragment

class ReporterHelpZonePagerAdapter(fm: FragmentManager, private val mTitles: List<String>, private val mBizType: Int, private val mTag: String? = null) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int = mTitles.size

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Tab 0: biz type 4 shows reporter list type 3, and any other type shows a report
            // container for that type.
            0 -> if (mBizType == 4) {
                ReporterListFragment.newInstance(3)
            } else {
                ReportContainerFragment.newInstance(mBizType)
            }
            // Tab 1: type 2 shows reporter list type 1, type 3 shows a reporter container keyed by
            // mTag, and other types show related articles; tabs after 1 also show related
            // articles.
            1 -> when (mBizType) {
                2 -> ReporterListFragment.newInstance(1)
                3 -> ReporterContainerFragment.newInstance(mTag)
                else -> RelatedArticleListFragment.newInstance(mBizType)
            }
            else -> RelatedArticleListFragment.newInstance(mBizType)
        }
    }

    override fun getPageTitle(position: Int) = mTitles.getOrNull(position)

    /**
     * POSITION_NONE makes the pager redo its pages on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
