/*
 * Supplies one page fragment per search category tab, picking the fragment class from the tab id
 * read as a SearchType. It passes on the keyword and the optional circle or reporter scope given
 * at construction. Tags and keys both join the tab id and name.
 */
package com.selrovel.daily.search.result.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.selrovel.core.model.TabBean
import com.selrovel.daily.search.result.fragment.SearchAIFragment
import com.selrovel.daily.search.result.fragment.SearchCommonContainerFragment
import com.selrovel.daily.search.result.fragment.SearchCommonFragment
import com.selrovel.daily.search.result.fragment.SearchReportFragment
import com.selrovel.daily.search.result.fragment.SearchReporterFragment
import com.selrovel.daily.search.result.fragment.SearchServiceFragment
import com.selrovel.daily.search.result.fragment.SearchShortVideoFragment
import com.selrovel.daily.search.result.fragment.SearchTideCircleFragment
import com.selrovel.daily.search.result.fragment.SearchTopicFragment
import com.selrovel.daily.search.result.fragment.SearchUserFragment

import zjol.com.cn.tab_layout.TabPagerAdapter
import cn.com.jalvimex.biz.core.model.type.SearchType

/**
 * 分类适配器
 */
class SearchTypeAdapter(
    fm: FragmentManager,
    channels: MutableList<TabBean>,
    val mKeyword: String? = null,
    val mCircleId: Long? = null,
    val mReporterId: String? = null,
    val mReporterName: String? = null
) : TabPagerAdapter<TabBean>(fm, channels) {

    /**
     * Joins id and name with no separator; for example, id 3 and name "News" give "3News", the
     * same string getKey builds. An index outside items throws here, unlike getPageTitle.
     */
    override fun getItemTag(position: Int): String {
        return items[position].let { "${it.id}${it.name}" }
    }

    override fun createFragment(tabBean: TabBean): Fragment {
        // A null id falls back to SearchType.ALL, which uses the common result page.
        val tabType = tabBean.id?.toInt() ?: SearchType.ALL
        val name = tabBean.name
        val channel = tabType
        val keyword = mKeyword
        val kind = tabBean.nav_kind
        return when (tabType) {
            SearchType.AUTHOR, SearchType.ALL, SearchType.SHORT_NEWS, SearchType.LONG_NEWS -> {
                // The circle id is passed only for SHORT_NEWS and LONG_NEWS tabs, and only when it
                // is above zero. For example, the ALL tab or a circle id of 0 passes null.
                SearchCommonFragment.create(
                    name,
                    channel,
                    keyword,
                    kind,
                    mCircleId.takeIf { it != null && it > 0 && (tabType == SearchType.SHORT_NEWS || tabType == SearchType.LONG_NEWS) }
                )
            }

            SearchType.SHORT_VIDEO -> {//短视频
                // Short video takes the circle id whenever it is above zero, with no tab type
                // check.
                SearchShortVideoFragment.create(
                    tabBean.name,
                    keyword,
                    mCircleId.takeIf { it != null && it > 0 }
                )
            }

            // Both types get the user page and differ only in the nav_kind passed to it.
            SearchType.CHAO_MING, SearchType.USER -> {//用户
                SearchUserFragment.newInstance(keyword, tabBean.nav_kind)
            }

            SearchType.UGC_TOPIC, SearchType.NORMAL_TOPIC -> {//话题
                SearchTopicFragment.newInstance(keyword, tabBean.nav_kind)
            }

            SearchType.REPORTER_HELP -> {//报告
                SearchReportFragment.newInstance(keyword)
            }

            SearchType.SERVICE -> {//服务
                SearchServiceFragment.newInstance(tabBean.name, keyword)
            }

            SearchType.AI_OFFICIAL -> {//AI
                SearchAIFragment.newInstance(keyword)
            }

            SearchType.TIDE_CIRCLE -> {//潮部落
                SearchTideCircleFragment.newInstance(keyword)
            }

            SearchType.REPORTER -> {//记者
                SearchReporterFragment.newInstance(keyword)
            }

            else -> {
                // For unlisted ids, a null or empty reporter id gives the container page.
                // Otherwise the common page is scoped to that reporter, and no circle id is
                // passed.
                if (mReporterId.isNullOrEmpty()) {
                    SearchCommonContainerFragment.newInstance(name, channel, keyword, kind)
                } else {
                    SearchCommonFragment.create(
                        name, channel, keyword, kind, null,
                        mReporterId,
                        mReporterName
                    )
                }
            }
        }
    }

    override fun getKey(tabBean: TabBean): String {
        return "${tabBean.id}${tabBean.name}"
    }

    /**
     * Returns null rather than throwing for a position outside the tab list.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return items.getOrNull(position)?.name
    }
}
