package com.selrovel.zjxw.detail.request.bean;

/**
 * The title row above a group of a detail list (related news, services, subjects ...): its name and
 * the row's top and bottom padding in pixels.
 */
public class NewsCategoryBean {

    private String name;
    private int paddingTop;
    private int paddingBottom;

    public NewsCategoryBean(String name, int paddingTop, int paddingBottom) {
        this.name = name;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    public String getName() {
        return name;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
