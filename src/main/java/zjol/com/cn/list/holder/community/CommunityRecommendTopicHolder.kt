/*
 * Binds a community topics card: a title row and a two-column grid of topics taken from mData.
 * Tapping a topic opens its URL and sends an event carrying the topic and the card id. Tapping the
 * title opens a native topic-list route and sends two events. Views are found once at
 * construction, while the grid adapter and the listeners are replaced on every bindView.
 */
package zjol.com.cn.list.holder.community

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.AnalyticsTracker
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.DisplayUtils
import com.selrovel.core.utils.click.ClickUtils
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendTopicAdapter

class CommunityRecommendTopicHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(parent, R.layout.module_list_community_recommend_topic_holder) {
    private val communityTopicName: TextView = itemView.findViewById(R.id.communityTopicName)
    private val communityTopicList: RecyclerView = itemView.findViewById(R.id.communityTopicList)

    init {
        // The two-column grid refuses vertical scrolling, so the nested list lays out all its rows
        // instead of scrolling inside the outer list.
        communityTopicList.layoutManager = object : GridLayoutManager(itemView.context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    override fun bindView() {
        communityTopicName.text = mData.title
        // A new adapter is built on each bind, so earlier item listeners are dropped with the old
        // adapter.
        val adapter = RecommendTopicAdapter(mData.topics)
        adapter.setOnItemClickListener { v, position ->
            if (ClickUtils.isFastClick()){
                return@setOnItemClickListener
            }
            // The topic is read from the adapter at click time, so it matches the bound data.
            val topic = adapter.getData(position)
            // Here navigation happens first and tracking second.
            Nav.with(v.context).to(topic.url)
            // The card's id travels as extra info alongside the topic id and name.
            val extraInfo
                = AnalyticsTracker.AnalyticsBuilder()
                .setId(mData.id)
                .build()
            AnalyticsTracker
                .create("","",false)
                .setEventName("")
                .setPageType("")
                .setTopicId(topic.id)
                .setTopicName(topic.name)
                .setExtraInfo(extraInfo)
                .build()
                .send()
        }
        communityTopicList.adapter = adapter
        // The title click ignores rapid repeats, then routes by a path read from a string
        // resource.
        communityTopicName.setOnClickListener {
            if (ClickUtils.isFastClick()){
                return@setOnClickListener
            }
            Nav
                .with(itemView.context)
                .toPath(DisplayUtils.getString(R.string.router_path_native_chaoke_topic))
            val extraInfo = AnalyticsTracker.AnalyticsBuilder()
                .setId(mData.id)
                .build()
            AnalyticsTracker
                .create("","",false)
                .setEventName("点击更多切换到话题列表页")
                .setPageType("")
                .setExtraInfo(extraInfo)
                .build()
                .send()
            // A second event follows, built with no fields set beyond the create arguments.
            AnalyticsTracker
                .create("","",false)
                .build()
                .send()
        }
    }
}
