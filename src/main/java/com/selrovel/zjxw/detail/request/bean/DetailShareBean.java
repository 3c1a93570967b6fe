package com.selrovel.zjxw.detail.request.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One platform of the quick share row under an article: its name, the platform, and the article's
 * doc type (the card picture depends on it).
 */
public class DetailShareBean {

    private String content;
    private SHARE_MEDIA platform;
    private int docType;

    public DetailShareBean(String content, SHARE_MEDIA platform, int docType) {
        this.content = content;
        this.platform = platform;
        this.docType = docType;
    }

    public String getContent() {
        return content;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public int getDocType() {
        return docType;
    }
}
