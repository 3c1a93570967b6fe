package com.selrovel.zjxw.detail.callback;

import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;

/**
 * Implemented by detail pages that choose what their top bar's share panel offers: the platforms and
 * the text shared with the link (DetailTopBarHolder asks the page's context).
 */
public interface ArticleCallback {

    /**
     * The platforms of the share panel.
     */
    CUSTOM_SHARE_MEDIA[] getCustomShareMedia();

    /**
     * The text shared with the link.
     */
    String getShareSummary();
}
