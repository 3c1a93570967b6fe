package com.selrovel.zjxw.detail.callback;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBean;

/**
 * What the parts of a news detail page (top bar, web body holder, related rows) ask of the page.
 */
public interface DetailPageCallback {

    ArticleBean getArticleBean();

    String getSummary();

    CUSTOM_SHARE_MEDIA[] getShareMedias();

    void setShareBean(UmengShareBean umengShareBean);

    void setRelatedActivityVisible(boolean isVisible);

    void onReadProgress(float readProgress);
}
