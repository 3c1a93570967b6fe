/*
 * Shows a recommend block as a title view above a horizontally scrolling picture list.
 * Construction sets up the list's layout and spacing once; each bindView passes the bound bean to
 * the title and replaces the list adapter.
 */
package zjol.com.cn.list.holder

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider

import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendPicAdapter
import zjol.com.cn.list.widget.RecommendTitleView

class RecommendPicSquareHolder (val parent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(parent, R.layout.module_list_recommend_pic_holder) {

    private val recommendTitle: RecommendTitleView = itemView.findViewById(R.id.recommendTitle)
    private val rvList: RecyclerView = itemView.findViewById(R.id.rvList)

    init {
        if (rvList.layoutManager == null) {
            rvList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The divider is added once per holder in init, so rebinding does not stack spacing.
        rvList.addItemDecoration(ListSpaceDivider(10.0, 0, 0F, 0F, false, false, false))
    }

    override fun bindView() {
        recommendTitle.setData(mData)
        // Null pics pass null to the adapter, and null entries are dropped.
        rvList.adapter = RecommendPicAdapter(mData.style, mData.pics?.filterNotNull()?.toMutableList(), false)
    }

}
