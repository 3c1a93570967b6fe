/*
 * Pages a topic label's groups as tabs, creating a NormalTopicListFragment for each group from the
 * label and the group id. Tag and key are both the group id as text, so they match for the same
 * group.
 */
package zjol.com.cn.topic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.com.jalvimex.biz.core.model.TopicLabelBean

import zjol.com.cn.tab_layout.TabPagerAdapter
import zjol.com.cn.topic.bean.NormalTopicGroupBean
import zjol.com.cn.topic.fragment.NormalTopicListFragment

class NormalTopicPagerAdapter(
    fm: FragmentManager,
    topicLabelBean: TopicLabelBean,
    groupList: List<NormalTopicGroupBean>
) : TabPagerAdapter<NormalTopicGroupBean>(fm, groupList) {

    var topicLabel = topicLabelBean

    var groupList = groupList

    /**
     * Reads the groupList property rather than the list given to the base class, so reassigning
     * the property changes the page count.
     */
    override fun getCount(): Int {
        return groupList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return groupList.getOrNull(position)?.name
    }

    override fun getItemTag(position: Int): String {
        // An out-of-range position yields the text "null".
        return groupList.getOrNull(position)?.id.toString()
    }

    override fun createFragment(normalTopicGroupBean: NormalTopicGroupBean): Fragment {
        return NormalTopicListFragment.createFragment(topicLabel, normalTopicGroupBean.id)
    }

    override fun getKey(normalTopicGroupBean: NormalTopicGroupBean): String {
        return normalTopicGroupBean.id.toString()
    }


}
