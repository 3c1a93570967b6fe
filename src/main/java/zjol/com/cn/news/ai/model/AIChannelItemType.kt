/*
 * Names nine AI feature kinds with the integer codes 1 to 9, each kept in type; nothing here looks
 * up a constant from a code.
 */
package zjol.com.cn.news.ai.model

enum class AIChannelItemType(val type: Int) {

    /**
     * 1：ai小编
     */
    AI_DAILY_PAPER(1),

    /**
     * 2：ai助手
     */
    AI_ASSISTANT(2),

    /**
     * 3：主持人播报
     */
    AI_BROADCAST(3),

    /**
     * 4：ai搜索文档生成
     */
    AI_SEARCH_DOCUMENT(4),

    /**
     * 5：潮头帮办
     */
    TIDE_HELP(5),

    /**
     * 6：聚“爆”创“利”
     */
    AI_CREATION(6),

    /**
     * 7：潮汐影像
     */
    TIDE_SHOT(7),

    /**
     * 8：数字记者
     */
    DIGITAL_JOURNALIST(8),

    /**
     * 9：ai分身
     */
    AI_AVATAR(9)
}
