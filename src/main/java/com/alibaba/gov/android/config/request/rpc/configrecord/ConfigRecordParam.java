/*
 * Request body for uploading a config record: the app id, the current user's id when known, and
 * the record object, all serialized by fastjson through these getters.
 */
package com.alibaba.gov.android.config.request.rpc.configrecord;

import com.alibaba.fastjson.JSONObject;

public class ConfigRecordParam {

    private String appId;
    private String userId;
    /**
     * Sent as-is inside the body; no copy or validation is made here.
     */
    private JSONObject record;

    public String getAppId() {
        return appId;
    }

    public JSONObject getRecord() {
        return record;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRecord(JSONObject record) {
        this.record = record;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
