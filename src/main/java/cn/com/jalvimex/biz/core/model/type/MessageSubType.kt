/*
 * Source-only IntDef naming finer message kinds as the Int constants 1 through 9, with no gaps.
 * Lint accepts only these nine values where @MessageSubType is applied.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(
    MessageSubType.TYPE_COMMENT_WORK,
    MessageSubType.TYPE_LIKE_COMMENT,
    MessageSubType.TYPE_REPLY_COMMENT,
    MessageSubType.TYPE_LIKE_WORK,
    MessageSubType.TYPE_LIKE_REPORT,
    MessageSubType.TYPE_COMMENT_REPORT,
    MessageSubType.TYPE_UGC_ARTICLE_MENTION,
    MessageSubType.TYPE_NORMAL_ARTICLE_MENTION,
    MessageSubType.TYPE_COMMENT_MENTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class MessageSubType {
    /**
     * Each constant has its own value. The three mention kinds take 7 to 9, after the like and
     * comment kinds at 1 to 6.
     */
    companion object {
        const val TYPE_COMMENT_WORK: Int = 1
        const val TYPE_LIKE_COMMENT: Int = 2
        const val TYPE_REPLY_COMMENT: Int = 3
        const val TYPE_LIKE_WORK: Int = 4
        const val TYPE_LIKE_REPORT: Int = 5
        const val TYPE_COMMENT_REPORT: Int = 6
        const val TYPE_UGC_ARTICLE_MENTION: Int = 7
        const val TYPE_NORMAL_ARTICLE_MENTION: Int = 8
        const val TYPE_COMMENT_MENTION: Int = 9
    }
}
