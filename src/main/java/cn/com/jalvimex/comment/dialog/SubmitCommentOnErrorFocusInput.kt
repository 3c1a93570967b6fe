/*
 * Waits 500 ms, then shows the keyboard for the comment input; isLoading is never touched here.
 */
package cn.com.jalvimex.comment.dialog

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay

/**
 * 评论失败后触发虚拟键盘获取焦点
 * */
suspend fun CommentOnWindowDialog.submitCommentOnErrorFocusInput() {
    delay(500)
    // Nothing happens when the fragment check fails.
    if (isFragmentAlive()) {
        UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
    }
}
