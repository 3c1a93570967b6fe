/*
 * Base toolbar activity that lets its layout draw under the system bars and keeps one
 * LoadViewHolder for all the replaceLoad overloads. Each overload builds the holder from the given
 * view on the first call only, then applies its own setting (loading type, error image or error
 * style) and returns that same holder. It also reports the floating audio feature as not disabled.
 */
package cn.com.jalvimex.biz.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.callbacks.AudioFloatMaskInterface;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;

import com.selrovel.core.base.ToolBarActivity;

/**
 * @describe toolbar页面基类
 */

public class DailyActivity extends ToolBarActivity implements AudioFloatMaskInterface {


    /**
     * Built by the first replaceLoad call; later calls ignore their view argument and keep working
     * on the holder bound to the first view.
     */
    private LoadViewHolder mLoadViewHolder;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The decor view's first child and the optional action bar root get fitsSystemWindows
        // turned off before super.onPostCreate, so the content is not padded for the system bars.
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
        View rootView = contentView.getChildAt(0);
        rootView.setFitsSystemWindows(false);
        View actionBar = findViewById(R.id.action_bar_root);
        if (actionBar != null) {
            actionBar.setFitsSystemWindows(false);
        }
        super.onPostCreate(savedInstanceState);

    }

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
        // isDark picks the dark variant of the network error image and the plain one otherwise.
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

    /**
     * The loading type is set before the error style on the shared holder.
     */
    public LoadViewHolder replaceLoad(View view, LoadViewHolder.LOADING_TYPE loading_type, int errorStyle) {
        if (mLoadViewHolder == null) {
            mLoadViewHolder = new LoadViewHolder(view);
        }

        mLoadViewHolder.setLoadingType(loading_type);
        mLoadViewHolder.setErrorBackStyle(errorStyle);
        return mLoadViewHolder;
    }

    /**
     * Returns false, so the audio float mask is not disabled for this activity.
     */
    @Override
    public boolean isAudioFloatDisable() {
        return false;
    }
}
