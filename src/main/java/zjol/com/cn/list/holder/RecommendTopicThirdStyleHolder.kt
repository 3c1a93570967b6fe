/*
 * Binds a recommendation card of hot topics: the first topic is shown as a rounded logo with its
 * name, and the next up to six become text bubbles added at runtime and placed two per row in a
 * ConstraintLayout. bindView sets the title row, fills the first-topic slot or resets it, then
 * hands the remaining topics to renderTopicBubbles. Every topic view, whether the first slot or a
 * bubble, routes clicks through onTopicClick, which logs an analytics event and navigates to the
 * topic's url. The "more" link opens a native topic list, and it shares the same fast-click guard.
 */
package zjol.com.cn.list.holder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.torvavel.news.analytics.GsAnalytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dimenPx

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendTopicTideCircleHotHolderBinding

class RecommendTopicThirdStyleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListRecommendTopicTideCircleHotHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    val binding: ModuleListRecommendTopicTideCircleHotHolderBinding =
        ModuleListRecommendTopicTideCircleHotHolderBinding.bind(itemView)

    /**
     * The listener is set once at construction because openMoreTopics reads only itemView's
     * context, not mData, so it stays valid across rebinds.
     */
    init {
        binding.tvMore.setOnClickListener {
            openMoreTopics()
        }
    }

    override fun bindView() {
        // A null list becomes empty and null entries are dropped, so the indices below count only
        // real topics.
        val topics = mData.topics.orEmpty().filterNotNull()
        binding.recommendTitle.setData(mData)
        binding.tvMore.isVisible = mData.show_more == 1
        // This must run after setData and the tvMore visibility line, since it reads both. The
        // whole title row hides only when neither the title nor the link is visible.
        binding.clRecommendTitle.isGone = !binding.recommendTitle.isVisible && !binding.tvMore.isVisible
        topics.firstOrNull()?.let { firstTopic ->
            binding.tvFirstTopic.text = firstTopic.name
            GlideApp.with(binding.ivFirstTopic)
                .load(firstTopic.logo_url)
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
                .into(binding.ivFirstTopic)
            binding.ivFirstTopic.setOnClickListener {
                onTopicClick(firstTopic, it)
            }
            binding.tvFirstTopic.setOnClickListener {
                onTopicClick(firstTopic, it)
            }
        } ?: run {
            binding.tvFirstTopic.text = null
            GlideApp.with(binding.ivFirstTopic).clear(binding.ivFirstTopic)
            binding.ivFirstTopic.setOnClickListener(null)
            binding.tvFirstTopic.setOnClickListener(null)
        }
        // Bubbles get topics after the first, at most six. For example, 10 topics show bubbles for
        // topics 2 to 7, and a single topic passes an empty list, which only clears the group.
        renderTopicBubbles(topics.drop(1).take(6))
    }

    fun renderTopicBubbles(topics: List<TopicLabelBean>) {
        // Bubbles are rebuilt on every bind, so the old ones are removed first or they would pile
        // up.
        binding.topicBubbleGroup.removeAllViews()
        val bubbleIds = mutableListOf<Int>()
        topics.forEachIndexed { index, topic ->
            val bubbleView = TextView(itemView.context).apply {
                // Each bubble needs its own id because later bubbles constrain themselves to
                // earlier ones by id.
                id = View.generateViewId()
                text = topic.name
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenPx(R.dimen.sp_14, context).toFloat())
                // The index is the bubble position, starting at 0. With six bubbles the rows are
                // (0,1), (2,3) and (4,5), and bubbles 1, 2 and 5 get white text on the blue
                // background.
                val isHotTopic = index == 1 || index == 2 || index == 5
                setTextColor(ContextCompat.getColor(context, if (isHotTopic) R.color.color_ffffff else R.color.color_222222))
                background = ContextCompat.getDrawable(
                    context,
                    if (isHotTopic) R.drawable.module_list_bg_topic_hot_bubble_blue else R.drawable.module_list_bg_topic_hot_bubble_gray
                )
                val horizontalPadding = dimenPx(R.dimen.dp_16, context)
                val verticalPadding = dimenPx(R.dimen.dp_2, context)
                val rightGap = dimenPx(R.dimen.dp_10, context)
                // Padding is 16dp on the left, 2dp at top and bottom, and the rightGap value of
                // 10dp on the right.
                setPadding(horizontalPadding, verticalPadding, rightGap, dimenPx(R.dimen.dp_2, context))
                setOnClickListener {
                    onTopicClick(topic, it)
                }
            }
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // Two bubbles per row: anchor below the bubble two positions back, if any
            val aboveId = bubbleIds.getOrNull(index - 2)
            // Bubbles 0 and 1 pin to the parent's top. Bubble 3, for example, sits 16dp below
            // bubble 1.
            if (aboveId == null) {
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                lp.topToBottom = aboveId
                lp.topMargin = dimenPx(R.dimen.dp_16, itemView.context)
            }
            // Even indices start a row at the parent's start. Odd ones sit 10dp after the previous
            // bubble, whose id is always already in bubbleIds because bubbles are added in order.
            if (index % 2 == 0) {
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                lp.startToEnd = bubbleIds[index - 1]
                lp.marginStart = dimenPx(R.dimen.dp_10, itemView.context)
            }
            binding.topicBubbleGroup.addView(bubbleView, lp)
            // The id is recorded after adding, so position n in bubbleIds always belongs to bubble
            // n.
            bubbleIds.add(bubbleView.id)
        }
    }

    /**
     * The fast-click check comes first so a rapid double tap neither logs twice nor opens two
     * pages.
     */
    fun onTopicClick(topic: TopicLabelBean, view: View) {
        if (ClickTracker.isFastClick()) return
        GsAnalytics.event("8110002")
            .pageType("首页")
            .eventName("点击潮圈热议话题")
            .eventAction(topic.name)
            .onEvent()
        Nav.with(view.context).to(topic.url)
    }

    fun openMoreTopics() {
        if (ClickTracker.isFastClick()) return
        // The route is built from a string resource plus type=topic and passed to Nav as a string.
        val uri = APIManager.uriBuilder(itemView.context, R.string.router_path_native_chaoke_common)
            .appendQueryParameter("type", "topic")
            .build()
        Nav.with(itemView.context).to(uri.toString())
    }
}
