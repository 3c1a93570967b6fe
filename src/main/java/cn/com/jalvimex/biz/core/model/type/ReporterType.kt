/*
 * Source-only IntDef of three reporter sections, 1 to 3. The same-named constants in
 * ReporterHelpZoneType are one higher: GROUP is 2 here and 3 there.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(
    ReporterType.HELP,
    ReporterType.GROUP,
    ReporterType.ALLIANCE,
)
@Retention(AnnotationRetention.SOURCE)
annotation class ReporterType {
    companion object {
        /**
         * 记者帮-时事爆料
         * */
        const val HELP: Int = 1

        /**
         * 记者帮-热点分群
         * */
        const val GROUP: Int = 2

        /**
         * 记者帮-记者联盟
         * */
        const val ALLIANCE: Int = 3
    }
}
