/*
 * Holds four int display switches for a page. A new instance starts with navigationBar, statusBar
 * and shareBtn at 1 and slide at 0. No setter restricts values to 0 or 1.
 */
package com.common.bridge.bean;

import java.io.Serializable;

public class ZBJTDefineWebBean implements Serializable {
    private static final long serialVersionUID = 4312219559317357527L;


    /**
     * Defaults to 1, so leaving this field unset means the hide value, not the show value.
     */
    private int navigationBar = 1;   // 非必须，1：隐藏 0：显示
    private int statusBar = 1;   // 非必须，1：隐藏 0：显示
    private int slide;          // 非必须，1：返回手势操作 0：不能返回手势操作
    private int shareBtn = 1;        // 非必须，1：隐藏 0：显示


    public int getNavigationBar() {
        return navigationBar;
    }

    public int getShareBtn() {
        return shareBtn;
    }

    public int getSlide() {
        return slide;
    }

    public int getStatusBar() {
        return statusBar;
    }

    public void setNavigationBar(int navigationBar) {
        this.navigationBar = navigationBar;
    }

    public void setShareBtn(int shareBtn) {
        this.shareBtn = shareBtn;
    }

    public void setSlide(int slide) {
        this.slide = slide;
    }

    public void setStatusBar(int statusBar) {
        this.statusBar = statusBar;
    }
}
