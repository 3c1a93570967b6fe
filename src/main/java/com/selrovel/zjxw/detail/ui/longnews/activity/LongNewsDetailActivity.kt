/*
 * Builds the top-right menu for a long-form article detail. Entries depend on whether the viewer
 * owns the article (its account_id equals the logged-in accountID) and on its audit state. The
 * shared entries are appended last, and only for audited articles.
 */
package com.selrovel.zjxw.detail.ui.longnews.activity

import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.zjxw.detail.callback.IShare
import com.selrovel.zjxw.detail.ui.normal.NewsDetailActivity

/**
 * Description: 详情
 */
class LongNewsDetailActivity : NewsDetailActivity(), IShare {

    /**
     * 长文详情的右上角的菜单操作
     */
    override fun getShareMediaList(): List<CUSTOM_SHARE_MEDIA> = ArrayList<CUSTOM_SHARE_MEDIA>().apply {
        //自己
        if (article?.account_id == UserBiz.get().accountID) {
            // Owners can edit an article that is audited or was rejected; DELETE is offered in
            // every state, and TOP or CANCEL_TOP (following isHome_topped) only once audited.
            if (article?.isAudited == true) {
                add(CUSTOM_SHARE_MEDIA.EDIT)
            } else if (article?.isAuditReject == true) {//新闻被打回后可以编辑
                add(CUSTOM_SHARE_MEDIA.EDIT)
            }
            add(CUSTOM_SHARE_MEDIA.DELETE)
            if (article?.isAudited == true) {
                if (article?.isHome_topped == true) {
                    add(CUSTOM_SHARE_MEDIA.CANCEL_TOP)
                } else {
                    add(CUSTOM_SHARE_MEDIA.TOP)
                }
            }
            //依据后台数据来展示元宝加码菜单
            if ((article?.encourage_card_id ?: 0L) > 0) {
                // BOOST appears when encourage_card_id is above 0, or otherwise when the article
                // is audited and encourage_card_status is 1.
                add(CUSTOM_SHARE_MEDIA.BOOST)
            } else if (article?.isAudited == true
                && article?.encourage_card_status == 1
            ) {
                add(CUSTOM_SHARE_MEDIA.BOOST)
            }
        } else {//非自己
            if (article?.isAudited == true) {
                add(CUSTOM_SHARE_MEDIA.REPORT)
            }
        }
        //共同操作
        if (article?.isAudited == true) {
            add(CUSTOM_SHARE_MEDIA.FAVORITE)
            add(CUSTOM_SHARE_MEDIA.TEXT_SIZE)
            add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK)
            add(CUSTOM_SHARE_MEDIA.COPY_LINK)
            add(CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_ARTICLE)
        }
    }
}
