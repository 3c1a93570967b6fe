/*
 * Source-only IntDef of search categories. Lint accepts only the seventeen listed constants where
 * @SearchType is applied.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(
    SearchType.AUTHOR,
    SearchType.LIVE,
    SearchType.VIDEO,
    SearchType.SHORT_VIDEO,
    SearchType.SHORT_NEWS,
    SearchType.LONG_NEWS,
    SearchType.ALL,
    SearchType.NEWS,
    SearchType.CHAO_MING,
    SearchType.USER,
    SearchType.UGC_TOPIC,
    SearchType.NORMAL_TOPIC,
    SearchType.REPORTER_HELP,
    SearchType.SERVICE,
    SearchType.AI_OFFICIAL,
    SearchType.TIDE_CIRCLE,
    SearchType.REPORTER,
)
@Retention(AnnotationRetention.SOURCE)
annotation class SearchType {
    /**
     * Values fall in three bands: content kinds below 100 (3, 5, 8, 9, 12, 13), NEWS 100 and ALL
     * 110, and 1000 to 1008 for the rest. All seventeen are distinct, so a when over them never
     * matches two branches.
     */
    companion object {
        const val AUTHOR: Int = 5 // 作者

        const val ALL: Int = 110 // 综合

        const val NEWS: Int = 100 // 新闻

        const val LIVE: Int = 3 // 直播间

        const val VIDEO: Int = 9 // 视频

        /**
         * Shares its trailing comment with VIDEO, yet 8 and 9 are separate values.
         */
        const val SHORT_VIDEO: Int = 8 // 视频

        const val SHORT_NEWS: Int = 12 // 快讯

        const val LONG_NEWS: Int = 13 // 长文

        const val CHAO_MING: Int = 1000 // 潮明号

        const val USER: Int = 1001 // 用户

        const val UGC_TOPIC: Int = 1002 // UGC话题

        const val NORMAL_TOPIC: Int = 1003 // 普通话题

        const val REPORTER_HELP: Int = 1004 //记者帮

        const val SERVICE: Int = 1005 //服务

        const val AI_OFFICIAL: Int = 1006 //钱报AI

        const val TIDE_CIRCLE: Int = 1007 //潮头

        const val REPORTER: Int = 1008 //记者
    }
}
