/*
 * Builds tab pages from RecommendServiceBean items: CommonServiceBean items get a
 * CommonServiceFragment made from their DataService, and all others get a WebServiceFragment.
 * Titles come from name, and both string overrides return recommend_id.
 */
package cn.torvavel.news.service.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.torvavel.news.service.CommonServiceFragment;
import cn.torvavel.news.service.WebServiceFragment;
import cn.torvavel.news.service.model.CommonServiceBean;
import cn.torvavel.news.service.model.RecommendServiceBean;

import java.util.List;

import zjol.com.cn.tab_layout.TabPagerAdapter;

public class ServicePagerAdapter extends TabPagerAdapter<RecommendServiceBean> {
    public ServicePagerAdapter(FragmentManager fm, @NonNull List<RecommendServiceBean> mPagerItemList) {
        super(fm, mPagerItemList);
    }

    @Override
    protected String c(int position) {
        return String.valueOf(d.get(position).recommend_id);
    }

    @Override
    public Fragment a(RecommendServiceBean item) {
        if (item instanceof CommonServiceBean) {
            return CommonServiceFragment.newInstance(((CommonServiceBean)item).service);
        }
        return WebServiceFragment.newInstance(item);
    }

    @Override
    public String b(RecommendServiceBean item) {
        return String.valueOf(item.recommend_id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return d.get(position).name;
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed, so after notifyDataSetChanged its
     * fragments are rebuilt from the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
