/*
 * Tracks the load-more footer's status (Complete, Loading, Fail, End) and decides whether the
 * adapter shows it. The adapter calls autoLoadMore on each bind, which runs the listener once the
 * last row is bound. setupViewHolder makes the footer clickable to retry after Fail, or to load by
 * hand when auto load is off. Callers report each page with loadMoreComplete, loadMoreFail or
 * loadMoreEnd, and each of these updates the footer row. setOnLoadMoreListener turns the footer
 * on.
 */
package com.nornezo.library.adapter.base.module

import com.nornezo.library.adapter.base.BaseQuickAdapter
import com.nornezo.library.adapter.base.listener.OnLoadMoreListener
import com.nornezo.library.adapter.base.loadmore.DefaultLoadMoreView
import com.nornezo.library.adapter.base.loadmore.LoadMoreStatus
import com.nornezo.library.adapter.base.loadmore.LoadMoreView
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

/**
 * The load-more footer of an adapter: its state, and the listener asked for the next page when
 * the footer is bound (or its fail view clicked).
 */
open class BaseLoadMoreModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    private var mLoadMoreListener: OnLoadMoreListener? = null

    var loadMoreStatus = LoadMoreStatus.Complete
        private set

    var isLoadEndMoreGone: Boolean = false
        private set

    var loadMoreView: LoadMoreView = DefaultLoadMoreView()

    var isAutoLoadMore = true

    /**
     * The setter notifies an insertion or removal only when the change flips whether the footer
     * shows.
     */
    var isEnableLoadMore = false
        set(value) {
            val oldHasLoadMore = hasLoadMoreView()
            field = value
            val newHasLoadMore = hasLoadMoreView()
            if (oldHasLoadMore && !newHasLoadMore) {
                baseQuickAdapter.notifyItemRemoved(loadMoreViewPosition)
            } else if (!oldHasLoadMore && newHasLoadMore) {
                loadMoreStatus = LoadMoreStatus.Complete
                baseQuickAdapter.notifyItemInserted(loadMoreViewPosition)
            }
        }

    val isLoading: Boolean
        get() = loadMoreStatus == LoadMoreStatus.Loading

    val loadMoreViewPosition: Int
        get() {
            // Returns -1 while the empty view shows, since no footer row exists then.
            if (baseQuickAdapter.hasEmptyView()) return -1
            // The footer comes after the header and the data; e.g. a header and 10 items give 11.
            return baseQuickAdapter.headerLayoutCount + baseQuickAdapter.data.size
        }

    internal fun setupViewHolder(viewHolder: BaseViewHolder) {
        viewHolder.itemView.setOnClickListener {
            if (loadMoreStatus == LoadMoreStatus.Fail) {
                loadMoreToLoading()
            } else if (loadMoreStatus == LoadMoreStatus.Complete && !isAutoLoadMore) {
                loadMoreToLoading()
            }
        }
    }

    fun loadMoreToLoading() {
        // Guards against a second request while one is running.
        if (loadMoreStatus == LoadMoreStatus.Loading) return
        loadMoreStatus = LoadMoreStatus.Loading
        baseQuickAdapter.notifyItemChanged(loadMoreViewPosition)
        invokeLoadMoreListener()
    }

    fun hasLoadMoreView(): Boolean {
        if (mLoadMoreListener == null || !isEnableLoadMore) return false
        // A footer ended with gone = true stays hidden until reset clears the End status.
        if (loadMoreStatus == LoadMoreStatus.End && isLoadEndMoreGone) return false
        // The footer never shows without data.
        return baseQuickAdapter.data.isNotEmpty()
    }

    internal fun autoLoadMore(position: Int) {
        if (!isAutoLoadMore || !hasLoadMoreView()) return
        // Only the last row triggers a load; e.g. with 12 rows, position 11.
        if (position < baseQuickAdapter.itemCount - 1) return
        if (loadMoreStatus != LoadMoreStatus.Complete) return
        // Loading is set before the post, so binds that happen before the post runs don't request
        // again.
        loadMoreStatus = LoadMoreStatus.Loading
        // Posted, so the listener runs after the current bind rather than inside onBindViewHolder.
        baseQuickAdapter.getRecyclerView().post { invokeLoadMoreListener() }
    }

    private fun invokeLoadMoreListener() {
        loadMoreStatus = LoadMoreStatus.Loading
        mLoadMoreListener?.onLoadMore()
    }

    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        if (!hasLoadMoreView()) return
        // gone = true removes the footer row; otherwise the footer is redrawn in End status.
        isLoadEndMoreGone = gone
        loadMoreStatus = LoadMoreStatus.End
        if (gone) {
            baseQuickAdapter.notifyItemRemoved(loadMoreViewPosition)
        } else {
            baseQuickAdapter.notifyItemChanged(loadMoreViewPosition)
        }
    }

    fun loadMoreComplete() {
        if (!hasLoadMoreView()) return
        loadMoreStatus = LoadMoreStatus.Complete
        baseQuickAdapter.notifyItemChanged(loadMoreViewPosition)
    }

    fun loadMoreFail() {
        if (!hasLoadMoreView()) return
        loadMoreStatus = LoadMoreStatus.Fail
        baseQuickAdapter.notifyItemChanged(loadMoreViewPosition)
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.mLoadMoreListener = listener
        // Also turns load-more on, which inserts the footer row if data is present.
        isEnableLoadMore = true
    }

    internal fun reset() {
        if (mLoadMoreListener != null) {
            // The footer is re-enabled while the status may still be End; no insert is notified
            // then, and the caller's full refresh after reset shows the footer again.
            isEnableLoadMore = true
            loadMoreStatus = LoadMoreStatus.Complete
        }
    }
}
