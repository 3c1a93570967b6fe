/*
 * Feeds ColumnCategoryBean items to a tabbed view pager, creating one ColumnManageFragment per
 * category, with tags and keys built from the id and name.
 */
package zjol.com.cn.news.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import zjol.com.cn.news.home.bean.ColumnCategoryBean
import zjol.com.cn.news.home.fragment.ColumnManageFragment
import zjol.com.cn.tab_layout.TabPagerAdapter

class ColumnManagePagerAdapter(fm: FragmentManager?, dataList: List<ColumnCategoryBean>) : TabPagerAdapter<ColumnCategoryBean>(fm, dataList) {
    override fun getItemTag(i: Int): String {
        val bean = items.getOrNull(i)
        // Joins the id text and the name. An index out of range, or null fields, yields the text
        // "null" in their place, for example "nullnull".
        return bean?.id.toString() + bean?.name
    }


    override fun createFragment(columnCategoryBean: ColumnCategoryBean): Fragment {
        return ColumnManageFragment.newInstance(columnCategoryBean)
    }

    override fun getKey(columnCategoryBean: ColumnCategoryBean): String {
        // Returns the id as text when it exists. Otherwise it returns the name, or "null" if the
        // name is also null.
        return columnCategoryBean.id?.let {
            return it.toString()
        } ?: "" + columnCategoryBean.name
    }

    /**
     * Returning POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the
     * pages are rebuilt.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items.getOrNull(position)?.name
    }
}
