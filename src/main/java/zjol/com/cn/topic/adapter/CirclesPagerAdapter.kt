/*
 * Shows circle boards as tab pages, one CirclesBoardFragment per board, each built from the shared
 * circlesData plus that board. Tab titles come from board names and page keys from board ids.
 */
package zjol.com.cn.topic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import cn.com.jalvimex.biz.core.model.CirclesBoardBean
import cn.com.jalvimex.biz.core.model.CirclesData
import zjol.com.cn.tab_layout.TabPagerAdapter
import zjol.com.cn.topic.fragment.CirclesBoardFragment

class CirclesPagerAdapter(
    manager: FragmentManager?,
    private val circlesBoardList: MutableList<CirclesBoardBean>,
    private var circlesData: CirclesData
) : TabPagerAdapter<CirclesBoardBean>(
    manager,
    circlesBoardList,
) {
    /**
     * Returns the same list this adapter keeps as a field, not a copy, so edits through it change
     * that list.
     */
    fun getCirclesBoardList(): MutableList<CirclesBoardBean> {
        return circlesBoardList
    }

    public override fun newFragment(circlesBoardBean: CirclesBoardBean): Fragment {
        return CirclesBoardFragment.newInstance(circlesData, circlesBoardBean)
    }

    public override fun toKey(data: CirclesBoardBean?): String {
        // A null board or null id turns into the string "null" as the key.
        return data?.id.toString()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return circlesBoardList[position].name
    }

    /**
     * 返回POSITION_NONE，数据变更后重新渲染所有页面
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getKey(position: Int): String {
        // Reads the id from loadView by position rather than from circlesBoardList, and a missing
        // entry gives "null" here as well.
        return loadView?.get(position)?.id.toString()
    }

}
