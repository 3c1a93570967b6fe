package com.selrovel.core.recycleView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obribex.adapter.OnLoadMoreListener;
import com.obribex.adapter.page.FooterLoadMore;
import com.obribex.adapter.page.LoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.selrovel.core.load.LoadCallback;
import com.selrovel.core.load.Loadable;

/**
 * "Load more" footer of a list whose adapter loads its own pages ({@link Loadable}): when the list
 * is scrolled to its end the footer asks the adapter for the next page, hands the page that
 * arrived back to it, and shows loading, error (tap to retry) or "no more" as the adapter sets
 * through {@link #setState(int)} (the states of {@link LoadMore}). The adapter shows
 * {@link #footerView} as its footer row.
 */
public class FooterLoadMoreV2<T> implements OnLoadMoreListener, LoadCallback<T>, FooterLoadMoreCallback {

    public final View footerView;
    /** The same row as footerView. */
    public final View footer;

    private final FooterLoadMore footerLoadMore;
    private final Loadable<T> loadable;

    public FooterLoadMoreV2(RecyclerView recyclerView, Loadable<T> loadable) {
        this.loadable = loadable;
        footerLoadMore = new FooterLoadMore(recyclerView, this);
        footerView = footerLoadMore.itemView;
        footer = footerView;
        footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
    }

    @Override
    public void onLoadMore() {
        if (loadable != null) {
            loadable.onLoadMore(this);
        }
    }

    @Override
    public void onSuccess(T data) {
        // more pages unless the adapter says otherwise while it takes the page
        footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
        if (loadable != null) {
            loadable.onLoadMoreSuccess(data, this);
        }
    }

    @Override
    public void onError(String reason, int errorCode) {
        footerLoadMore.onStateChanged(LoadMoreState.Error.INSTANCE);
    }

    @Override
    public void onCancel() {
        footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
    }

    @Override
    public void setState(int state) {
        switch (state) {
            case LoadMore.STATE_LOADING:
                footerLoadMore.onStateChanged(LoadMoreState.Loading.INSTANCE);
                break;
            case LoadMore.STATE_END:
                footerLoadMore.onStateChanged(LoadMoreState.NoMore.INSTANCE);
                break;
            case LoadMore.STATE_ERROR:
                footerLoadMore.onStateChanged(LoadMoreState.Error.INSTANCE);
                break;
            default:
                footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
                break;
        }
    }

    public boolean isLoading() {
        return footerLoadMore.isLoading();
    }
}
