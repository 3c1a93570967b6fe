/*
 * Source-only IntDef choosing how a navigation target is opened: 0 for NORMAL, 1 for H5. Lint
 * rejects other Int values.
 */
package cn.com.jalvimex.biz.core.model.type

import android.annotation.SuppressLint
import androidx.annotation.IntDef

@SuppressLint("InvalidTypeDef")
@IntDef(
    NavKind.NORMAL,
    NavKind.H5,
)
@Retention(AnnotationRetention.SOURCE)
annotation class NavKind {
    companion object {
        const val NORMAL = 0 //内库跳转

        const val H5 = 1 //内部H5链接
    }
}
