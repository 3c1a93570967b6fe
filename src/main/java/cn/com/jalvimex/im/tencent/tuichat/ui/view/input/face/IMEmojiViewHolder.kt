/*
 * Binds one EmojiBean to a grid cell by drawing its icon bitmap into the face image.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.input.face

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.im.databinding.ModuleImItemEmojiBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.qcloud.face.EmojiBean

class IMEmojiViewHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<EmojiBean>(
        ModuleImItemEmojiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    val emojiBinding: ModuleImItemEmojiBinding = ModuleImItemEmojiBinding.bind(itemView)
    override fun bindView() {
        // A null item returns early, which leaves whatever bitmap the recycled cell last showed.
        val emojiBean = mData ?: return
        emojiBinding.faceImage.setImageBitmap(emojiBean.icon)
    }
}
