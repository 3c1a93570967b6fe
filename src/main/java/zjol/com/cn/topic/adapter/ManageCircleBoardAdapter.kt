/*
 * Shows a list of circle boards, creating one ManageCircleBoardHolder per row.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleBoardBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.topic.holder.ManageCircleBoardHolder

class ManageCircleBoardAdapter(var list: MutableList<CircleBoardBean>?) :
    BaseRecyclerAdapter<CircleBoardBean>(list) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<CircleBoardBean> {
        // viewType is ignored, so every row gets the same holder; a null list is handed to
        // BaseRecyclerAdapter as given.
        return ManageCircleBoardHolder(parent)
    }

}
