/*
 * Supplies one ManageCircleContentFragment per circle board as a tabbed page, each built from the
 * shared circle detail and that board. Tags and keys join the board id with this adapter's
 * creation time, so a new adapter does not match fragments left in the FragmentManager by an
 * earlier one.
 */
package zjol.com.cn.topic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleDetailBean

import zjol.com.cn.tab_layout.TabPagerAdapter
import zjol.com.cn.topic.fragment.ManageCircleContentFragment

class ManageCircleContentPagerAdapter(
    fm: FragmentManager?,
    circlesBoardList: List<CircleBoardBean>,
    circleDetailBean: CircleDetailBean
) : TabPagerAdapter<CircleBoardBean>(fm, circlesBoardList) {

    val boardList = circlesBoardList
    val detailBean = circleDetailBean

    // 保证每次进入该页面都是一个新的fragment
    var createTime = System.currentTimeMillis()

    override fun getItemTag(position: Int): String {
        // An out-of-range position gives a null id, so the tag becomes "null" plus the time; id 5
        // with time 1000 gives "51000".
        val id = boardList.getOrNull(position)?.id
        return "$id$createTime"
    }

    override fun createFragment(t: CircleBoardBean): Fragment {
        return ManageCircleContentFragment(detailBean, t)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return boardList.getOrNull(position)?.name
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE tells the pager that no page keeps its position, so every page is
        // destroyed and recreated on a data change.
        return POSITION_NONE;
    }

    /**
     * Must produce the same key as getItemTag for the same board.
     */
    override fun getKey(t: CircleBoardBean?): String {
        val id = t?.id
        return "$id$createTime"
    }

}
