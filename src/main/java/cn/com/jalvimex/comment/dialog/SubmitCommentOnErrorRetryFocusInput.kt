/*
 * After a 500 ms pause, shows the comment input's keyboard without changing isLoading.
 */
package cn.com.jalvimex.comment.dialog

import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay

/**
 * 评论失败后设置焦点弹出虚拟键盘
 * */
suspend fun CommentOnWindowDialog.submitCommentOnErrorRetryFocusInput() {
    delay(500)
    // The keyboard call is skipped when this check fails.
    if (isFragmentAlive()) {
        UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
    }
}
