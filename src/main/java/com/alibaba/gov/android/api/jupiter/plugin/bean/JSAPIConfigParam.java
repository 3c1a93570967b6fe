package com.alibaba.gov.android.api.jupiter.plugin.bean;

/**
 * One parameter or return value of a JSAPIConfig: its name, type and description.
 */
public class JSAPIConfigParam {

    private String name;
    private String type;
    private String description;

    public JSAPIConfigParam(String name, String type, String description) {
        this.name = name;
        this.type = type;
        this.description = description;
    }
}
