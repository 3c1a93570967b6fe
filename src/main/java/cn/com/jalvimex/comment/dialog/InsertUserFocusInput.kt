/*
 * Waits 300 ms, then shows the keyboard for the comment input if the fragment check passes.
 */
package cn.com.jalvimex.comment.dialog

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay

/**
 * 插入@用户 获取焦点
 * */
suspend fun CommentOnWindowDialog.insertUserFocusInput() {
    delay(300)
    if (isFragmentAlive()) {
        UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
    }
    // isLoading is cleared even when the fragment check fails.
    isLoading = false
}
