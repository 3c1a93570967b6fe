/*
 * Source-only annotation grouping the integer codes for comment actions: copy, reply, report and
 * delete.
 */
package cn.com.jalvimex.comment.model

@Retention(AnnotationRetention.SOURCE)
annotation class CommentClickType {

    companion object {
        const val COPY = 1

        const val REPLY = 2

        const val REPORT = 3

        const val DELETE = 4
    }
}
