/*
 * Turns a template plus page data into a parsed JSON result by running the JS function "parser" in
 * a WebView-based JS engine loaded from a bundled HTML asset. Each parse variant runs on a new
 * background thread. It obtains the template (passed in, fetched by name or URL, or fetched from
 * the URL set at construction), passes template and data as two JSON strings, and parses the
 * engine's returned string in the callback. The callback gets onSuccess with the parsed object, or
 * onError when that parsing throws. Global values for the JS side go through "setGlobalParams".
 */
package com.alibaba.gov.android.eppbkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EPPBKitParser {

    /**
     * Page loaded into the engine at construction; it supplies the JS functions called here.
     */
    private static final String EP_PBK_AUTH_COMMON_JS_ENTRY = "file:///android_asset/ep_pbk_common_js_entry.html";
    private static final String TAG = "EPPBKitParser";

    /**
     * Used only by parse(JSON, callback); a null or empty value makes that call return at once.
     */
    private String templateURL;

    private Context mContext;
    /**
     * Created in the constructor, so every call on this parser goes to the same engine instance.
     */
    private UltronWebViewJsEngine jsEngine;

    /**
     * The template goes first and the page data second, the same order the other variants use.
     */
    public void parse(final JSONObject templateData, final JSONObject pageData, final IEPPBKitParseCallback callback) {
        new Thread(() -> {
            List<String> args = new ArrayList<>();
            args.add(templateData.toJSONString());
            args.add(pageData.toJSONString());
            jsEngine.callJSMethod("parser", args, (data) -> {
                // A null result ends the call with only a log line, so the callback receives
                // neither success nor error.
                if (data == null) {
                    GLog.e("EPPBKitParser -> 数据解析无数据");
                    return;
                }
                try {
                    // The result is cast to String; a non-string result or invalid JSON lands in
                    // the catch and is reported through onError.
                    callback.onSuccess(JSON.parseObject((String) data));
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            });
        }).start();
    }

    /**
     * The template name or URL is resolved by getLinkString on the worker thread, because that
     * does blocking network I/O.
     */
    public void parse(String templateUrl, final JSONObject pageData, final IEPPBKitParseCallback callback) {
        new Thread(() -> {
            List<String> args = new ArrayList<>();
            JSON templateData = JSON.parseObject(getLinkString(templateUrl));
            // If the fetched text gives no template object, the failure is logged and the call
            // ends without calling back.
            if (templateData == null) {
                GLog.e(TAG, "parse -> templateData is null!");
                return;
            }
            args.add(templateData.toJSONString());
            args.add(pageData.toJSONString());
            jsEngine.callJSMethod("parser", args, (data) -> {
                if (data == null) {
                    GLog.e(TAG, "parse -> result is null!");
                    return;
                }
                try {
                    callback.onSuccess(JSON.parseObject((String) data));
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            });
        }).start();
    }

    public void parse(final JSON data, final IEPPBKitParseCallback callback) {
        // Checked on the calling thread, before any thread is started.
        if(TextUtils.isEmpty(this.templateURL)){
            GLog.e("eppbk parser's templateURL is null!!!");
            return;
        }
        new Thread(() -> {
            List<String> args = new ArrayList<>();
            String templateData = null;
            // A failure here is only logged, and the call ends without calling back.
            try {
                // A response that does not parse to a JSON object throws here and ends in the
                // catch below.
                templateData = JSON.parseObject(getLinkString(this.templateURL)).toJSONString();
                args.add(templateData);
                args.add(data.toJSONString());
            } catch (Exception e) {
                GLog.e(e.getLocalizedMessage());
                return;
            }
            jsEngine.callJSMethod("parser", args, (dataResult) -> {
                if (dataResult == null) {
                    GLog.e("EPPBKitParser -> 数据解析无数据");
                    return;
                }
                try {
                    callback.onSuccess(JSON.parseObject((String) dataResult));
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            });
        }).start();
    }

    /**
     * Loads the JS entry page at once. templateURL may be a full http(s) URL or a template name
     * that getLinkString resolves.
     */
    public EPPBKitParser(Context context, String templateURL) {
        this.templateURL = templateURL;
        mContext = context;
        jsEngine = initJsEngine();
    }

    private String getLinkString(String url) {
        StringBuffer contentStr = new StringBuffer();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {

            String requestUrl = String.format(AppConfig.getString("platformHost") + "/wireless/endpoint/open/portal/templates/detail?name=%s&appId=%s&env=%s&appVersion=%s",
                    url, AppConfig.getString("appId"),
                    EnvUtil.isRelease() ? "2" : "1",
                    versionName());
            url = requestUrl;
        }

        try {
            URL contentURL = new URL(url);
            URLConnection urlConnection = contentURL.openConnection();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String str = null;
                // Lines are concatenated with their line breaks removed.
                while ((str = bufferedReader.readLine()) != null) {
                    contentStr.append(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e("get remote link text function is error! ");
        }
        return contentStr.toString();
    }

    private UltronWebViewJsEngine initJsEngine(){
        // Assigns the field as well as returning it; the constructor then stores the same object
        // again.
        jsEngine = new UltronWebViewJsEngine(mContext);
        jsEngine.initJSEngine(EP_PBK_AUTH_COMMON_JS_ENTRY);
        return jsEngine;
    }

    /**
     * Version name of the package reported by PackageInfoUtil; a package that cannot be found
     * gives "".
     */
    private String versionName() {
        Context context = ApplicationAgent.getApplication();
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(PackageInfoUtil.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            GLog.e(e.getLocalizedMessage());
            name = "";
        }

        return name;
    }

    /**
     * Copies every entry into one JSON object and sends it as the only argument of
     * "setGlobalParams", with no result callback. Failures are only logged.
     */
    public void injectGlobalParams(Map<String,Object> globalParams) {
        try{
            List<String> args = new ArrayList<>();

            JSONObject jsonObject = new JSONObject();
            jsonObject.putAll(globalParams);

            args.add(jsonObject.toJSONString());

            jsEngine.callJSMethod("setGlobalParams", args, null);
        } catch(Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    /**
     * Works like injectGlobalParams, but for a single key and value.
     */
    public void setParserGlobalParams(String key, Object obj) {
        try{
            List<String> args = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, obj);
            args.add(jsonObject.toJSONString());
            jsEngine.callJSMethod("setGlobalParams", args, null);
        } catch(Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }

    }
}
