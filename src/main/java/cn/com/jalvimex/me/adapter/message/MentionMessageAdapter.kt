/*
 * Supplies mention-message rows to a RecyclerView. The list bean's inner list becomes the adapter
 * data, and every row gets a MentionMessageHolder whatever its view type.
 */
package cn.com.jalvimex.me.adapter.message

import android.view.ViewGroup
import cn.com.jalvimex.me.bean.MentionMessageBean
import cn.com.jalvimex.me.bean.MentionMessageListBean
import cn.com.jalvimex.me.holder.MentionMessageHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class MentionMessageAdapter(data: MentionMessageListBean?) : BaseRecyclerAdapter<MentionMessageBean>(data?.list) {
	override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<MentionMessageBean> {
		return MentionMessageHolder(parent)
	}
}
