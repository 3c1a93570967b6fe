/*
 * Topic-page adapter that adds a two-way view type choice on top of TopicHomeBaseAdapter, which
 * takes the topic data, ids, name, page type and sort mode. Articles with non-empty list_pics use
 * the image/video holder under type 1, and all others use the text holder under type 0.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.topic.bean.TopicHomeBean
import zjol.com.cn.topic.holder.DoubleColumnImageVideoHolder
import zjol.com.cn.topic.holder.DoubleColumnTextHolder

class TopicDoubleColumnAdapter(
    data: TopicHomeBean?,
    parent: ViewGroup?,
    topicId: String?,
    topicName: String?,
    pageType: String?,
    sortBy: Int
) : TopicHomeBaseAdapter(data, parent, topicId, topicName, pageType, sortBy) {
    private val typeImage = 1
    private var typeText = 0
    override fun getAbsItemViewType(position: Int): Int {
        // list_pics is checked for null before isEmpty, so items without pictures fall to the text
        // type instead of throwing.
        return if (data[position].list_pics != null && !data[position].list_pics
                .isEmpty()
        ) typeImage else typeText
    }

    public override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        return if (viewType == typeImage) {
            DoubleColumnImageVideoHolder(parent)
        } else {
            DoubleColumnTextHolder(parent)
        }
    }
}
