/*
 * Source-only IntDef of topic kinds. Lint limits values marked @TopicType to the five constants
 * listed.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(
    TopicType.TOPIC_TYPE_NORMAL,
    TopicType.TOPIC_TYPE_ALL,
    TopicType.TOPIC_TYPE_UGC_VIDEO,
    TopicType.TOPIC_TYPE_UGC_NORMAL,
    TopicType.TOPIC_TYPE_UGC_ALL,
)
@Retention(AnnotationRetention.SOURCE)
annotation class TopicType {
    /**
     * Values are not contiguous: 0 is normal, 1 and 2 are the UGC video and UGC normal kinds, 10
     * is all UGC, and 20 is all.
     */
    companion object {
        /**
         * 普通
         * */
        const val TOPIC_TYPE_NORMAL: Int = 0

        /**
         * 全部
         * */
        const val TOPIC_TYPE_ALL: Int = 20

        /**
         * UGC 视频类型
         * */
        const val TOPIC_TYPE_UGC_VIDEO: Int = 1

        /**
         * UGC 普通类型
         * */
        const val TOPIC_TYPE_UGC_NORMAL: Int = 2

        /**
         * UGC 全部
         * */
        const val TOPIC_TYPE_UGC_ALL: Int = 10
    }
}
