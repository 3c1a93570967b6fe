/*
 * Binds a recommendation card whose header view takes the whole bean and whose bean's match list
 * feeds a nested list of rows showing date, time, name and a status label. Each bind builds a new
 * ScheduleAdapter from the non-null matches. The click handler reads rows back through that same
 * adapter, so a position always indexes the list the adapter was built with. A tapped row opens
 * its url unless the tap comes too soon after the previous one or the url is null or empty.
 */
package zjol.com.cn.list.holder.asiangames

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.AsianGamesScheduleData
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.type.AsianGamesScheduleStatus
import cn.com.jalvimex.biz.core.nav.Nav
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.list.databinding.ModuleListAsianGamesRecommendScheduleHolderBinding
import zjol.com.cn.list.databinding.ModuleListAsianGamesRecommendScheduleItemBinding

/**
 * 亚运会赛程推荐卡片：推荐位标题和赛程列表（卡片只在有三场及以上比赛时下发，见
 * ProposalRecommendBean 的 RECOMMEND_SCHEDULE 校验）。点一场比赛打开它的链接。
 */
class AsianGamesScheduleRecommendHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListAsianGamesRecommendScheduleHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    /**
     * Binds the root that was already inflated in the constructor call, so these views are reused
     * and nothing is inflated a second time.
     */
    private val binding = ModuleListAsianGamesRecommendScheduleHolderBinding.bind(itemView)

    init {
        // 列表不自己纵向滚动，交给外层列表
        binding.rvList.layoutManager = object : LinearLayoutManager(parent.context) {
            override fun canScrollVertically(): Boolean = false
        }
    }

    override fun bindView() {
        val data = mData ?: return
        binding.recommendTitle.setData(data)
        // Null entries are dropped and a null list becomes an empty one, so the adapter never
        // holds a null row. Each bind passes the adapter a new mutable list.
        val matches = data.matchs?.filterNotNull()?.toMutableList() ?: mutableListOf()
        val adapter = ScheduleAdapter(matches)
        adapter.setOnItemClickListener { view, position ->
            if (ClickTracker.isFastClick()) return@setOnItemClickListener
            // A null row or a null url gives null here, and then the click does nothing.
            val url = adapter.getData(position)?.url
            if (!url.isNullOrEmpty()) {
                Nav.with(view.context).to(url)
            }
        }
        binding.rvList.adapter = adapter
    }

    class ScheduleAdapter(list: MutableList<AsianGamesScheduleData>?) : BaseRecyclerAdapter<AsianGamesScheduleData>(list) {
        override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<out Any> {
            return ScheduleItemHolder(parent)
        }
    }

    /**
     * 一场比赛：日期、时间、项目名称和比赛状态。
     */
    class ScheduleItemHolder(parent: ViewGroup) :
        BaseRecyclerViewHolder<AsianGamesScheduleData>(
            ModuleListAsianGamesRecommendScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {

        private val binding = ModuleListAsianGamesRecommendScheduleItemBinding.bind(itemView)

        override fun bindView() {
            val match = mData ?: return
            binding.tvDate.text = match.date
            binding.tvTime.text = match.time
            binding.tvName.text = match.name
            // Any status other than these two shows as not started.
            binding.tvStatus.text = when (match.status) {
                AsianGamesScheduleStatus.ASIAN_GAMES_START -> "进行中"
                AsianGamesScheduleStatus.ASIAN_GAMES_FINISH -> "已结束"
                else -> "未开始"
            }
            // 进行中的比赛突出显示
            binding.tvStatus.isSelected = match.status == AsianGamesScheduleStatus.ASIAN_GAMES_START
        }
    }
}
