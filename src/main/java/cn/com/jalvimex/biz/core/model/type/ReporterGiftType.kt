/*
 * Source-only IntDef of gift kinds given to a reporter: FLOWER 1, TEE 2, COFFEE 3. Lint rejects
 * any other Int where @ReporterGiftType is used.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

/**
 * 记者赠送福利类型
 */
@IntDef(
    ReporterGiftType.FLOWER,
    ReporterGiftType.TEE,
    ReporterGiftType.COFFEE,
)
@Retention(AnnotationRetention.SOURCE)
annotation class ReporterGiftType {
    companion object {
        /**
         * 一支玫瑰
         * */
        const val FLOWER: Int = 1

        /**
         * 一杯热茶
         * */
        const val TEE: Int = 2

        /**
         * 一杯咖啡
         * */
        const val COFFEE: Int = 3
    }
}
