/*
 * Variant of the news detail screen that uses the account nickname as its summary and builds the
 * share-panel actions from audit status and whether the current account wrote the article.
 */
package com.selrovel.zjxw.detail.ui.tmh;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;

import com.selrovel.zjxw.detail.callback.ArticleCallback;
import com.selrovel.zjxw.detail.ui.normal.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TMHDetailActivity extends NewsDetailActivity implements ArticleCallback {

    @Override
    public String getSummary() {
        return article.getAccount_nick_name();
    }

    @Override
    public CUSTOM_SHARE_MEDIA[] getShareMedias() {
        List<CUSTOM_SHARE_MEDIA> share_items = new ArrayList<>();
        // An unaudited article offers only DELETE, and only to its author; anyone else gets an
        // empty array.
        if (!article.isAudited()) {
            //审核中
            if (TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())) {
                //自己的文章显示，删除文章
                share_items.add(CUSTOM_SHARE_MEDIA.DELETE);
            }
        } else {
            //审核通过
            if (TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())) {
                //自己的文章显示
                share_items.add(CUSTOM_SHARE_MEDIA.DELETE);
                // The author sees whichever top action reverses the current home-top state.
                if (article.isHome_topped()) {
                    share_items.add(CUSTOM_SHARE_MEDIA.CANCEL_TOP);
                } else {
                    share_items.add(CUSTOM_SHARE_MEDIA.TOP);
                }
            } else {
                //非自己的文章显示
                share_items.add(CUSTOM_SHARE_MEDIA.REPORT);
            }
            // Every audited article gets these four after the ownership-specific items; for
            // example, an own, topped article yields DELETE, CANCEL_TOP, COPY_LINK, FAVORITE,
            // TEXT_SIZE, HELP_FEEDBACK.
            share_items.add(CUSTOM_SHARE_MEDIA.COPY_LINK);
            share_items.add(CUSTOM_SHARE_MEDIA.FAVORITE);
            share_items.add(CUSTOM_SHARE_MEDIA.TEXT_SIZE);
            share_items.add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK);
        }

        return share_items.toArray(new CUSTOM_SHARE_MEDIA[share_items.size()]);
    }
}
