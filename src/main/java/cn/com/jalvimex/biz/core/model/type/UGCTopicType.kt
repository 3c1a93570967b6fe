/*
 * Source-only IntDef of UGC topic kinds, NORMAL 0 and VIDEO 1. TopicType numbers its UGC normal
 * kind 2, so the two sets cannot be swapped by value.
 */
package cn.com.jalvimex.biz.core.model.type

import android.annotation.SuppressLint
import androidx.annotation.IntDef

@SuppressLint("InvalidTypeDef")
@IntDef(
    UGCTopicType.NORMAL,
    UGCTopicType.VIDEO,
)
@Retention(AnnotationRetention.SOURCE)
annotation class UGCTopicType {
    companion object {
        const val NORMAL = 0
        const val VIDEO = 1
    }
}
