/*
 * Waits 500 ms, then clears isLoading and opens the keyboard on the comment input field.
 */
package cn.com.jalvimex.comment.dialog

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay

/**
 * 打开相册取消后 显示键盘
 * */
suspend fun CommentOnWindowDialog.navigateToGalleryCancelFocusInput() {
    delay(500)
    // If the fragment check fails, isLoading keeps its current value.
    if (isFragmentAlive()) {
        isLoading = false
        // 设置焦点并且弹出虚拟键盘
        UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
    }
}
