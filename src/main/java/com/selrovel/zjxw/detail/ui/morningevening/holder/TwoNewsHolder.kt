/*
 * Binds a morning/evening news page to a layout with the page title and two articles. The first
 * and second items of article_list are handed to two child views through setData. The constructor
 * inflates and binds the root, tags it with this holder, and offsets the page title by the status
 * bar height, or by 0 when the context has no BaseActivity.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.MorningEveningNewsPageList
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.setMarginTop
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemNewsPaperTwoHolderBinding

class TwoNewsHolder(mParent: ViewGroup) : BaseNewsViewHolder<MorningEveningNewsPageList>() {
    lateinit var viewBinding: ModuleDetailItemNewsPaperTwoHolderBinding

    init {
        mContentView = (
            ModuleDetailItemNewsPaperTwoHolderBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
        )
        mContentView.tag = this
        // Binds to the root that was already inflated, so the binding and mContentView share the
        // same views.
        viewBinding = ModuleDetailItemNewsPaperTwoHolderBinding.bind(mContentView)
        // Keep the page title clear of the status bar
        viewBinding.moduleDetailTvPageTitle.setMarginTop((ContextUtils.getActivity(mParent.context) as? BaseActivity)?.getStatusBarHeight() ?: 0)
    }

    override fun bindData(data: MorningEveningNewsPageList) {
        viewBinding.moduleDetailTvPageTitle.text = data.title
        // A null or short list skips the matching child view, which keeps its earlier content.
        data.article_list?.firstOrNull()?.let {
            viewBinding.moduleDetailClFirstVideo.setData(it)
        }
        data.article_list?.getOrNull(1)?.let {
            viewBinding.moduleDetailClSecondVideo.setData(it)
        }
    }
}
