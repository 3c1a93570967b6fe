/*
 * Binds a nullable list of ArticleBean (default null) to AsianGamesRecommendBannerItemHolder rows,
 * and hands every holder the rootViewGroup given at construction.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.asiangames.AsianGamesRecommendBannerItemHolder

class RecommendAsianGamesBannerAdapter(
    list: MutableList<ArticleBean>? = null,
    var rootViewGroup: ViewGroup
) : BaseRecyclerAdapter<ArticleBean>(list) {

    /**
     * rootViewGroup is read each time a holder is made, so reassigning the var only reaches
     * holders created afterwards.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> =
        AsianGamesRecommendBannerItemHolder(parent, rootViewGroup)
}
