/*
 * Source-only IntDef for the kind of target a complaint is about, 0 or 1. Lint rejects other Int
 * values.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(ComplainType.ARTICLE, ComplainType.USER)
@Retention(AnnotationRetention.SOURCE)
annotation class ComplainType {
    companion object {
        const val ARTICLE: Int = 0
        const val USER: Int = 1
    }
}
