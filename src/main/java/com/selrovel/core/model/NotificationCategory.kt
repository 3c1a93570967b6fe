/*
 * Source-retained annotation used only as a holder for notification category strings, each
 * constant's value matching its own name.
 */
package com.selrovel.core.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 通知类别
 */
@Retention(AnnotationRetention.SOURCE)
annotation class NotificationCategory {
    /**
     * The constants sit in the companion, so callers write NotificationCategory.CATEGORY_MESSAGE,
     * and the annotation itself is dropped at compile time.
     */
    companion object {
        //消息
        const val CATEGORY_MESSAGE = "CATEGORY_MESSAGE"

        //状态更新
        const val CATEGORY_STATUS = "CATEGORY_STATUS"

        //提醒
        const val CATEGORY_REMINDER = "CATEGORY_REMINDER"

        //推荐
        const val CATEGORY_RECOMMENDATION = "CATEGORY_RECOMMENDATION"

    }
}
