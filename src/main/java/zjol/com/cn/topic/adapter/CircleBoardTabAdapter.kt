/*
 * Recycler adapter over a nullable list of circle boards. Every row, whatever its view type, is
 * built as a CircleBoardTabHolder created from the parent.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleBoardBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.topic.holder.CircleBoardTabHolder

class CircleBoardTabAdapter(list: List<CircleBoardBean>?) :
        BaseRecyclerAdapter<CircleBoardBean>(list) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<CircleBoardBean> {
        return CircleBoardTabHolder(parent)
    }

}
