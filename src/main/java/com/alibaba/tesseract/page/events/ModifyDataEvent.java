/*
 * Carries one data update through the EventBus: the tag of its source, the target field id, the
 * new JSON value and whether a refresh should follow.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;

public class ModifyDataEvent {
    /**
     * Set only by the constructor; unlike the field id and the value, it has no setter.
     */
    private String tag;
    private String mFieldId;
    private JSONObject mValue;
    /**
     * Defaults to true, so senders call the setter only to turn the refresh off.
     */
    private boolean refreshAfterModity = true;

    public ModifyDataEvent(String tag, String mFieldId, JSONObject mValue){
        this.tag = tag;
        this.mFieldId = mFieldId;
        this.mValue = mValue;
    }

    public String getFieldId() {
        return mFieldId;
    }

    public void setFieldId(String mFieldId) {
        this.mFieldId = mFieldId;
    }

    public JSONObject getValue() {
        return mValue;
    }

    public void setValue(JSONObject mValue) {
        this.mValue = mValue;
    }

    public String getTag() {
        return tag;
    }

    public boolean isRefreshAfterModity() {
        return refreshAfterModity;
    }

    public void setRefreshAfterModity(boolean refreshAfterModity) {
        this.refreshAfterModity = refreshAfterModity;
    }

}
