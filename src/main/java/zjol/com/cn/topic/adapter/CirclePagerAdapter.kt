/*
 * Tab pager adapter that creates one CircleBoardFragment per board. Each fragment gets the
 * circle-wide settings plus the board's id and show_style. Tags and keys join the board id with
 * this adapter's creation time, so a newly built adapter never reuses an older adapter's tags.
 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged.
 */
package zjol.com.cn.topic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import cn.com.jalvimex.biz.core.model.CircleBoardBean

import zjol.com.cn.tab_layout.TabPagerAdapter
import zjol.com.cn.topic.fragment.CircleBoardFragment

class CirclePagerAdapter(
    fm: FragmentManager?,
    val circlesBoardList: MutableList<CircleBoardBean>,
    val circleId: Long?,
    val sortType: Int?,
    val contentName: String?,
    val hasBoard: Boolean?
) : TabPagerAdapter<CircleBoardBean>(fm, circlesBoardList) {

    /**
     * Example: board id 5 with creation time T gives the tag "5" followed by T. A missing board or
     * a null id gives "null" followed by T.
     */
    private var createTime = System.currentTimeMillis()

    override fun getItemTag(position: Int): String {
        val boards = circlesBoardList.getOrNull(position)
        return "${boards?.id}$createTime"
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return circlesBoardList.getOrNull(position)?.name
    }

    override fun createFragment(circleBoardBean: CircleBoardBean): Fragment {
        return CircleBoardFragment.create(
            circleId,
            sortType,
            contentName,
            hasBoard,
            circleBoardBean.id,
            circleBoardBean.show_style
        )
    }

    override fun getKey(bean: CircleBoardBean?): String {
        return "${bean?.id}$createTime"
    }
}
