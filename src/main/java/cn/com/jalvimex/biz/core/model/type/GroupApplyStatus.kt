/*
 * Source-only IntDef for the state of a group join request: APPLY 0, AGREE 1, REFUSE 2. Lint
 * rejects any other Int.
 */
package cn.com.jalvimex.biz.core.model.type

import androidx.annotation.IntDef

@IntDef(GroupApplyStatus.APPLY, GroupApplyStatus.AGREE, GroupApplyStatus.REFUSE)
@Retention(AnnotationRetention.SOURCE)
annotation class GroupApplyStatus {
    companion object {
        const val APPLY = 0
        const val AGREE = 1
        const val REFUSE = 2
    }
}
