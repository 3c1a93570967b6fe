/*
 * Describes a load-more footer. A subclass builds the footer view and returns its four state views
 * from a holder. convert then shows the one view that matches a LoadMoreStatus and hides the other
 * three. The base class holds no state, so each call depends only on the holder and status passed
 * in.
 */
package com.nornezo.library.adapter.base.loadmore

import android.view.View
import android.view.ViewGroup
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

abstract class LoadMoreView {
    abstract fun createView(parent: ViewGroup): View

    /**
     * GONE is used rather than INVISIBLE, so hidden state views take no space and the footer is
     * only as tall as the view that is shown.
     */
    fun setViewVisible(view: View, visible:Boolean){
        view.visibility = when(visible){
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getCompleteView(holder: BaseViewHolder): View

    abstract fun getEndView(holder: BaseViewHolder): View

    abstract fun getFailView(holder: BaseViewHolder): View

    /**
     * Every branch sets all four views, so leftover visibility on a reused holder is always reset.
     * For example, Fail after Loading hides the spinner and shows the fail view. position is not
     * read here, and subclasses may override this to add more.
     */
    open fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        when (loadMoreStatus) {
            LoadMoreStatus.Complete -> {
                setViewVisible( getLoadingView(holder), false)
                setViewVisible(getCompleteView(holder), true)
                setViewVisible( getFailView(holder), false)
                setViewVisible(getEndView(holder), false)
            }
            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadingView(holder),true)
                setViewVisible(getCompleteView(holder),false)
                setViewVisible(getFailView(holder),false)
                setViewVisible(getEndView(holder),false)
            }
            LoadMoreStatus.Fail -> {
                setViewVisible(getLoadingView(holder),false)
                setViewVisible(getCompleteView(holder),false)
                setViewVisible(getFailView(holder),true)
                setViewVisible(getEndView(holder),false)
            }
            LoadMoreStatus.End -> {
                setViewVisible(getLoadingView(holder),false)
                setViewVisible(getCompleteView(holder),false)
                setViewVisible(getFailView(holder),false)
                setViewVisible(getEndView(holder),true)
            }
        }
    }
}
