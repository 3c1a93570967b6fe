/*
 * Holds an event as a mutable pair of a string type and an arbitrary data object, both settable
 * after construction and possibly null.
 */
package com.alibaba.gov.android.foundation.event;

public class CommonEvent {

    private String mType;
    private Object mData;

    public CommonEvent(String type, Object data) {
        this.mType = type;
        this.mData = data;
    }

    public Object getData() {
        return mData;
    }

    public String getType() {
        return mType;
    }

    public void setData(Object data) {
        this.mData = data;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
