/*
 * Source-only IntDef: lint limits Int values marked @CircleManagerPermissionGroup to the two
 * manager permission groups, 1 or 2.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(
    CircleManagerPermissionGroup.MANAGE_ARTICLE,
    CircleManagerPermissionGroup.MANAGE_BOARD
)
@Retention(AnnotationRetention.SOURCE)
annotation class CircleManagerPermissionGroup {
    companion object {
        const val MANAGE_ARTICLE = 1
        const val MANAGE_BOARD = 2
    }
}
