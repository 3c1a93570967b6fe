/*
 * Binds the article title row: an optional top image from article_pic, and the title text with a
 * size chosen by doc_type. A bean with no article leaves the row untouched. setTitleSelectable is
 * called separately and switches whether the title text can be selected and copied.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.text.method.ArrowKeyMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailLayoutItemTitleBinding
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean

class NewsDetailTitleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<NewsTitleBean>(ModuleDetailLayoutItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    private val binding = ModuleDetailLayoutItemTitleBinding.bind(itemView)

    override fun bindView() {
        // Returning here touches no view, so a recycled row keeps whatever it showed last.
        val mlfArticleBean = mData.article ?: return

        val imageUrl = mlfArticleBean.article_pic
        if (imageUrl.isNullOrEmpty()) {
            binding.ivTopBg.isVisible = false
        } else {
            binding.ivTopBg.isVisible = true
            GlideApp.with(binding.ivTopBg).load(mlfArticleBean.article_pic).apply(AppGlideOptions.centerCropPlaceholders()).into(binding.ivTopBg)

        }
        // doc_type 8 takes the live info title, which may be null and then hides the title; other
        // types use doc_title, falling back to list_title when it is null or empty.
        val docTitle: String? = if (mlfArticleBean.doc_type == 8) {
            mlfArticleBean.native_live_info?.title
        } else {
            if (mlfArticleBean.doc_title.isNullOrEmpty()) mlfArticleBean.list_title else mlfArticleBean.doc_title
        }

        if (docTitle.isNullOrEmpty()) {
            binding.tvTitle.isVisible = false
        } else {
            // 直播文案字体较小的处理
            val fontSize = if (mlfArticleBean.doc_type == 8) {
                R.dimen.sp_22
            } else if (mlfArticleBean.doc_type == 9) {
                R.dimen.sp_22
            } else {
                R.dimen.sp_26
            }
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.getDimenPixelSize(itemView.context).toFloat())
            binding.tvTitle.isVisible = true
            binding.tvTitle.text = docTitle
        }
    }

    // 标题是否可被选择
    fun setTitleSelectable(isSelectable: Boolean) {
        binding.tvTitle.run {
            // Selection needs long click, focus and ArrowKeyMovementMethod together; the touch
            // listener is cleared so the TextView's own handling runs.
            if (isSelectable) {
                isLongClickable = true
                isFocusable = true
                isFocusableInTouchMode = true
                movementMethod = ArrowKeyMovementMethod.getInstance()
                setTextIsSelectable(true)
                setOnTouchListener(null)
            } else {
                movementMethod = null
                isLongClickable = false
                isFocusable = false
                isFocusableInTouchMode = false
                setTextIsSelectable(false)
                // Clearing focus drops any selection that is active when selection is turned off.
                clearFocus()
                // The listener returns false, so touches still reach the TextView's own handling.
                setOnTouchListener { _, _ ->
                    false
                }
            }
        }
    }
}
