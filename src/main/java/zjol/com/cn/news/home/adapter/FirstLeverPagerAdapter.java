/*
 * Supplies the tab pager with one fragment per TabBean and builds a string key for each tab.
 * createFragment picks the fragment type from the bean's fields. The two key methods build the
 * same string, so looking a tab up by position or by bean gives an equal key.
 */
package zjol.com.cn.news.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.ui.fragment.BrowserFragment;

import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.news.common.fragment.LiveFragment;
import zjol.com.cn.news.common.fragment.NewsFragment;
import zjol.com.cn.tab_layout.TabPagerAdapter;

public class FirstLeverPagerAdapter extends TabPagerAdapter<TabBean> {

    public FirstLeverPagerAdapter(FragmentManager fm, @NonNull List<TabBean> tabs) {
        super(fm, tabs);
    }

    @Override
    protected String getPositionKey(int position) {
        TabBean bean = tabs.get(position);
        // Concatenation writes null parts as "null"; for example parameter "12", name "Local" and
        // type "news" give "12Localnews".
        return bean.getNav_parameter() + bean.getName() + bean.getNav_type();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed, so pages are recreated
        // whenever the data set is updated.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    @Override
    public Fragment createFragment(TabBean bean) {
        // Null is checked first because comparing the boxed value with 1 unboxes it. A nav_kind of
        // 1 takes priority over the nav_type check.
        if (bean.getNav_kind() != null && bean.getNav_kind() == 1) {
            return BrowserFragment.fragment(bean);
        } else if (TextUtils.equals(bean.getNav_type(), "live")) {
            return LiveFragment.fragment(bean);
        } else {
            return NewsFragment.fragment(bean);
        }
    }

    @Override
    public String getBeanKey(TabBean bean) {
        return bean.getNav_parameter() + bean.getName() + bean.getNav_type();
    }
}
