/*
 * Base fragment that keeps a single LoadViewHolder, built from the view passed to the first
 * replaceLoad call and reused by every overload after that. Each overload then applies its own
 * setting on that holder and returns it. notifyRefresh is an empty hook that subclasses may
 * override.
 */
package cn.com.jalvimex.biz.core;

import android.view.View;

import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;

import com.selrovel.core.base.BaseFragment;

public class DailyFragment extends BaseFragment {
    /**
     * Stays null until the first replaceLoad; after that, views passed to other calls are not
     * used.
     */
    private LoadViewHolder mLoadViewHolder;

    /**
     * 替换构造已有页面loading view
     *
     * @param view 需要替换的view
     */
    public LoadViewHolder replaceLoad(View view) {
        if (mLoadViewHolder == null) {
            mLoadViewHolder = new LoadViewHolder(view);
        }
        return mLoadViewHolder;
    }

    public LoadViewHolder replaceLoad(View view, LoadViewHolder.LOADING_TYPE loading_type) {
        if (mLoadViewHolder == null) {
            mLoadViewHolder = new LoadViewHolder(view);
        }
        mLoadViewHolder.setLoadingType(loading_type);
        return mLoadViewHolder;
    }

    public LoadViewHolder replaceLoad(View view, boolean isDark) {
        if (mLoadViewHolder == null) {
            mLoadViewHolder = new LoadViewHolder(view);
        }
        // true selects the dark network error image, false the normal one.
        mLoadViewHolder.setImageResource(isDark ? R.mipmap.module_biz_ic_network_error_dark : R.mipmap.module_biz_ic_network_error);
        return mLoadViewHolder;
    }

    public LoadViewHolder replaceLoad(View view, int errorStyle) {
        if (mLoadViewHolder == null) {
            mLoadViewHolder = new LoadViewHolder(view);
        }
        mLoadViewHolder.setErrorBackStyle(errorStyle);
        return mLoadViewHolder;
    }

    public LoadViewHolder replaceLoad(View view, LoadViewHolder.LOADING_TYPE loading_type, int errorStyle) {
        if (mLoadViewHolder == null) {
            mLoadViewHolder = new LoadViewHolder(view);
        }

        mLoadViewHolder.setLoadingType(loading_type);
        mLoadViewHolder.setErrorBackStyle(errorStyle);
        return mLoadViewHolder;
    }

    public void notifyRefresh() {

    }


}
