/*
 * Binds one emoji cell by showing the bean's unicode string as text.
 */
package cn.com.jalvimex.comment.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.comment.databinding.ModuleCommentItemEmojiBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.qcloud.face.EmojiBean

class EmojiViewHolder(
    parent: ViewGroup
) : BaseRecyclerViewHolder<EmojiBean>(
    ModuleCommentItemEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    val binding: ModuleCommentItemEmojiBinding = ModuleCommentItemEmojiBinding.bind(itemView)

    override fun bindView() {
        // With no data the cell is left unchanged and keeps whatever a recycled view showed
        // before.
        mData ?: return
        binding.moduleCommentEmojiText.text = mData.unicode
    }

}
