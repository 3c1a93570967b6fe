/*
 * Adapter for the preset question list: it passes the possibly null list to its base class and
 * creates a FeedbackGuideItemHolder for each row.
 */
package cn.com.jalvimex.me.adapter.feedback

import android.view.ViewGroup
import cn.com.jalvimex.me.bean.feedback.FeedbackQuestionBean
import cn.com.jalvimex.me.holder.feedback.FeedbackGuideItemHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class FeedbackGuideAdapter(list: List<FeedbackQuestionBean>?) : BaseRecyclerAdapter<FeedbackQuestionBean>(list) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<FeedbackQuestionBean> {
        // Every row uses the same holder, whatever the viewType.
        return FeedbackGuideItemHolder(parent)
    }
}
