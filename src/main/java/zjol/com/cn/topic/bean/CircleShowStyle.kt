/*
 * Limits circle display-style ints to three constants; SOURCE retention lets lint check annotated
 * values, and the annotation is discarded after compilation.
 */
package zjol.com.cn.topic.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    CircleShowStyle.SINGLE_COLUMN,
    CircleShowStyle.DOUBLE_COLUMN,
    CircleShowStyle.MINIMALISM
)
annotation class CircleShowStyle {
    companion object {
        const val SINGLE_COLUMN = 0
        const val DOUBLE_COLUMN = 1
        const val MINIMALISM = 2 // 极简
    }
}
