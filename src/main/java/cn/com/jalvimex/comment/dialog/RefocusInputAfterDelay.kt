/*
 * Extension on CommentOnWindowDialog whose wait runs in the caller's coroutine, so cancelling that
 * coroutine also skips the keyboard call.
 */
package cn.com.jalvimex.comment.dialog

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay

// 延迟500ms后，若页面仍存活则重新弹出输入框的软键盘
private suspend fun CommentOnWindowDialog.refocusInputAfterDelay() {
    delay(500)
    if (isFragmentAlive()) {
        UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
    }
}
