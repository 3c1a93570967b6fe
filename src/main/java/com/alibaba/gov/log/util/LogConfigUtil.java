/*
 * Reads the app config entry "log" as a JSON object and returns its "uploadFileUrl" string value.
 */
package com.alibaba.gov.log.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;

public class LogConfigUtil {

    public static String getUploadFileApi() {
        // 获取logConfig
        JSONObject jsonObject = JSON.parseObject(AppConfig.getString("log"));
        return jsonObject.getString("uploadFileUrl");
    }

}
