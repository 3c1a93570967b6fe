/*
 * Integer constants naming the sort orders a topic list can use.
 */
package zjol.com.cn.topic.bean

object TopicSortType {
    /**
     * 最热
     */
    const val HOT_HISTORY = 0

    /**
     * 最新
     */
    const val LATEST = 1

    /**
     * 热议
     */
    const val HOT_LATEST = 2
}
