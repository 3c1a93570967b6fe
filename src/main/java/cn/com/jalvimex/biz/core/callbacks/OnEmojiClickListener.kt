/*
 * Callbacks for tapping a built-in emoji, deleting, or tapping a custom emoji.
 */
package cn.com.jalvimex.biz.core.callbacks

import com.tencent.qcloud.face.EmojiBean
import com.selrovel.core.model.CustomEmojiBean

interface OnEmojiClickListener {
    fun onEmojiClick(emoji: EmojiBean)
    fun onEmojiDelete()
    fun onCustomEmojiClick(customEmojiBean: CustomEmojiBean)
}
