/*
 * After a 500 ms pause, clears isLoading and shows the keyboard for the comment input.
 */
package cn.com.jalvimex.comment.dialog

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay

/**
 * 打开相册成功后 显示键盘
 * */
suspend fun CommentOnWindowDialog.navigateToGalleryResultFocusInput() {
    delay(500)
    // When the fragment check fails, neither step runs and isLoading is unchanged.
    if (isFragmentAlive()) {
        isLoading = false
        // 设置焦点并且弹出虚拟键盘
        UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
    }
}
