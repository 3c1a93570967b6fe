/*
 * Row holder for the assistant's greeting card, which embeds a nested list of preset questions.
 * The constructor sets up the inner RecyclerView once. Each bind sets the greeting text and
 * attaches a new FeedbackGuideAdapter over the bound list, with this holder as the item click
 * listener. When a question is clicked, it goes to the hosting context if that context implements
 * OnQuestionClickListener, and the click is also logged as an analytics event.
 */
package cn.com.jalvimex.me.holder.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.feedback.FeedbackGuideAdapter
import cn.com.jalvimex.me.bean.feedback.FeedbackQuestionBean
import cn.com.jalvimex.me.callback.OnQuestionClickListener
import cn.com.jalvimex.me.databinding.ModuleMeItemFeedbackGuideBinding
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

class FeedbackGuideHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<List<FeedbackQuestionBean>>(
        ModuleMeItemFeedbackGuideBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ), OnItemClickListener {

    private var mBinding = ModuleMeItemFeedbackGuideBinding.bind(itemView)

    init {
        mBinding.rvQuestion.apply {
            // Vertical scrolling is turned off, so the embedded list never scrolls by itself
            // inside the outer list.
            layoutManager = object : LinearLayoutManager(parent.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(parent.context,R.dimen.dp_0_5))
                    .setColor(parent.context.getColor(R.color.color_f0f0f0))
                    .build()
            )
        }
    }

    override fun bindView() {
        val appName = itemView.context.getString(R.string.app_name)
        mBinding.tvName.text = "${appName}小助手"
        mBinding.tvTip.text = "Hi，我是${appName}小助手，有什么问题尽管提问哦~"

        mBinding.rvQuestion.adapter = FeedbackGuideAdapter(mData).apply {
            setOnItemClickListener(this@FeedbackGuideHolder)
        }
    }

    override fun onItemClick(itemView: View, i: Int) {
        // Quick repeat taps are dropped before any lookup.
        if (ClickTracker.isFastClick())
            return
        // getOrNull skips a stale or out-of-range position. The analytics event still fires when
        // the context is not a listener.
        mData?.getOrNull(i)?.let {
            (itemView.context as? OnQuestionClickListener)?.onQuestionClick(it)
            GsAnalytics.event("700103")
                .pageType("反馈与帮助页")
                .onEvent()
        }
    }
}
