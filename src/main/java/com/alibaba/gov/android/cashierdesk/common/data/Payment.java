/*
 * Describes one configured payment option. The type is used for lookup and the description for
 * display. The optional implementing class name and the app key are passed to that
 * implementation's init. Instances are filled through the setters from parsed configuration.
 */
package com.alibaba.gov.android.cashierdesk.common.data;

public class Payment {
    private String mAppKey;
    private String mDesc;
    private String mImplClass;
    private String mType;

    public String getAppKey() {
        return mAppKey;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getImplClass() {
        return mImplClass;
    }

    public String getType() {
        return mType;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setImplClass(String implClass) {
        mImplClass = implClass;
    }

    public void setType(String type) {
        mType = type;
    }
}
