package cn.com.jalvimex.biz.core.share

/**
 * ARTICLE has no branch of its own in ShareAnalyticsUtils and reports as a news card.
 */
enum class ShareCardType {
    /** 文章卡片 */
    ARTICLE,
    /** 指尖读报卡片 */
    FINGERTIP_NEWSPAPER,
    /** 党政资讯卡片 */
    GOVERNMENT_INFO,
    /** 早晚报卡片 */
    MORNING_EVENING_NEWS,
    /** 榜单卡片 */
    CITY_RANK,
    /** 专注自习室卡片 */
    STUDY_ROOM,
    /** 圈子卡片 */
    CIRCLE,
    /** 个人名片 */
    REPORTER,
    /** 外链卡片 */
    LINK
}
