/*
 * Backs the live-room list of ArticleBean items; every row, whatever its view type, gets a
 * LiveRoomHolder built on the parent.
 */
package com.selrovel.zjxw.detail.ui.liveroom.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.LiveRoomHolder

/**
 * 直播间
 */
class LiveRoomAdapter(list: MutableList<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> {
        return LiveRoomHolder(parent)
    }
}
