/*
 * Pager adapter that turns each ColumnCategoryBean in the list into a ColumnManageFragment page
 * titled with the category's name.
 */
package zjol.com.cn.news.column.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.apache.commons.codec.digest.MurmurHash2
import zjol.com.cn.news.column.fragment.ColumnManageFragment
import zjol.com.cn.news.home.bean.ColumnCategoryBean
import zjol.com.cn.tab_layout.TabFragmentPagerAdapter

class ColumnManagePagerAdapter(fm: FragmentManager, dataList: MutableList<ColumnCategoryBean>) :
    TabFragmentPagerAdapter<ColumnCategoryBean>(fm, dataList) {

    override fun getItem(position: Int): Fragment {
        // The !! throws if the entry at this position is null.
        return ColumnManageFragment.newInstance(mList[position]!!)
    }

    override fun getItemId(position: Int): Long {
        val item = mList.getOrNull(position)
        // The id is a 64-bit MurmurHash2 of the id and name joined as text, so it follows the
        // category's content rather than its position; a missing item hashes the string
        // "nullnull".
        return MurmurHash2.hash64("${item?.id}${item?.name}")
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mList.getOrNull(position)?.name
    }


}
