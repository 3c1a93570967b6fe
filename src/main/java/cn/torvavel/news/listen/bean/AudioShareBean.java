/*
 * Serializable holder of four share strings with plain getters and setters. Each starts as null
 * and stays null until its setter runs, so callers building a share action need to check every
 * value before use.
 */
package cn.torvavel.news.listen.bean;

import java.io.Serializable;

/**
 * 音频分享实体
 */
public class AudioShareBean implements Serializable {
    private String share_desc;
    private String share_image_url;
    private String share_title;
    private String share_url;

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
