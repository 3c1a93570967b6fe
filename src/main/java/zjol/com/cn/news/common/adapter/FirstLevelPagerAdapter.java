/*
 * Picks one fragment per TabBean for a tab pager: a tab whose nav kind is 1 gets a
 * BrowserFragment, and every other tab gets a NewsFragment. Item ids come from a 64-bit
 * MurmurHash2 of the tab's own fields, not its position. The pager title is the tab's name.
 */
package zjol.com.cn.news.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.ui.fragment.BrowserFragment;

import com.selrovel.core.model.TabBean;

import java.util.List;

import org.apache.commons.codec.digest.MurmurHash2;

import zjol.com.cn.news.common.fragment.NewsFragment;
import zjol.com.cn.tab_layout.TabFragmentPagerAdapter;

public class FirstLevelPagerAdapter extends TabFragmentPagerAdapter<TabBean> {
    public FirstLevelPagerAdapter(FragmentManager fm, List<TabBean> list) {
        super(fm, list);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TabBean bean = mList.get(position);
        // The null test must come first because the == 1 comparison unboxes the value and would
        // throw on null. A tab with no nav kind falls through to the news fragment.
        if (bean.getNav_kind() != null && bean.getNav_kind() == 1) {
            return BrowserFragment.newInstance(bean);
        } else {
            return NewsFragment.newInstance(bean);
        }
    }

    @Override
    public long getItemId(int position) {
        TabBean bean = mList.get(position);
        // The parameter, name and type are joined as text before hashing, so two tabs with the
        // same three values share an id even at different positions.
        return MurmurHash2.hash64(bean.getNav_parameter() + bean.getName() + bean.getNav_type());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }
}
