/*
 * Reports share-card analytics events through a caller-supplied analytics builder: card clicks,
 * card saves, card share clicks and successful shares. Each function takes the builder's deepCopy,
 * sets an event code, picks an event name or action with a when over its argument, then builds and
 * reports. A null builder means nothing is reported.
 */
package cn.com.jalvimex.biz.core.share

import cn.torvavel.news.analytics.Analytics
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 分享 数据统计
 */

object ShareAnalyticsUtils {

    @JvmStatic
    fun clickCard(analyticsBuilder: Analytics.AnalyticsBuilder?, cardType: ShareCardType?) {
        // Fields are set on what deepCopy returns rather than on analyticsBuilder itself.
        analyticsBuilder?.deepCopy()?.run {
            eventCode = "800019"
            // ARTICLE and a null cardType both fall to the else branch, so they are reported as a
            // news card click.
            eventName(when (cardType) {
                ShareCardType.FINGERTIP_NEWSPAPER -> "点击指尖读报卡片"
                ShareCardType.GOVERNMENT_INFO     -> "点击党政资讯集合卡片"
                ShareCardType.MORNING_EVENING_NEWS -> "点击早晚报卡片"
                ShareCardType.CITY_RANK           -> "点击榜单卡片"
                ShareCardType.STUDY_ROOM          -> "点击专注自习室卡片"
                ShareCardType.CIRCLE              -> "点击圈子卡片"
                ShareCardType.REPORTER            -> "点击个人名片"
                ShareCardType.LINK                -> "点击外链卡片"
                else -> "点击新闻卡片"
            }).build().report()
        }
    }

    @JvmStatic
    fun saveCard(analyticsBuilder: Analytics.AnalyticsBuilder?, cardType: ShareCardType?) {
        analyticsBuilder?.deepCopy()?.run {
            eventCode = "A0025"
            // Unlike clickCard, save and share events also set the page type to the card detail
            // page.
            pageType("新闻卡片详情页").eventName(when (cardType) {
                ShareCardType.FINGERTIP_NEWSPAPER -> "点击保存指尖读报卡片"
                ShareCardType.GOVERNMENT_INFO     -> "点击保存党政资讯集合卡片"
                ShareCardType.MORNING_EVENING_NEWS -> "点击保存早晚报卡片"
                ShareCardType.CITY_RANK           -> "点击保存榜单卡片"
                ShareCardType.STUDY_ROOM          -> "点击保存专注自习室卡片"
                ShareCardType.CIRCLE              -> "点击保存圈子卡片"
                ShareCardType.REPORTER            -> "点击保存个人名片"
                ShareCardType.LINK                -> "点击保存外链卡片"
                else -> "点击保存新闻卡片"
            }).build().report()
        }
    }

    @JvmStatic
    fun shareCard(analyticsBuilder: Analytics.AnalyticsBuilder?, cardType: ShareCardType?) {
        analyticsBuilder?.deepCopy()?.run {
            eventCode = "800018"
            // This uses the same card-to-label mapping as saveCard, but with a different event
            // code and the share verb in each label.
            pageType("新闻卡片详情页").eventName(when (cardType) {
                ShareCardType.FINGERTIP_NEWSPAPER -> "点击分享指尖读报卡片"
                ShareCardType.GOVERNMENT_INFO     -> "点击分享党政资讯集合卡片"
                ShareCardType.MORNING_EVENING_NEWS -> "点击分享早晚报卡片"
                ShareCardType.CITY_RANK           -> "点击分享榜单卡片"
                ShareCardType.STUDY_ROOM          -> "点击分享专注自习室卡片"
                ShareCardType.CIRCLE              -> "点击分享圈子卡片"
                ShareCardType.REPORTER            -> "点击分享个人名片"
                ShareCardType.LINK                -> "点击分享外链卡片"
                else -> "点击分享新闻卡片"
            }).build().report()
        }
    }

    @JvmStatic
    fun shareSucceed(analyticsBuilder: Analytics.AnalyticsBuilder?, media: SHARE_MEDIA?) {
        analyticsBuilder?.deepCopy()?.run {
            eventCode = "A0022"
            // Any media not listed here, including null, reaches the else branch and is reported
            // with the QQ action.
            eventName("分享成功").eventAction(when (media) {
                SHARE_MEDIA.WEIXIN_CIRCLE -> "朋友圈"
                SHARE_MEDIA.WEIXIN        -> "微信"
                SHARE_MEDIA.QZONE         -> "QQ空间"
                SHARE_MEDIA.SINA          -> "微博"
                SHARE_MEDIA.DINGTALK      -> "钉钉"
                else                      -> "QQ"
            }).build().report()
        }
    }
}
