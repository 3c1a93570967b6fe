/*
 * Describes how a page wants a link opened. Its numbers are primitives, so fields the page omits
 * read as zero, not null.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 打开链接：type 1 站内跳转，2 浏览器，3 弹窗（宽高为屏幕比例）；closePageCount 为随后关闭的页面数
 */
public class ZBJTOpenLinkBean implements Serializable {
    private static final long serialVersionUID = 5916497446257569881L;

    private String link;
    /**
     * A primitive int, so an omitted type reads as 0, which matches none of the types listed for
     * this bean. An omitted closePageCount likewise reads as 0.
     */
    private int type;
    private int closePageCount;
    /**
     * Screen fractions: for example, 0.8 on a screen 1080 pixels wide gives 864 pixels. An omitted
     * value reads as 0.0f.
     */
    private float width;
    private float height;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClosePageCount() {
        return closePageCount;
    }

    public void setClosePageCount(int closePageCount) {
        this.closePageCount = closePageCount;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
