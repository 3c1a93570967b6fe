/*
 * Lists feedback reasons in two row layouts. getAbsItemViewType gives TYPE_OTHER to an item whose
 * other flag is true, and onAbsCreateViewHolder maps that type to the other-reason holder; every
 * other type gets the normal-reason holder.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.AIFeedbackBean
import cn.com.jalvimex.biz.core.ui.holder.AIFeedbackNormalReasonHolder
import cn.com.jalvimex.biz.core.ui.holder.AIFeedbackOtherReasonHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class AIFeedbackAdapter(var list: MutableList<AIFeedbackBean>?) : BaseRecyclerAdapter<AIFeedbackBean>(list) {

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_OTHER = 1
    }

    override fun getAbsItemViewType(position: Int): Int {
        val data = getData(position)
        // A null item or a null other value falls to TYPE_NORMAL, since only an exact true
        // matches.
        return if (data?.other == true) TYPE_OTHER else TYPE_NORMAL
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<AIFeedbackBean> {
        return if (viewType == TYPE_OTHER) {
            AIFeedbackOtherReasonHolder(parent)
        } else {
            AIFeedbackNormalReasonHolder(parent)
        }
    }
}
