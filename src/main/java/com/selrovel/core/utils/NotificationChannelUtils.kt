package com.selrovel.core.utils

import android.os.Build
import com.selrovel.core.model.NotificationCategory
import com.selrovel.core.model.NotificationChannelID

/**
 * The notification channel (id and the name the user sees in the settings) that each notification
 * category is posted on.
 */
object NotificationChannelUtils {

    /**
     * Channel id and name of a category: messages go to the IM channel, status updates to the
     * account channel, reminders to the subscription channel, and recommendations (also an empty or
     * unknown category) to the recommendation channel.
     */
    @JvmStatic
    fun getChannelInfo(@NotificationCategory category: String?): Pair<String, String> {
        return when (category) {
            NotificationCategory.CATEGORY_MESSAGE -> Pair(NotificationChannelID.IM_CHANNEL, "消息")
            NotificationCategory.CATEGORY_STATUS -> Pair(NotificationChannelID.ACCOUNT_CHANNEL, "账号")
            NotificationCategory.CATEGORY_REMINDER -> Pair(NotificationChannelID.SUBSCRIPTION_CHANNEL, "订阅")
            else -> Pair(NotificationChannelID.RECOMMEND_CHANNEL, "推荐")
        }
    }

    /**
     * Whether the device is a Huawei one, whose system ranks notifications by channel importance.
     */
    @JvmStatic
    fun isHuawei(): Boolean {
        return "huawei".equals(Build.MANUFACTURER, ignoreCase = true)
                || "huawei".equals(Build.BRAND, ignoreCase = true)
    }
}
