/*
 * Builds each timeline article row as a SubjectTimelineItemHolder; count and binding follow
 * BaseRecyclerAdapter.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.SubjectTimelineItemHolder

internal class SubjectTimelineItemAdapter(list: List<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> {
        return SubjectTimelineItemHolder(parent)
    }

}
