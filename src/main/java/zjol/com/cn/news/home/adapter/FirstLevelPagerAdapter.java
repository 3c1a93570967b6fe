/*
 * Supplies the pages of a tabbed pager built from a list of TabBean, creating one fragment for
 * each tab. A tab whose nav_kind is 1 gets a BrowserFragment, and every other tab gets a
 * NewsFragment. The tag and the key are the same string: nav_parameter, then name, then nav_type,
 * joined together. getItemPosition always returns POSITION_NONE, so after a data change the pager
 * drops each existing page and asks for it again.
 */
package zjol.com.cn.news.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.ui.fragment.BrowserFragment;

import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.news.common.fragment.NewsFragment;
import zjol.com.cn.tab_layout.TabPagerAdapter;

//一级频道，二级频道 viewpager适配器
public class FirstLevelPagerAdapter extends TabPagerAdapter<TabBean> {


    public FirstLevelPagerAdapter(FragmentManager fm, List<TabBean> data) {
        super(fm, data);
    }

    @Override
    public String getItemTag(int position) {
        TabBean bean = items.get(position);
        // For example, parameter "12", name "Local" and type "news" give "12Localnews". A null
        // part is written as "null". This must stay identical to getKey.
        return bean.getNav_parameter() + bean.getName() + bean.getNav_type();
    }

    @Override
    public Fragment createFragment(TabBean tabBean) {
        // getNav_kind is compared against null before "== 1" unboxes it. Without this check, a tab
        // with no nav_kind would throw a NullPointerException instead of falling through to
        // NewsFragment.
        if (tabBean.getNav_kind() != null && tabBean.getNav_kind() == 1) {
            return BrowserFragment.newInstance(tabBean, false);
        } else {
            return NewsFragment.newInstance(tabBean);
        }

    }

    @Override
    public String getKey(TabBean tabBean) {
        return tabBean.getNav_parameter() + tabBean.getName() + tabBean.getNav_type();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged rebuilds pages even
        // when only the tab order or the content changed.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }
}
