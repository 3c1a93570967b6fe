/*
 * Turns each top-level TabBean into a fragment by testing its nav_type and its child list in a
 * fixed order, and builds the tag and key that identify each page. Tabs of type "area" use the
 * bare nav_type as both tag and key, so every area tab shares the single identifier "area". All
 * other tabs use nav_parameter + name + nav_type. getItemPosition always returns POSITION_NONE, so
 * every page is recreated after a data change.
 */
package zjol.com.cn.news.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.ui.fragment.BrowserFragment;

import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.news.ai.fragment.AIFragment;
import zjol.com.cn.news.column.fragment.FollowedColumnContentFragment;
import zjol.com.cn.news.common.fragment.CityFragment;
import zjol.com.cn.news.common.fragment.FirstLevelFragment;
import zjol.com.cn.news.common.fragment.NewsFragment;
import zjol.com.cn.news.common.fragment.VideoChannelFragment;
import zjol.com.cn.news.reporterhelp.fragment.ReporterHelpHomeFragment;
import zjol.com.cn.tab_layout.TabPagerAdapter;

//上面一级tab layout
public class HomePagerAdapter extends TabPagerAdapter<TabBean> {


    public HomePagerAdapter(FragmentManager fm, @NonNull List<TabBean> data) {
        super(fm, data);
    }

    @Override
    public String getItemTag(int position) {
        TabBean bean = items.get(position);
        // An area tab named "Hangzhou" and one named "Ningbo" both get the tag "area", whatever
        // their name or parameter. TextUtils.equals returns false when nav_type is null, so such a
        // tab takes the concatenated branch.
        if (TextUtils.equals(bean.getNav_type(), "area")) {
            return bean.getNav_type();
        }else {

            return bean.getNav_parameter() + bean.getName() + bean.getNav_type();
        }
    }


    @Override
    public Fragment createFragment(TabBean tabBean) {
        // The order of these checks decides the fragment. The area, jizhebang and video types are
        // matched before the child check, so they keep their own fragment even if they have
        // children. The ai and followed types are tested after it, so an ai tab with a non-empty
        // child list becomes a FirstLevelFragment.
        if (TextUtils.equals(tabBean.getNav_type(), "area")) {
            return CityFragment.newInstance(tabBean);
        } else if (TextUtils.equals(tabBean.getNav_type(), "jizhebang")) {
            return ReporterHelpHomeFragment.newInstance(tabBean);
        } else if (TextUtils.equals(tabBean.getNav_type(), "video")) {
            return VideoChannelFragment.newInstance(tabBean);
        } else  if(tabBean.getChild()!=null&&tabBean.getChild().isEmpty()==false){
            return FirstLevelFragment.newInstance(tabBean);
        }
        else if(TextUtils.equals(tabBean.getNav_type(), "ai")){
            return AIFragment.newInstance(tabBean);
        }else if(TextUtils.equals(tabBean.getNav_type(), "followed")){
            return FollowedColumnContentFragment.newInstance(tabBean);
        }
        else {
            // This branch is reached by any remaining type, including a null nav_type. The null
            // guard keeps an absent nav_kind from being unboxed, which would throw.
            if (tabBean.getNav_kind() != null && tabBean.getNav_kind() == 1) {
                return BrowserFragment.newInstance(tabBean, false);
            } else {
                return NewsFragment.newInstance(tabBean);
            }

        }
    }

    @Override
    public String getKey(TabBean tabBean) {
        // Must give the same result as getItemTag for the same tab, so that "area" tabs collapse
        // to one key here too.
        if (TextUtils.equals(tabBean.getNav_type(), "area")) {
            return tabBean.getNav_type();
        }else {

            return tabBean.getNav_parameter() + tabBean.getName() + tabBean.getNav_type();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager discard and recreate each page whenever the
        // adapter is notified of a change.
        return POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }

}
