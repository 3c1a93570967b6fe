/*
 * Chooses one holder class for every row from the constructor's type and ignores viewType. Type 1
 * gives the double-column holder, type 2 gives the three-column holder, and null or any other
 * value gives the default holder.
 */
package zjol.com.cn.news.ai.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.ai.holder.AIChannelHeaderItemDoubleColumnHolder
import zjol.com.cn.news.ai.holder.AIChannelHeaderItemHolder
import zjol.com.cn.news.ai.holder.AIChannelHeaderItemThreeColumnHolder
import zjol.com.cn.news.ai.model.AIChannelHeaderItemBean

class AIChannelHeaderItemAdapter(data: MutableList<AIChannelHeaderItemBean>?,
                                 val type: Int? = null) : BaseRecyclerAdapter<AIChannelHeaderItemBean>(data) {
    companion object {
        const val doubleColumnType = 1
        const val threeColumnType = 2
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<AIChannelHeaderItemBean> {
        return when {
            // `type == null || type != 1` is just type != 1, and the inner test is type != 2. So
            // type 2 takes this branch and then its else, giving three columns.
            type == null || type != doubleColumnType -> {
                if (type == null || type != threeColumnType) {
                    AIChannelHeaderItemHolder(parent)
                } else {
                    AIChannelHeaderItemThreeColumnHolder(parent)
                }
            }
            else -> {
                AIChannelHeaderItemDoubleColumnHolder(parent)
            }
        }
    }
}
