/*
 * Shows a ProposalRecommendBean as a title and a two-column, non-scrolling grid of topic labels.
 * On each bind it creates a fresh RecommendTopicAdapter over data.topics. A click on a grid item
 * opens that topic's url and reports an event carrying the topic id and name. A click on the title
 * builds a router URI to the topic list, opens it and reports two events. Both click paths first
 * check ClickTracker.isFastClick and do nothing on rapid repeats.
 */
package zjol.com.cn.list.holder

import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendTopicAdapter

class RecommendTopicHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        parent,
        R.layout.module_list_community_recommend_topic_holder
    ) {

    /**
     * Looked up once per holder and reused across binds.
     */
    var topicName: TextView = itemView.findViewById<TextView>(R.id.communityTopicName)
    var topicList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.communityTopicList)

    /**
     * The layout manager is set once in init rather than on every bind, so recycled holders keep
     * the same grid.
     */
    init {
        topicList.layoutManager =
            object : GridLayoutManager(itemView.context, 2) {
                // Turning off vertical scrolling keeps the inner grid from scrolling by itself
                // inside the outer list.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
    }

    override fun bindView() {
        topicName.text = data.title

        // A new adapter is built for each bind, so the click listener below reads the topics of
        // the current bean.
        val adapter = RecommendTopicAdapter(data.topics)
        // The lambda's itemView is the clicked grid cell, which shadows the holder's itemView. Its
        // context is used for navigation.
        adapter.setOnItemClickListener { itemView, i ->
            if (!ClickTracker.isFastClick()) {
                // The topic is read back from the adapter by the clicked position.
                val topicBean: TopicLabelBean = adapter.getData(i)
                Nav.with(itemView.context).to(
                    topicBean.url
                )
                // data.id is read when the click happens, so the operation id is the one from the
                // bean bound at that moment.
                val ext: String? =
                    Analytics.AnalyticsExtBuilder().operationId(data.id).build()
                Analytics.createBuilderWithPageAndTrack("200024")
                    .eventName("点击话题标签进入话题主页")
                    .eventAction("话题推荐位").topicID(topicBean.id).topicName(
                        topicBean.name
                    )
                    .ext(ext)
                    .build().report()
            }
        }
        topicList.adapter = adapter

        // The title works as a "more" link. A fast repeat click returns before any navigation or
        // event reporting.
        topicName.setOnClickListener {
            if (ClickTracker.isFastClick()) {
                return@setOnClickListener
            }
            // 跳转到话题列表
            val parse: Uri = Uri.Builder()
                .scheme(APIManager.scheme(itemView.context))
                .authority(APIManager.routerHost(itemView.context))
                .path(itemView.context.getString(R.string.router_path_native_chaoke_common))
                .appendQueryParameter("type", "topic")
                .build()
            Nav.with(itemView.context).to(parse.toString())
            val ext: String? =
                Analytics.AnalyticsExtBuilder().operationId(data.id).build()
            Analytics.createBuilderWithPageAndTrack(
                "520002", "", false
            ).eventName("点击更多切换到话题列表页")
                .eventAction("话题推荐位").ext(ext)
                .build().report()
            // A second event is reported with its own page name after the topic-list click event.
            Analytics.createBuilderWithPageAndTrack("200025", "首页", false)
                .build()
                .report()
        }


    }

}
