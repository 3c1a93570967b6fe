/*
 * Source-only IntDef for the category chosen when filing a report, numbered 1 through 9 with no
 * gaps. Lint limits @ReportType values to these nine.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(
    ReportType.COMPLAIN,
    ReportType.CONSULT,
    ReportType.ADVICE,
    ReportType.FLOOD_EMERGENCY,
    ReportType.TYPHOON_EMERGENCY,
    ReportType.OTHER_EMERGENCY,
    ReportType.ASK_HELP,
    ReportType.ASK_PRAISE,
    ReportType.ASK_FLOW,
)
@Retention(AnnotationRetention.SOURCE)
annotation class ReportType {
    /**
     * Values 4, 5 and 6 form one group whose doc comments share the same leading text. ASK_HELP,
     * ASK_PRAISE and ASK_FLOW follow at 7, 8 and 9.
     */
    companion object {
        /**
         * 投诉曝光
         * */
        const val COMPLAIN: Int = 1

        /**
         * 资讯咨询
         * */
        const val CONSULT: Int = 2

        /**
         * 建言献策
         * */
        const val ADVICE: Int = 3

        /**
         * 防汛救灾-洪涝灾害
         * */
        const val FLOOD_EMERGENCY: Int = 4

        /**
         * 防汛救灾-台风灾害
         * */
        const val TYPHOON_EMERGENCY: Int = 5

        /**
         * 防汛救灾-其他灾害
         * */
        const val OTHER_EMERGENCY: Int = 6

        /**
         * 寻求帮助
         * */
        const val ASK_HELP: Int = 7

        /**
         * 示范点赞
         * */
        const val ASK_PRAISE: Int = 8

        /**
         * 曝光整改
         * */
        const val ASK_FLOW: Int = 9
    }
}
