/*
 * Loads a JSON theme once and caches it for the app. The theme text comes from the remote config
 * service under the configured name, falling back to a bundled asset named after it with ".json".
 * Parse failures are logged and yield an empty object. registerConfigName only affects a load that
 * has not happened yet.
 */
package com.alibaba.android.tesseract.core.theme;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.utils.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.FileUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.ApplicationAgent;

public class ThemeEngine {

    private static final String DEFAULT_CONFIG_THEME = "app_theme";
    private static final String TAG = "ThemeEngine";
    private static ThemeEngine INSTANCE;
    private String mConfigThemeName = DEFAULT_CONFIG_THEME;
    private JSONObject mGlobalCSS = null;

    private ThemeEngine() {

    }

    public static ThemeEngine getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ThemeEngine();
        }
        return INSTANCE;
    }

    private JSONObject parseGlobalCSS() {
        JSONObject json = new JSONObject();
        // Config wins over the asset, and an empty or missing config value triggers the asset
        // read.
        String content = ConfigUtils.getConfig(mConfigThemeName);
        if (TextUtils.isEmpty(content)) {
            content = FileUtils.getAssertFile(ApplicationAgent.getApplication(), mConfigThemeName + ".json");
        }
        if (!TextUtils.isEmpty(content)) {
            try {
                json = JSON.parseObject(content);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }

        return json;
    }

    public JSONObject getGlobalCSS() {
        // The result is cached after the first call, so registering a new name later does not
        // reload the theme.
        if (mGlobalCSS == null) {
            mGlobalCSS = parseGlobalCSS();
        }
        return mGlobalCSS;
    }

    public void registerConfigName(String name) {
        mConfigThemeName = name;
    }
}
