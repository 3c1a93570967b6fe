/*
 * One bean type is the argument of both the read call and the save call of the bridge interface,
 * holding key, value and storage option as strings.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 本地存取值：option "0" 内存缓存，"1" 持久存储
 */
public class ZBJTGetValueFromLocalBean implements Serializable {
    private static final long serialVersionUID = 3956957380441106266L;

    private String key;
    private String value;
    /**
     * option is a String, so a check such as "0".equals(option) is false when option is null and
     * throws nothing.
     */
    private String option;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
