/*
 * Displays a plain list of strings, with one CommunityQuestionItemHolder per row; the holder gets
 * only the parent, and viewType is ignored.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.ui.community.holder.CommunityQuestionItemHolder

class CommunityQuestionAdapter(list: List<String>?) : BaseRecyclerAdapter<String>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return CommunityQuestionItemHolder(parent)
    }
}
