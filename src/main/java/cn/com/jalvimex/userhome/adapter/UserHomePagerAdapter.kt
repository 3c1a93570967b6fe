/*
 * Supplies the user-home tab pages: each TabBean in mTabList maps to a fragment chosen by its id,
 * and tags and keys join that id with the adapter's creation time. Titles come from the tab names,
 * which updateTabNames rewrites in place.
 */
package cn.com.jalvimex.userhome.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.com.jalvimex.userhome.fragment.UserDynamicsFragment
import cn.com.jalvimex.userhome.fragment.UserReportFragment
import cn.com.jalvimex.userhome.fragment.UserWorksFragment
import com.selrovel.core.model.TabBean
import zjol.com.cn.tab_layout.TabPagerAdapter

class UserHomePagerAdapter(
    fm: FragmentManager,
    var mTabList: MutableList<TabBean>,
    val mAccountId: String
) : TabPagerAdapter<TabBean>(fm, mTabList) {


    /**
     * Appending this timestamp makes tags and keys from two adapter instances differ, even for the
     * same tab id.
     */
    private val createTime = System.currentTimeMillis()

    override fun getItemTag(position: Int): String {
        // Example: id 2 with createTime 1000 gives "21000". An out-of-range position or a null id
        // gives "".
        return mTabList.getOrNull(position)?.id?.let { it.toString() + createTime } ?: ""
    }

    override fun createFragment(tabBean: TabBean): Fragment {
        // Id 1 gives the report page and id 2 the dynamics page. Any other id, null included,
        // gives the works page.
        return if (tabBean.id == 1L) {
            UserReportFragment.create(mAccountId)
        } else if (tabBean.id == 2L) {
            UserDynamicsFragment.newInstance(mAccountId)
        } else {
            UserWorksFragment.newInstance(mAccountId)
        }
    }

    override fun getCount(): Int {
        return mTabList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mTabList.getOrNull(position)?.name ?: ""
    }

    override fun getKey(tabBean: TabBean): String {
        // A null id yields "null" followed by the time, for example "null1000".
        return tabBean.id?.toString() + createTime
    }

    fun updateTabNames( worksCount: String, reportCount: String, dynamicCount: String) {
         // Names are written by list position 0, 1 and 2, not by id, and positions beyond the list
         // are skipped.
         mTabList.firstOrNull() ?.name =  worksCount
        mTabList.getOrNull(1) ?.name =  reportCount
        mTabList.getOrNull(2)?.name = dynamicCount
    }



}
