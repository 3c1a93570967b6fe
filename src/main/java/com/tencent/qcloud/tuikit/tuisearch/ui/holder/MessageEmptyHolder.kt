/*
 * Empty-state row for the search page that switches its picture, picture height and hint text
 * between a no-keyword state and a no-match state.
 */
package com.tencent.qcloud.tuikit.tuisearch.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obribex.adapter.page.PageItem
import com.tencent.qcloud.tuikit.tuisearch.R
import com.tencent.qcloud.tuikit.tuisearch.databinding.ModuleTuiserchEmptyMessageHolderBinding
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight

/**
 * @Description 搜索中心无数据holder
 */
class MessageEmptyHolder(private val parent: ViewGroup) : PageItem(ModuleTuiserchEmptyMessageHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    private var mBinding: ModuleTuiserchEmptyMessageHolderBinding = ModuleTuiserchEmptyMessageHolderBinding.bind(itemView)

    // 改变状态
    fun updateStatus(hasKeyword:Boolean){
        // With a keyword the list is empty because nothing matched, so it shows the circle image
        // at dp_125 height and a "no related content" hint. Without one it shows the search image
        // at dp_140 and a prompt to type a keyword to search chat history.
        if (hasKeyword){
            // The parent's context converts the dimension resource to pixels for the current
            // screen density.
            mBinding.ivLogo.setHeight(R.dimen.dp_125.getDimenPixelSize(parent.context))
            mBinding.ivLogo.setImageResource(R.mipmap.module_biz_ic_empty_circle)
            mBinding.tvTip.text = "暂无相关内容"
        }else{
            mBinding.ivLogo.setHeight(R.dimen.dp_140.getDimenPixelSize(parent.context))
            mBinding.ivLogo.setImageResource(R.mipmap.module_biz_ic_search_empty)
            mBinding.tvTip.text = "输入关键词，搜索聊天记录"
        }
    }
}
