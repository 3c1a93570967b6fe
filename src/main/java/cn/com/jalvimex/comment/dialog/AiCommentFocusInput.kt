/*
 * Waits 500 ms, then clears isLoading and shows the keyboard for the comment input.
 */
package cn.com.jalvimex.comment.dialog

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay

/**
 * ai评论请求后,设置焦点并且弹出虚拟键盘
 * */
suspend fun CommentOnWindowDialog.aiCommentFocusInput() {
    delay(500)
    // Both steps are skipped entirely when the fragment check fails.
    if (isFragmentAlive()) {
        isLoading = false
        // 设置焦点并且弹出虚拟键盘
        UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
    }
}
