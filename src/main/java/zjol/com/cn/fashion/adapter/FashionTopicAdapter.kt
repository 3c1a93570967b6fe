/*
 * Lists TopicLabelBean items on the fashion page, giving each row a FashionTopicHolder and relying
 * on BaseRecyclerAdapter for data and counts.
 */
package zjol.com.cn.fashion.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.TopicLabelBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.fashion.holder.FashionTopicHolder

/**
 * 时尚页的【话题】列表适配器
 */
class FashionTopicAdapter(var list: List<TopicLabelBean>?) : BaseRecyclerAdapter<TopicLabelBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return FashionTopicHolder(parent)
    }
}
