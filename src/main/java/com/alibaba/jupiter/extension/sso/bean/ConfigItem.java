package com.alibaba.jupiter.extension.sso.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * One SSO rule: urls starting with urlPrefix are logged in through /uc/auth2 with params, unless
 * they already carry checkParamKey.
 */
public class ConfigItem {
    public String urlPrefix;
    public JSONObject params;
    public String checkParamKey;

    @Override
    public String toString() {
        return "ConfigItem{urlPrefix='" + urlPrefix + "', params=" + params + ", checkParamKey='" + checkParamKey + "'}";
    }
}
