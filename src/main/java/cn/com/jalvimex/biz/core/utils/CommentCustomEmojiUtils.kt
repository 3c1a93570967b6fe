/*
 * Lazily created singleton that fetches custom comment emoji tabs with CommentCustomEmojiListTask.
 * It caches them in customEmojiList and passes the result to the caller's callback. Each
 * getCustomEmoji call starts a new request.
 */
package cn.com.jalvimex.biz.core.utils

import cn.com.jalvimex.biz.core.model.CommentCustomEmojiListBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CommentCustomEmojiListTask

import kotlin.LazyThreadSafetyMode

class CommentCustomEmojiUtils {
    companion object {
        @JvmStatic
        val instance: CommentCustomEmojiUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommentCustomEmojiUtils()
        }
    }

    var customEmojiList: List<CommentCustomEmojiListBean.CustomEmojiTabBean>? = null

    fun getCustomEmoji(callback: ((List<CommentCustomEmojiListBean.CustomEmojiTabBean>?) -> Unit)) {
        CommentCustomEmojiListTask(object : APIExpandCallback<CommentCustomEmojiListBean>() {
            override fun onSuccess(data: CommentCustomEmojiListBean?) {
                // A missing or empty list becomes an empty ArrayList, so the callback receives
                // null only on error.
                customEmojiList = if (data?.list.isNullOrEmpty()) ArrayList() else data?.list
                callback.invoke(customEmojiList)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // On error, customEmojiList keeps whatever an earlier success stored.
                callback.invoke(null)
            }
        }).exe()
    }
}
