/*
 * Shows topic search results, rendering every TopicLabelBean with TopicDescribeHolder from the
 * list module whatever viewType is passed.
 */
package com.selrovel.daily.search.result.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.TopicLabelBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.TopicDescribeHolder

/**
 * 话题适配器
 */
class SearchTopicAdapter(dataList: List<TopicLabelBean?>?) : BaseRecyclerAdapter<TopicLabelBean>(dataList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<TopicLabelBean> {
        return TopicDescribeHolder(parent)
    }
}
