/*
 * Supplies one fragment per channel tab for a pager and chooses the fragment class by the tab's
 * nav_type: english, live and link get their own fragments, and any other value falls back to a
 * news fragment. Page and tab tags are built the same way, by concatenating nav_parameter, name
 * and nav_type.
 */
package zjol.com.cn.news.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.BrowserFragment;

import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.news.common.fragment.EnglishFragment;
import zjol.com.cn.news.common.fragment.LiveFragment;
import zjol.com.cn.news.common.fragment.NewsFragment;
import zjol.com.cn.tab_layout.TabPagerAdapter;

/**
 * 描述: 首页本地内容适配器
 */
public class HomeLocalPagerAdapter extends TabPagerAdapter<TabBean> {

    public HomeLocalPagerAdapter(FragmentManager fm, @NonNull List<TabBean> data) {
        super(fm, data);

    }

    @Override
    protected String getPageTag(int position) {
        TabBean tabBean = dataList.get(position);
        // The parts are joined with no separator, so parameter "12", name "Local" and type "news"
        // give "12Localnews"; a null part becomes the text "null".
        return tabBean.getNav_parameter() + tabBean.getName() + tabBean.getNav_type();
    }

    @Override
    public Fragment createFragment(TabBean tabBean) {
        // TextUtils.equals handles null, so a tab with no nav_type falls through to NewsFragment.
        if (TextUtils.equals(tabBean.getNav_type(), "english")) {
            return EnglishFragment.fragment(tabBean);
        } else if (TextUtils.equals(tabBean.getNav_type(), "live")) {
            return LiveFragment.fragment(tabBean);

        } else if (TextUtils.equals(tabBean.getNav_type(), "link")) {
            return BrowserFragment.fragment(tabBean);
        } else {
            return NewsFragment.fragment(tabBean);
        }
    }

    @Override
    public String getTabTag(TabBean tabBean) {
        return tabBean.getNav_parameter() + tabBean.getName() + tabBean.getNav_type();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager treat each existing page as
        // removed when the data set changes, so its fragments are rebuilt from the current list.
        return POSITION_NONE;
    }
}
