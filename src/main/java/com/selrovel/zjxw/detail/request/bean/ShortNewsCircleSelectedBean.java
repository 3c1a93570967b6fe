package com.selrovel.zjxw.detail.request.bean;

import cn.com.jalvimex.biz.core.model.CirclesData;

/**
 * The row of a detail list that says the post was selected by its circle; it holds the circle.
 */
public class ShortNewsCircleSelectedBean {

    private CirclesData circle;

    public ShortNewsCircleSelectedBean(CirclesData circle) {
        this.circle = circle;
    }

    public CirclesData getCircle() {
        return circle;
    }
}
