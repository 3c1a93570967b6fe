/*
 * Adapts a list of ArticleBean items for a RecyclerView on top of BaseRecyclerAdapter. Only holder
 * creation is overridden, so binding and item counting stay with the base class.
 */
package zjol.com.cn.fashion.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.FashionHolder

/**
 * 直号视频列表适配器
 */
class ChaoMingVideoAdapter(list: List<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {

    /**
     * Every item gets a FashionHolder, whatever its view type.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return FashionHolder(parent)
    }
}
