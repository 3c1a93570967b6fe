/*
 * Shows a section of recommended circles as a vertical list nested inside a row of the detail
 * page. The inner RecyclerView is set up once in init. Each bindView then installs a new
 * RecommendCircleAdapter over mData.circles, with this holder as its click listener. Taps come
 * back to onItemClick, which ignores rapid repeats and opens the tapped circle's url through Nav.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.nav.Nav
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRecommendCircleBinding
import com.selrovel.zjxw.detail.request.bean.RecommendCircleSectionBean
import com.selrovel.zjxw.detail.ui.normal.adapter.RecommendCircleAdapter

class RecommendCircleHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<RecommendCircleSectionBean>(
        ModuleDetailItemRecommendCircleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ), OnItemClickListener {
    /**
     * Binds to the itemView that was inflated in the constructor call, so the binding and the
     * holder share the same view tree.
     */
    val binding: ModuleDetailItemRecommendCircleBinding =
        ModuleDetailItemRecommendCircleBinding.bind(itemView)

    init {
        binding.moduleDetailRvRecommendCircle.run {
            // The list sits inside the detail page, so it never scrolls on its own
            layoutManager = object : LinearLayoutManager(parent.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // With nested scrolling off, scroll gestures go to the outer page instead of being
            // taken by this list.
            isNestedScrollingEnabled = false
            // Added in init, so each holder gets it once; adding it during binding would stack the
            // spacing on every rebind.
            addItemDecoration(
                ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_20))
                    .build()
            )
        }
    }

    /**
     * A new adapter is made on each bind, so the list always shows the current section's circles.
     */
    override fun bindView() {
        binding.moduleDetailRvRecommendCircle.adapter =
            RecommendCircleAdapter(mData.circles).apply { setOnItemClickListener(this@RecommendCircleHolder) }
    }

    override fun onItemClick(v: View, i: Int) {
        if (ClickTracker.isFastClick()) return
        // getOrNull ignores a stale position; with three circles, index 3 gives null and nothing
        // happens.
        mData.circles.getOrNull(i)?.run {
            Nav.with(itemView.context).to(url)
        }
    }
}
