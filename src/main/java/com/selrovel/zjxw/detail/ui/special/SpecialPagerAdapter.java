/*
 * Tab pager adapter over subject groups: each SpecialGroupBean gets a tab titled with its group
 * name and a SpecialListFragment built from it. The key, id and change hooks describe how each
 * group is identified and when it counts as changed.
 */
package com.selrovel.zjxw.detail.ui.special;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.model.SpecialGroupBean;

import java.util.List;

import zjol.com.cn.tab_layout.TabPagerAdapter;

public class SpecialPagerAdapter extends TabPagerAdapter<SpecialGroupBean> {

    public SpecialPagerAdapter(FragmentManager fm, @NonNull List<SpecialGroupBean> data) {
        super(fm, data);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return data.get(position).getGroup_name();
    }

    @Override
    public String getTabKey(SpecialGroupBean groupBean) {
        // The tab key joins name then id, while getItemKey below joins id then name.
        return groupBean.getGroup_name() + groupBean.getGroup_id();
    }

    @Override
    protected String getItemKey(int position) {
        SpecialGroupBean bean = data.get(position);
        return bean.getGroup_id() + bean.getGroup_name();
    }

    @Override
    protected long getItemId(SpecialGroupBean groupBean) {
        // The group id is parsed as an integer; a non-numeric or null id throws
        // NumberFormatException.
        return Integer.valueOf(groupBean.getGroup_id());
    }

    @Override
    protected boolean isItemChanged(SpecialGroupBean oldItem, SpecialGroupBean newItem) {
        // Only a name change counts as changed; two groups with the same name but other
        // differences are treated as unchanged.
        if (!TextUtils.equals(oldItem.getGroup_name(), newItem.getGroup_name())) {
            return true;
        }
        return false;
    }


    @Override
    public Fragment createFragment(SpecialGroupBean groupBean) {
        return SpecialListFragment.newInstance(groupBean);
    }
}
