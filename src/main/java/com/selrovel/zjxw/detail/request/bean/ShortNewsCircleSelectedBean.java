package com.selrovel.zjxw.detail.request.bean;

import cn.com.jalvimex.biz.core.model.CircleData;

/**
 * The row of a detail list that says the post was selected by its circle; it holds the circle.
 */
public class ShortNewsCircleSelectedBean {

    private CircleData circle;

    public ShortNewsCircleSelectedBean(CircleData circle) {
        this.circle = circle;
    }

    public CircleData getCircle() {
        return circle;
    }
}
