/*
 * Keeps one SiteAdapter and one RecyclerView per tab-level key. Each is created on the first
 * request for its key, and the same object is returned after that. The two maps are independent,
 * and neither getter attaches an adapter to a RecyclerView.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.content.Context;
import android.util.ArrayMap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.gov.android.sitemid.adapter.SiteAdapter;

import java.util.Map;

/**
 * 省市区街道列表适配类管理：每个key都有一个RecycleView 和 Adapter
 */

public class SiteRecyclerViewHelper {

    private Context mContext;

    /**
     * Keyed by tab level. Entries are never removed, so the adapters and views live as long as
     * this helper does.
     */
    private Map<String, SiteAdapter> mAdapterMap;
    private Map<String, RecyclerView> mRecyclerViewMap;

    public SiteRecyclerViewHelper(Context context) {
        mContext = context;
        mAdapterMap = new ArrayMap<>();
        mRecyclerViewMap = new ArrayMap<>();
    }

    /**
     * 根据tabLevel从map拿到或者直接创建adapter
     */
    @NonNull
    public SiteAdapter getAdapter(String tabLevel) {
        if (!mAdapterMap.containsKey(tabLevel)) {
            mAdapterMap.put(tabLevel, new SiteAdapter());
        }
        return mAdapterMap.get(tabLevel);
    }

    /**
     * 根据tabLevel从map拿到或者直接创建recycleView
     */
    @NonNull
    public RecyclerView getRecyclerView(String tabLevel) {
        if (!mRecyclerViewMap.containsKey(tabLevel)) {
            // Created with the helper's context, a vertical LinearLayoutManager, full parent width
            // and a height that fits its content.
            RecyclerView recyclerView = new RecyclerView(mContext);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setLayoutParams(params);
            mRecyclerViewMap.put(tabLevel, recyclerView);
        }
        return mRecyclerViewMap.get(tabLevel);
    }
}
