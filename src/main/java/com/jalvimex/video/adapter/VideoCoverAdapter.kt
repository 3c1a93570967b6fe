/*
 * Shows a list of bitmaps in a RecyclerView, building a VideoCoverHolder for every view type; the
 * possibly null list goes straight to the base adapter.
 */
package com.jalvimex.video.adapter

import android.graphics.Bitmap
import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.jalvimex.video.holder.VideoCoverHolder

class VideoCoverAdapter(dataList: MutableList<Bitmap>?) : BaseRecyclerAdapter<Bitmap>(dataList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<Bitmap> {
        return VideoCoverHolder(parent);
    }
}
