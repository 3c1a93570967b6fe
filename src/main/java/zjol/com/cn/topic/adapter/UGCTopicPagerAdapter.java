/*
 * Supplies one UGCTopicListFragment per TabBean, all sharing the adapter's TopicLabelBean. The
 * tab's id string serves as both the fragment tag and the cache key, and the tab's name as the
 * page title; a null id maps to the empty string in both.
 */
package zjol.com.cn.topic.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import com.selrovel.core.model.TabBean;

import java.util.List;
import java.util.Objects;

import zjol.com.cn.tab_layout.TabPagerAdapter;
import zjol.com.cn.topic.fragment.UGCTopicListFragment;

public class UGCTopicPagerAdapter extends TabPagerAdapter<TabBean> {

    public List<TabBean> tabs;

    public TopicLabelBean topicLabel;

    public UGCTopicPagerAdapter(FragmentManager fm, TopicLabelBean topicLabel, List<TabBean> tabs) {
        super(fm, tabs);
        this.topicLabel = topicLabel;
        // tabs and the inherited items hold the same list reference, so the count and titles stay
        // in step with tag lookups.
        this.tabs = tabs;
    }

    @Override
    public String getItemTag(int position) {
        TabBean tabBean = items.get(position);
        return tabBean.getId() != null ? tabBean.getId().toString() : "";
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    @Override
    public Fragment createFragment(TabBean key) {
        // Example: id 0 named 最热 gives type 0, id 0 with any other name gives type 2, and a null
        // or nonzero id gives type 1.
        if (Objects.equals(key.getId(), 0L)) {
            int type = TextUtils.equals(key.getName(), "最热") ? 0 : 2;
            return UGCTopicListFragment.newInstance(topicLabel, type);
        } else {
            return UGCTopicListFragment.newInstance(topicLabel, 1);
        }
    }

    @Override
    public String getKey(TabBean key) {
        return key.getId() != null ? key.getId().toString() : "";
    }
}
