/*
 * Writes one progress value to both the upload percentage label and the progress bar.
 */
package cn.com.jalvimex.comment.dialog

/**
 * 上传图片进度
 * */
fun CommentOnWindowDialog.uploadPictureProgress(progress: Int) {
    // For example, 42 shows as "42%", and the value is used unchanged.
    mBinding.moduleCommentImageUploadProgressNum.text = progress.toString() + "%"
    mBinding.moduleCommentImageUploadProgressBar.progress = progress
}
