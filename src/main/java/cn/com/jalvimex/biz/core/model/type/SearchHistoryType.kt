/*
 * Source-only IntDef separating search history into NORMAL (0), CIRCLE (1) and REPORTER (2). Lint
 * accepts only these three for @SearchHistoryType.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(
    SearchHistoryType.NORMAL,
    SearchHistoryType.CIRCLE,
    SearchHistoryType.REPORTER
)
@Retention(AnnotationRetention.SOURCE)
annotation class SearchHistoryType {
    companion object {
        const val NORMAL: Int = 0
        const val CIRCLE: Int = 1
        const val REPORTER: Int = 2
    }
}
