/*
 * Read-only recommendation item: there are no setters, so the fields are filled from outside and
 * each getter returns null until then.
 */
package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 通用推荐卡片的一项 (an item of a common recommendation card).
 */
public class CommonRecommendBean implements Serializable {

    private String id;
    private String title;
    private String url;
    private String reason;
    private String pic_url;
    /**
     * Held as the raw string; nothing here parses it into a color.
     */
    private String bg_color;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getReason() {
        return reason;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getBg_color() {
        return bg_color;
    }
}
