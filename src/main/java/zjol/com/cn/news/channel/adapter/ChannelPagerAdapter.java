/*
 * Turns a list of TabBean into pager pages, one fragment per tab. Tab names serve as page titles.
 * getTabId, isTabChanged and getTabKey give the base adapter an identity and change test for each
 * tab. createFragment picks a browser page for "link" tabs and a news list for every other tab.
 * Returning POSITION_NONE makes every page be rebuilt on a data change. The two dispatch helpers
 * visit each page's fragment through getItem, forwarding activity results or a visibility hint.
 */
package zjol.com.cn.news.channel.adapter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.BrowserFragment;

import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.fashion.adapter.TabStatePagerAdapter;
import zjol.com.cn.news.common.fragment.NewsFragment;

public class ChannelPagerAdapter extends TabStatePagerAdapter<TabBean> {

    public ChannelPagerAdapter(FragmentManager fragmentManager, @NonNull List<TabBean> beans) {
        super(fragmentManager, beans);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).getName();
    }

    @Override
    protected long getTabId(TabBean tabBean) {
        // The id is cut to an int before being widened to long, so the tab's identity keeps only
        // its int value.
        return tabBean.getId().intValue();
    }

    @Override
    protected boolean isTabChanged(TabBean oldData, TabBean newData) {
        return !TextUtils.equals(oldData.getName(), newData.getName());
    }

    @Override
    public Fragment createFragment(TabBean bean) {
        // A null nav type becomes "" so the string switch cannot throw. Empty or unknown types
        // fall to the default news page.
        switch (bean.getNav_type() != null ? bean.getNav_type() : "") {
            case "channel":
                return NewsFragment.newInstance(bean);
            case "link":
                return BrowserFragment.fragment(bean.getNav_parameter());
            default:
                return NewsFragment.newInstance(bean);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager drop and recreate its pages after
        // notifyDataSetChanged, so renamed or reordered tabs show at once.
        return POSITION_NONE;
    }

    @Override
    public String getTabKey(TabBean s) {
        // Null parts join as the text "null", so two tabs that differ only by null against "null"
        // share one key.
        return s.getNav_parameter() + s.getName() + s.getNav_type();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setAllUserVisibleHint(boolean isUserVisible) {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setUserVisibleHint(isUserVisible);
        }
    }

}
