/*
 * Builds one tab fragment per TabBean and picks the fragment class from the bean's nav_type. Each
 * tab gets a string key and a title taken from the same bean.
 */
package zjol.com.cn.tianmu.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.tab_layout.TabPagerAdapter;
import zjol.com.cn.tianmu.fragment.TianMuImageTextFragment;
import zjol.com.cn.tianmu.fragment.TianMuRankFragment;
import zjol.com.cn.tianmu.fragment.TianMuVideoFragment;

/**
 * 容器框架FragmentPageAdapter
 */
public class TianMuContainerPageAdapter extends TabPagerAdapter<TabBean> {

    public TianMuContainerPageAdapter(FragmentManager fm, @NonNull List<TabBean> beans) {
        super(fm, beans);
    }


    @Override
    public Fragment createFragment(TabBean nav) {
        // TextUtils.equals accepts a null nav_type. "tuwen" opens the image-text fragment and
        // "bangdan" the rank fragment. Anything else, null included, opens the video fragment.
        if (TextUtils.equals(nav.getNav_type(), "tuwen")) {
            return TianMuImageTextFragment.newInstance(nav);
        } else if (TextUtils.equals(nav.getNav_type(), "bangdan")) {
            return TianMuRankFragment.newInstance(nav);
        } else {
            return TianMuVideoFragment.newInstance(nav);
        }
    }

    @Override
    public String getTabKey(TabBean nav) {
        // Concatenates three fields, and a null field becomes the text "null" inside the key.
        // getTabKeyAt builds the same string from dataList and must stay in step with this method.
        return nav.getNav_parameter() + nav.getName() + nav.getNav_type();
    }


    @Override
    protected String getTabKeyAt(int position) {
        TabBean bean = dataList.get(position);
        return bean.getNav_parameter() + bean.getName() + bean.getNav_type();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).getName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes ViewPager treat every existing page as gone after
        // notifyDataSetChanged, so pages are rebuilt whenever the tab list changes.
        return POSITION_NONE;
    }

}
