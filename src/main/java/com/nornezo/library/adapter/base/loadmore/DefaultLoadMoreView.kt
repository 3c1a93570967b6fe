/*
 * Builds the default load-more footer from one layout resource and finds its four state views by
 * id, so that LoadMoreView.convert can switch between them.
 */
package com.nornezo.library.adapter.base.loadmore

import android.view.View
import android.view.ViewGroup
import com.nornezo.cshd.R
import com.nornezo.library.adapter.base.inflate.inflateLayout
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

class DefaultLoadMoreView : LoadMoreView() {

    /**
     * The getters below find views by id through the holder, so the holder given to convert must
     * wrap a view from this layout, or the lookups have nothing to find.
     */
    override fun createView(parent: ViewGroup): View {
        return parent.inflateLayout(R.layout.wasu_brvah_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
       return holder.getView(R.id.load_more_loading_view)
    }

    override fun getCompleteView(holder: BaseViewHolder): View {
       return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getEndView(holder: BaseViewHolder): View {
       return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
