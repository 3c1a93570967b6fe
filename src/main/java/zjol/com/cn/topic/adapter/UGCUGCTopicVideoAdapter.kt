/*
 * Renders every article row with TopicHomeVideoHolder, whatever view type the community base
 * adapter passes in.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.adapter.CommunityBaseAdapter
import zjol.com.cn.topic.holder.TopicHomeVideoHolder

class UGCUGCTopicVideoAdapter(dataList: List<ArticleBean>?) :
    CommunityBaseAdapter<ArticleBean>(dataList) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ArticleBean> {
        return TopicHomeVideoHolder(parent)

    }
}
