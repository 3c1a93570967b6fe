/*
 * Lists CustomEmojiBean items, one CustomEmojiViewHolder per row. It accepts a nullable read-only
 * list, which it hands to BaseRecyclerAdapter unchanged.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.ui.holder.CustomEmojiViewHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.CustomEmojiBean

class CustomEmojiAdapter(list: List<CustomEmojiBean>?): BaseRecyclerAdapter<CustomEmojiBean>(list) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<CustomEmojiBean> {
        return CustomEmojiViewHolder(parent)
    }

}
