/*
 * A source-only annotation that holds the share-state int values: NORMAL 0, SHARING 1, SHARED 2.
 */
package cn.com.jalvimex.biz.core.share

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ShareStatus {
    companion object {
        const val NORMAL = 0
        const val SHARING = 1
        const val SHARED = 2
    }
}
