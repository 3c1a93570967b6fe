/*
 * Renders activity-center shortcut entries as a nested grid that does not scroll, with one column
 * per entry. The usable width is measured once from the parent in init. Each bind derives the
 * spacing from that width, replaces the grid's decoration and builds a fresh adapter. The holder
 * is its own click listener: a click opens the entry's URL and reports an analytics event unless
 * the URL counts as an AR link.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutActivityCenterKingkongBinding
import cn.com.jalvimex.biz.core.model.ActivityCenterListResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.adapter.ActivityCenterKingKongAdapter
import cn.com.jalvimex.biz.core.utils.ArClickLinkAnalytic
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.setPaddingTop

class ActivityCenterKingKongViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<List<ActivityCenterListResponse.KingKongBean>>(ModuleBizLayoutActivityCenterKingkongBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), OnItemClickListener {

    private val mBinding: ModuleBizLayoutActivityCenterKingkongBinding = ModuleBizLayoutActivityCenterKingkongBinding.bind(itemView)
    private var mAdapter: ActivityCenterKingKongAdapter? = null
    /**
     * Width available to the inner list, taken from the parent at construction and fixed for the
     * holder's life.
     */
    private val mWidth: Int
    private var mSpace = 0

    init {
        val params: ViewGroup.MarginLayoutParams = mBinding.moduleMeKingKongList.layoutParams as ViewGroup.MarginLayoutParams
        // Subtracts the parent's padding and the list's margins and padding, e.g. 1080 − 0 − 0 −
        // 30 − 30 − 0 − 0 = 1020 px.
        mWidth = parent.width - parent.paddingStart - parent.paddingEnd - params.marginStart -
                params.marginEnd - mBinding.moduleMeKingKongList.paddingStart - mBinding.moduleMeKingKongList.paddingEnd

        // When the host is not a MainActivityInterface, the row gets a white background and extra
        // top padding.
        if (parent.context !is MainActivityInterface) {
            itemView.setBackgroundColor(Color.WHITE)
            itemView.setPaddingTop(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_10))
        }
    }

    override fun bindView() {
        // A null list returns early and leaves the grid as it was.
        val size = mData?.size ?:return
        // Spacing is the width left after the dp_240 size, split by item count; if dp_240 resolves
        // to 720 px, four items give (1020 − 720) / 4 = 75 px.
        mSpace = (mWidth - UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_240)) / size
        // One column per item keeps all entries on one row, and turning off vertical scrolling
        // leaves scroll gestures to the outer list.
        mBinding.moduleMeKingKongList.layoutManager = object : GridLayoutManager(itemView.context, size) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Removes the previous bind's divider so decorations do not pile up on a recycled holder;
        // only index 0 is removed, so one decoration is expected.
        if (mBinding.moduleMeKingKongList.itemDecorationCount > 0) {
            mBinding.moduleMeKingKongList.removeItemDecorationAt(0)
        }
        mBinding.moduleMeKingKongList.addItemDecoration(GridSpaceDivider.Builder().setSpacing(mSpace).build())
        mAdapter = ActivityCenterKingKongAdapter(mData)
        mAdapter?.setOnItemClickListener(this)
        mBinding.moduleMeKingKongList.adapter = mAdapter
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Looks up the entry in the current adapter by position; a position with no data does
        // nothing.
        mAdapter?.getData(position)?.let {
            Nav.with(itemView.context).to(it.url)
            // Navigation runs on every click, but event 520010 is reported only when isARLink
            // returns false, with the entry title as action and its URL as link.
            if(!ArClickLinkAnalytic.isARLink(itemView.context, it.url, "活动列表页")) {
                Analytics.createBuilderWithPageAndTrack("520010", "活动列表页", false)
                        .eventName("金刚位点击")
                        .eventAction(it.title)
                        .eventLinkUrl(it.url)
                        .build().report()
            }
        }
    }
}
