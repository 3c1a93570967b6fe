/*
 * Source-retained annotation whose companion lists notification channel ID strings. Many names
 * share a value: IM_CHANNEL, IM_CHANNEL_2, IM_CHANNEL_3 and IM_CHANNEL_4 are all "IM", and the
 * same holds for the ACCOUNT and SUBSCRIPTION sets, so a received string cannot tell these names
 * apart.
 */
package com.selrovel.core.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 通知所属通道ID
 * 各通道类型
 * 1. im 厅务会消息
 * 2. account 账号相关
 * 3. subscription 订阅
 * 4. 运营
 *
 */
@Retention(AnnotationRetention.SOURCE)
annotation class NotificationChannelID {
    companion object {
        //IM
        const val IM_CHANNEL = "IM"

        //ACCOUNT 账号
        const val ACCOUNT_CHANNEL = "ACCOUNT"

        //SUBSCRIPTION
        const val SUBSCRIPTION_CHANNEL = "SUBSCRIPTION"

        //运营 MARKETING
        const val MARKETING_CHANNEL = "MARKETING"

        /**
         * These four values are digit-only strings, distinct from each other and from every
         * word-valued constant here.
         */
        const val CHANNEL_111495 = "111495"
        const val CHANNEL_111501 = "111501"
        const val CHANNEL_111497 = "111497"
        const val CHANNEL_107095 = "107095"
        /**
         * Each numbered name repeats its unnumbered counterpart's value, so comparing against
         * either matches the same string.
         */
        const val IM_CHANNEL_2 = "IM"
        const val ACCOUNT_CHANNEL_2 = "ACCOUNT"
        const val SUBSCRIPTION_CHANNEL_2 = "SUBSCRIPTION"
        /**
         * RECOMMEND_CHANNEL and RECOMMEND_CHANNEL_2 both hold "RECOMMEND".
         */
        const val RECOMMEND_CHANNEL = "RECOMMEND"

        //相对应的IM通道
        const val IM_CHANNEL_3 = "IM"

        //ACCOUNT 账号
        const val ACCOUNT_CHANNEL_3 = "ACCOUNT"

        //SUBSCRIPTION
        const val SUBSCRIPTION_CHANNEL_3 = "SUBSCRIPTION"
        /**
         * "NEWS" appears in no other constant here.
         */
        const val NEWS_CHANNEL = "NEWS"

        //相对应的IM通道
        const val IM_CHANNEL_4 = "IM"

        //ACCOUNT 账号
        const val ACCOUNT_CHANNEL_4 = "ACCOUNT"

        //SUBSCRIPTION
        const val SUBSCRIPTION_CHANNEL_4 = "SUBSCRIPTION"
        const val RECOMMEND_CHANNEL_2 = "RECOMMEND"
    }
}
