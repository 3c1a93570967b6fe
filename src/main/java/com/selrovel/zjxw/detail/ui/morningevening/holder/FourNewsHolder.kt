/*
 * Page holder that shows a page title above up to four article slots, filled in order from the
 * start of the page's article list. Its content view is inflated without being attached and is
 * tagged with the holder. The title is pushed down by the status bar height once, at construction.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.MorningEveningNewsPageList
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.setMarginTop
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemNewsPaperFourHolderBinding

class FourNewsHolder(mParent: ViewGroup) : BaseNewsViewHolder<MorningEveningNewsPageList>() {
    var binding: ModuleDetailItemNewsPaperFourHolderBinding

    init {
        mContentView = ModuleDetailItemNewsPaperFourHolderBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent, false
        ).root
        mContentView.tag = this
        binding = ModuleDetailItemNewsPaperFourHolderBinding.bind(mContentView)
        // The margin is the status bar height when the context resolves to a BaseActivity, and 0
        // otherwise.
        setMarginTop(
            binding.moduleDetailTvPageTitle,
            (ContextUtils.getActivity(mParent.context) as? BaseActivity)?.getStatusBarHeight() ?: 0
        )
    }

    override fun bindData(data: MorningEveningNewsPageList) {
        binding.moduleDetailTvPageTitle.text = data.title
        // A slot is filled only if the list has an article at that index. Slots past the end of
        // the list keep their earlier data, and articles after index 3 are not shown.
        data.article_list?.firstOrNull()?.let {
            binding.moduleDetailClFirstNews.setData(it)
        }
        data.article_list?.getOrNull(1)?.let {
            binding.moduleDetailClSecondNews.setData(it)
        }
        data.article_list?.getOrNull(2)?.let {
            binding.moduleDetailClThirdNews.setData(it)
        }
        data.article_list?.getOrNull(3)?.let {
            binding.moduleDetailClFourthNews.setData(it)
        }
    }
}
