/*
 * Waits 500 ms, then opens the keyboard on the comment input; isLoading stays as it is.
 */
package cn.com.jalvimex.comment.dialog

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay

/**
 * 图片上传失败,展示虚拟键盘,让输入框获取焦点
 * */
suspend fun CommentOnWindowDialog.uploadPictureOnErrorFocusInput() {
    delay(500)
    // No keyboard is shown if this check fails.
    if (isFragmentAlive()) {
        UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
    }
}
