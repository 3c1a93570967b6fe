/*
 * Source-only IntDef for which recommendation feed page or layout is in use, numbered 1 through 7.
 * Lint accepts only these values for @RankType-style checks on @RecommendPageType. Values 3 to 6
 * are the circle layouts. HOMEPAGE_CHANNEL (1) and HOMEPAGE_CHANNEL_DOUBLE_COLUMN (7) are the two
 * homepage channel variants.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(
    RecommendPageType.HOMEPAGE_CHANNEL,
    RecommendPageType.TIDE_CIRCLE,
    RecommendPageType.CIRCLE_SINGLE_COLUMN,
    RecommendPageType.CIRCLE_DOUBLE_COLUMN,
    RecommendPageType.CIRCLE_MINIMALISM,
    RecommendPageType.CIRCLE_DISCOVERY,
    RecommendPageType.HOMEPAGE_CHANNEL_DOUBLE_COLUMN,
)
@Retention(AnnotationRetention.SOURCE)
annotation class RecommendPageType {
    /**
     * Numbering starts at 1, so 0 is not a valid page type.
     */
    companion object {
        /**
         * 主频道推荐流页面
         * */
        const val HOMEPAGE_CHANNEL = 1

        /**
         * 潮头推荐流页面
         * */
        const val TIDE_CIRCLE = 2

        /**
         * 潮头 否的-单列样式
         * */
        const val CIRCLE_SINGLE_COLUMN = 3

        /**
         * 潮头 否的-双列样式（图片文字，图片流）
         * */
        const val CIRCLE_DOUBLE_COLUMN = 4

        /**
         * 潮头 否的-简约样式（参考图/CPU）
         * */
        const val CIRCLE_MINIMALISM = 5

        /**
         * 潮头 发现-双列样式
         * */
        const val CIRCLE_DISCOVERY = 6

        /**
         * 主频道推荐流页面 双列样式
         * */
        const val HOMEPAGE_CHANNEL_DOUBLE_COLUMN = 7
    }
}
