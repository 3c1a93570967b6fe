package cn.com.dorvabex.gpt.model

/**
 * 侧边栏历史会话列表项
 *
 * @param mType 列表项类型：
 *             1 = TOP 类型标题
 *             2 = TOP 类型会话
 *             3 = 普通会话类型标题
 *             4 = 普通会话
 * @param mSession 会话项数据；标题项时可为空。
 */
data class AIChatDrawerItem(
    val mType: Int,
    val mSession: AIChatSessionBean? = null
) {
    /**
     * These values match mType. Title items carry no mSession.
     */
    companion object {
        /** TOP 类型会话列表标题项。 */
        const val TYPE_TOP_TITLE = 1
        /** TOP 类型会话项。 */
        const val TYPE_TOP_SESSION = 2
        /** 普通类型会话列表标题项。 */
        const val TYPE_RECENT_TITLE = 3
        /** 普通类型会话项。 */
        const val TYPE_RECENT_SESSION = 4
    }
}
