/*
 * Source-only IntDef picking one of two ranking lists, CITY (0) or BOOK (1). Lint accepts only
 * these values where @RankType appears.
 */
package cn.com.jalvimex.biz.core.model.type

import android.annotation.SuppressLint
import androidx.annotation.IntDef

@SuppressLint("InvalidTypeDef")
@IntDef(
    RankType.CITY,
    RankType.BOOK,
)
@Retention(AnnotationRetention.SOURCE)
annotation class RankType {
    companion object {
        /**
         * 城市风云榜
         */
        const val CITY: Int = 0

        /**
         * 师友荐书
         */
        const val BOOK: Int = 1
    }
}
