/*
 * Source-only IntDef of top-level message categories. Lint limits @MessageType values to the seven
 * constants listed.
 */
package cn.com.jalvimex.biz.core.model.type

import android.annotation.SuppressLint
import androidx.annotation.IntDef

@SuppressLint("InvalidTypeDef")
@IntDef(
    MessageType.TYPE_COMMENT,
    MessageType.TYPE_FOLLOW,
    MessageType.TYPE_NOTICE,
    MessageType.TYPE_HOT_PUSH,
    MessageType.TYPE_PRAISE,
    MessageType.TYPE_MENTION,
    MessageType.TYPE_GROUP_PUSH
)
@Retention(AnnotationRetention.SOURCE)
annotation class MessageType {
    companion object {
        const val TYPE_COMMENT: Int = 1
        const val TYPE_FOLLOW: Int = 2
        const val TYPE_NOTICE: Int = 3
        const val TYPE_HOT_PUSH: Int = 4
        const val TYPE_PRAISE: Int = 5
        const val TYPE_MENTION: Int = 6
        /**
         * TYPE_GROUP_PUSH jumps to 10 and leaves 7 to 9 unassigned, so values in that gap fail the
         * lint check.
         */
        const val TYPE_GROUP_PUSH: Int = 10
    }
}
