package cn.com.jalvimex.biz.core.callbacks

/**
 * 评论回调
 */
interface OnVoteCommentCallback {
    // 评论成功回调
    fun onVoteComment()
}
