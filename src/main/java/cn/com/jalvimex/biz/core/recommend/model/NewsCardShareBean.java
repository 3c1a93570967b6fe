package cn.com.jalvimex.biz.core.recommend.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One share target of the news card share page: its label and the platform it shares to.
 */
public class NewsCardShareBean {

    private String content;
    private SHARE_MEDIA platform;

    public NewsCardShareBean(String content, SHARE_MEDIA platform) {
        this.content = content;
        this.platform = platform;
    }

    public String getContent() {
        return content;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }
}
