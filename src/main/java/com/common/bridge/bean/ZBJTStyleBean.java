/*
 * Holds the style as a boxed Integer, so it can be null as well as 1 or any other value.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 状态栏、返回键样式：1 为浅色
 */
public class ZBJTStyleBean implements Serializable {
    private static final long serialVersionUID = 5234327459162675120L;

    private Integer style;

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }
}
