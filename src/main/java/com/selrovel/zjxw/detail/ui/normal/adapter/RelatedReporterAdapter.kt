/*
 * Recycler adapter over a possibly null list of UserInfoBean items, where every row, whatever its
 * view type, is built as a RelatedReporterItemHolder.
 */
package com.selrovel.zjxw.detail.ui.normal.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.ui.normal.holder.RelatedReporterItemHolder

class RelatedReporterAdapter(list: List<UserInfoBean>?) : BaseRecyclerAdapter<UserInfoBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<UserInfoBean> {
        return RelatedReporterItemHolder(parent)
    }
}
