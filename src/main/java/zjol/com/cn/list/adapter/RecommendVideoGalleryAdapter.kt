/*
 * Builds each gallery row as a RecommendVideoGalleryItemHolder that also gets rootViewGroup; count
 * and binding follow BaseRecyclerAdapter, so there is no looping.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendVideoGalleryItemHolder

/**
 * 视频推荐画廊适配器
 */
class RecommendVideoGalleryAdapter(list: MutableList<ArticleBean>?, var rootViewGroup: ViewGroup) : BaseRecyclerAdapter<ArticleBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> {
        return RecommendVideoGalleryItemHolder(parent, rootViewGroup)
    }

}
