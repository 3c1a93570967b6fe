/*
 * Recycler adapter over a nullable mutable list of recommended circle pictures, also exposed as
 * the public list property. Every row, whatever its view type, is built as a
 * CircleRecommendPicHolder.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleRecommendPicBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.topic.holder.CircleRecommendPicHolder

class CircleRecommendPicAdapter(var list: MutableList<CircleRecommendPicBean>?) :
        BaseRecyclerAdapter<CircleRecommendPicBean>(list) {


    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<CircleRecommendPicBean> {
        return CircleRecommendPicHolder(parent)
    }

}
