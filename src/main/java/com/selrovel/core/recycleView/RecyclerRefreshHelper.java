package com.selrovel.core.recycleView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.page.RefreshHeader;

/**
 * Pull-to-refresh for a list: the header row that the list's adapter shows first
 * (setHeaderRefresh(getRefreshView())), and the page's listener that loads again when the user
 * pulls it or the page calls {@link #startRefresh()}. The page calls setRefreshing(false) when the
 * load has ended, which folds the header away.
 */
public class RecyclerRefreshHelper implements RefreshHeader.OnRefreshListener {

    private final RefreshHeader header;
    private final RefreshListener listener;

    public RecyclerRefreshHelper(RecyclerView recyclerView, RefreshListener listener) {
        this.listener = listener;
        this.header = new RefreshHeader(recyclerView, this);
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * The header row, for the adapter's setHeaderRefresh.
     */
    public View getRefreshView() {
        return header.getItemView();
    }

    public View getHeaderRefresh() {
        return getRefreshView();
    }

    /**
     * Shows the header and starts a load, as a pull would.
     */
    public void startRefresh() {
        header.startRefresh();
    }

    public void refresh() {
        startRefresh();
    }

    public boolean isRefreshing() {
        return header.isRefreshing();
    }

    /**
     * true shows the header as loading without asking the listener for a load; false ends the
     * refresh and folds the header away.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!header.isRefreshing()) {
                header.startRefreshSilently();
            }
        } else {
            header.finishRefresh();
        }
    }

    public void setLoadingEnabled(boolean loading) {
        setRefreshing(loading);
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
