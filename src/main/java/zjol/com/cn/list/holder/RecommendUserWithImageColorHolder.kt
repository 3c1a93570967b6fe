/*
 * Shows a titled, horizontally scrolling row of recommended users for one ProposalRecommendBean,
 * and hands each user cell to RecommendUserWithImageColorAdapter.
 */
package zjol.com.cn.list.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendUserWithImageColorAdapter
import zjol.com.cn.list.databinding.ModuleListRecommendUserStyleTwoHolderBinding
import zjol.com.cn.list.listeners.SyncDataParent

class RecommendUserWithImageColorHolder(val mParent: ViewGroup):
    BaseRecyclerViewHolder<ProposalRecommendBean> (
        ModuleListRecommendUserStyleTwoHolderBinding.inflate(LayoutInflater.from(mParent.context),mParent,false).root
    ), SyncDataParent {

    val binding = ModuleListRecommendUserStyleTwoHolderBinding.bind(itemView)

    internal var adapter: RecommendUserWithImageColorAdapter? = null

    /**
     * Set once per holder: adding the divider in bindView would stack another spacing on every
     * rebind.
     */
    init {
        binding.rvList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvList.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(mParent.context, R.dimen.dp_10))
                .build()
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindView() {
        val bean = mData?:return
        binding.recommendTitle.setData(bean)
        // A fresh adapter is built on each bind from the bean id and the users list without null
        // entries. A null users list is passed on as null.
        adapter = RecommendUserWithImageColorAdapter(mData.id, mData.users?.filterNotNull())
        binding.rvList.adapter = adapter
    }

    /**
     * Redraws the whole row. Before the first bind the adapter is null, so this does nothing.
     */
    override fun syncData() {
        adapter?.notifyDataSetChanged()
    }
}
