package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 通用推荐卡片的一项 (an item of a common recommendation card).
 */
public class CommonRecommendBean implements Serializable {

    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
