/*
 * Source-only IntDef of reporter zones numbered 1 through 5. Lint accepts only these where
 * @ReporterHelpZoneType is applied.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

/**
 * 记者分区
 */
@IntDef(
    ReporterHelpZoneType.AFFAIRS,
    ReporterHelpZoneType.HELP,
    ReporterHelpZoneType.GROUP,
    ReporterHelpZoneType.ALLIANCE,
    ReporterHelpZoneType.SHOP_HELP
)
@Retention(AnnotationRetention.SOURCE)
annotation class ReporterHelpZoneType {
    /**
     * HELP, GROUP and ALLIANCE are 2, 3 and 4 here, but ReporterType uses 1, 2 and 3 for the same
     * names. A number from one set cannot stand in for the other.
     */
    companion object {
        const val AFFAIRS = 1 // 记者-新闻直播

        const val HELP = 2 // 记者-新闻爆料


        const val GROUP = 3 //记者-深度讨论

        const val ALLIANCE = 4 //记者-记者联盟

        const val SHOP_HELP = 5 //记者-商铺爆料
    }
}
