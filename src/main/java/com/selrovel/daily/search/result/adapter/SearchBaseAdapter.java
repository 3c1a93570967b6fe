/*
 * Extends the news list adapter with four recommendation block types, choosing a view type from
 * each item's class and building a matching holder. Items of other classes fall through to the
 * superclass for both steps. The short video, TianMu and user holders get a callback that climbs
 * from the triggering view to the enclosing SearchFragment and switches it to the third, fourth or
 * fifth tab respectively.
 */
package com.selrovel.daily.search.result.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.daily.search.result.fragment.SearchFragment;
import com.selrovel.daily.search.result.holder.SearchRecommendServiceHolder;
import com.selrovel.daily.search.result.model.SearchServiceResponse;

import java.util.List;

import zjol.com.cn.list.NewsBaseAdapter;
import zjol.com.cn.list.bean.search.SearchRecommendShortVideoBean;
import zjol.com.cn.list.bean.search.SearchRecommendTianMuBean;
import zjol.com.cn.list.bean.search.SearchRecommendUserBean;
import zjol.com.cn.list.interfaces.PullTriggerCallback;
import zjol.com.cn.list.search.SearchRecommendShortVideoListHolder;
import zjol.com.cn.list.search.SearchRecommendShortVideoSingleListHolder;
import zjol.com.cn.list.search.SearchRecommendTianMuListHolder;
import zjol.com.cn.list.search.SearchRecommendUserListHolder;

/**
 * 基类
 */
public class SearchBaseAdapter extends NewsBaseAdapter {
    /**
     * Must stay equal to the literal 105 that getAbsItemViewType returns for service blocks, or
     * those items would reach the superclass's holder factory.
     */
    private static final int serviceViewType = 105;

    public SearchBaseAdapter(List data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        Object o = getData(position);
        if (o instanceof SearchRecommendShortVideoBean) {
            SearchRecommendShortVideoBean bean = (SearchRecommendShortVideoBean) o;
            // A short video block with exactly one element uses the single-item layout (104); a
            // null list or any other size, including zero, gets the list layout (101).
            if (bean.getElements()!=null&&bean.getElements().size()==1){
                return 104;
            }
            return 101;
        } else if (o instanceof SearchRecommendTianMuBean) {
            return 102;
        } else if (o instanceof SearchRecommendUserBean) {
            return 103;
        } else if (o instanceof SearchServiceResponse) {
            return 105;
        }
        return super.getAbsItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                return new SearchRecommendShortVideoListHolder(parent, new PullTriggerCallback() {
                    @Override
                    public void onTrigger(View view) {
                        // If the view is not attached under a SearchFragment, the trigger does
                        // nothing.
                        SearchFragment searchFragment = findSearchFragment(BaseFragment.findAttachFragmentByView(view));
                        if (searchFragment != null) {
                            searchFragment.selectThirdTab();
                        }
                    }
                });
            case 104:
                // This holder gets no trigger callback, so a single-item short video block cannot
                // switch tabs from here.
                return new SearchRecommendShortVideoSingleListHolder(parent);
            case 102:
                return new SearchRecommendTianMuListHolder(parent, new PullTriggerCallback() {
                    @Override
                    public void onTrigger(View view) {
                        SearchFragment searchFragment = findSearchFragment(BaseFragment.findAttachFragmentByView(view));
                        if (searchFragment != null) {
                            searchFragment.selectFourthTab();
                        }
                    }
                });
            case 103:
                return new SearchRecommendUserListHolder(parent, new PullTriggerCallback() {
                    @Override
                    public void onTrigger(View view) {
                        SearchFragment searchFragment = findSearchFragment(BaseFragment.findAttachFragmentByView(view));
                        if (searchFragment != null) {
                            searchFragment.selectFifthTab();
                        }
                    }
                });
            case serviceViewType:
                return new SearchRecommendServiceHolder(parent);
            default:
                return super.onAbsCreateViewHolder(parent, viewType);
        }
    }

    /**
     * 查找 search fragment
     */
    private SearchFragment findSearchFragment(Fragment fragment) {
        // Starts at the fragment itself and climbs getParentFragment until a SearchFragment is
        // found; a null start or reaching the top returns null.
        Fragment parent = fragment;
        while (parent != null) {
            if (parent instanceof SearchFragment) {
                return (SearchFragment) parent;
            }
            parent = parent.getParentFragment();
        }
        return null;
    }
}
