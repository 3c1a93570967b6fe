/*
 * Shows a ProposalRecommendBean as a title widget above a horizontal list of topics. The holder
 * registers itself as the adapter's click listener. On a click, onItemClick reports an event with
 * the topic and channel info, then opens the topic url. bindView must run before any click,
 * because it creates mAdapter, which onItemClick reads.
 */
package zjol.com.cn.list.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendTopicSecondStyleAdapter
import zjol.com.cn.list.databinding.ModuleListAsianGamesRecommendTopicHolderBinding
import zjol.com.cn.list.utils.getChannelInfoFromHolder

class RecommendTopicSecondStyleHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(mParent, R.layout.module_list_asian_games_recommend_topic_holder), OnItemClickListener {
    /**
     * Keeps the constructor's parent so init can read its context.
     */
    val parent: ViewGroup = mParent
    /**
     * Assigned on every bind. It is safe to read in onItemClick only because clicks come from the
     * adapter that bindView attached.
     */
    private lateinit var mAdapter: RecommendTopicSecondStyleAdapter

    private val binding = ModuleListAsianGamesRecommendTopicHolderBinding.bind(itemView)

    init {
        // The layout manager and the dp_10 spacing decoration are added once. Adding the
        // decoration on each bind would stack spacing.
        binding.rvList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvList.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_10)).build())
    }

    override fun bindView() {
        binding.recommendTitle.setData(data)
        // Null entries are dropped before the list reaches the adapter. A null topics list is
        // passed as null.
        mAdapter = RecommendTopicSecondStyleAdapter(data.topics?.filterNotNull()?.toMutableList())
        mAdapter.setOnItemClickListener(this)
        binding.rvList.adapter = mAdapter
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // The pair's first value is reported as the channel class name and its second as the
        // channel class id.
        val channelInfoFromHolder = getChannelInfoFromHolder(this)
        // This local `data` is the clicked topic and hides the holder's bean, so the bean's id is
        // read through mData below.
        val data = mAdapter.getData(position)
        Analytics.createBuilderWithPageAndTrack("550003", "", false)
                .eventName("点击话题推荐位")
                .topicID(data.id)
                .topicName(data.name)
                .eventChannelClassId(channelInfoFromHolder.second)
                .eventChannelClassName(channelInfoFromHolder.first)
                .ext(Analytics.AnalyticsExtBuilder().operationId(mData.id).build())
                .build().report()
        // Navigation comes after the event is reported.
        Nav.with(itemView.context).to(
            data.url
        )
    }
}
