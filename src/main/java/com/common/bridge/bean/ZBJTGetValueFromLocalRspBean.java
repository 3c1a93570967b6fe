/*
 * Wraps the one string read back for a page, which stays null until set.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 读取到的本地值
 */
public class ZBJTGetValueFromLocalRspBean implements Serializable {
    private static final long serialVersionUID = 2319724388333390735L;

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
