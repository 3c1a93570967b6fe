/*
 * Plain holder for one share channel's settings as parsed from the app's "share" configuration: a
 * description, the type string used for lookups, an optional implementation class name, and the
 * channel's key and secret. Every field starts null and is filled by its setter.
 */
package com.alibaba.gov.android.share.common.data;

public class ShareItem {
    private String mDesc;
    private String mType;
    private String mImplClass;
    private String mShareKey;
    private String mShareSecret;

    public String getDesc() {
        return mDesc;
    }

    public String getImplClass() {
        return mImplClass;
    }

    public String getShareKey() {
        return mShareKey;
    }

    public String getShareSecret() {
        return mShareSecret;
    }

    public String getType() {
        return mType;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setImplClass(String implClass) {
        this.mImplClass = implClass;
    }

    public void setShareKey(String shareKey) {
        this.mShareKey = shareKey;
    }

    public void setShareSecret(String shareSecret) {
        this.mShareSecret = shareSecret;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
