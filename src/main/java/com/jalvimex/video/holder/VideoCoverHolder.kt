/*
 * Shows one bitmap per row: the item layout is inflated without attaching to the parent, bound
 * again from itemView rather than inflated twice, and bindView loads the current bitmap into its
 * image view through Glide.
 */
package com.jalvimex.video.holder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerViewHolder
import com.jalvimex.video.databinding.ModuleUgcLayoutVideoCoverItemBinding
import com.selrovel.core.glide.GlideApp

class VideoCoverHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<Bitmap>(
        ModuleUgcLayoutVideoCoverItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ).root
    ) {

    val binding: ModuleUgcLayoutVideoCoverItemBinding = ModuleUgcLayoutVideoCoverItemBinding.bind(itemView)

    override fun bindView() {
        GlideApp.with(binding.ivFrame).load(mData).into(binding.ivFrame)
    }

}
