/*
 * Shows the footer row under a comment list for a NewsCommentExpandBean. While the bean is
 * loading, only the animated spinner is visible. Otherwise the "show more" control follows
 * has_more and the "put away" control follows expanded, each independently. The GIF is loaded once
 * per holder rather than on every bind.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommentExpandFooterBinding
import com.selrovel.zjxw.detail.request.bean.NewsCommentExpandBean

class CommentExpandFooterHolder(parent: ViewGroup): BaseRecyclerViewHolder<NewsCommentExpandBean>(ModuleDetailItemCommentExpandFooterBinding.inflate(
    LayoutInflater.from(parent.context),
    parent, false
).root) {

  private val binding = ModuleDetailItemCommentExpandFooterBinding.bind(itemView)

  /**
   * The spinner's GIF is attached once when the holder is created, so rebinding a recycled footer
   * only toggles visibility and does not reload the image.
   */
  init {
    GlideApp.with(binding.moduleDetailIvCommentLoading)
        .asGif()
        .load(R.mipmap.module_biz_ic_loading_anim)
        .into(binding.moduleDetailIvCommentLoading)
  }

  override fun bindView() {
    if (mData.loading) {
      binding.moduleDetailClShowMoreComment.visibility = View.GONE
      binding.moduleDetailClPutAwayComment.visibility = View.GONE
      binding.moduleDetailIvCommentLoading.visibility = View.VISIBLE
    } else {
      binding.moduleDetailIvCommentLoading.visibility = View.GONE
      binding.moduleDetailClShowMoreComment.visibility = if (mData.has_more) View.VISIBLE else View.GONE
      binding.moduleDetailClPutAwayComment.visibility = if (mData.expanded) View.VISIBLE else View.GONE
    }

  }

}
