package com.common.bridge.bean;

import java.io.Serializable;

/**
 * Carries image-selection options. Every field is a String, including count, so callers must parse
 * and validate count themselves. A missing or non-numeric count is stored unchanged.
 */
public class ZBJTSelectImageBean implements Serializable {
    private static final long serialVersionUID = 3183504733113470132L;

    private String sourceType;
    private String count;
    private String dataType;
    private String uriStr;

    public String getCount() {
        return count;
    }

    public String getDataType() {
        return dataType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getUriStr() {
        return uriStr;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }
}
