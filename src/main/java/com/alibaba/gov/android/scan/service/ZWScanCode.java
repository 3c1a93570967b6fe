/*
 * Keeps host allowlists and blocklists for scanned URLs and launches a scan screen. The singleton
 * holds two host-keyed maps. The allowlist is filled from a bundled asset by loadLocalWhiteUrls
 * and topped up from remote config on every containsWhiteUrl call. The blocklist is read from
 * remote config on the first containsBlackUrl call that finds it empty. start records the caller's
 * listener with the helper and opens one of two capture activities, chosen by a config value.
 */
package com.alibaba.gov.android.scan.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.alibaba.gov.android.scan.hw.ScanCodeCaptureActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.scanlib.google.zxing.client.android.CaptureActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ZWScanCode implements IScanCodeService {
    //安全扫一扫支持黑名单 ,通过扫一扫管理配置
    private Map<String, Boolean> blackUrlMap = new HashMap<>();

    //安全扫一扫支持白名单 ,通过本地配置及远程配置合集
    private Map<String, Boolean> whiteUrlMap = new HashMap<>();

    private ZWScanCode() {
        blackUrlMap.clear();
        whiteUrlMap.clear();

    }

    /**
     * The nested holder class is initialized only on the first getInstance call, so the single
     * instance is created lazily and exactly once by the JVM's class initialization.
     */
    public static class ZWScanCodeHolder {
        private static final ZWScanCode sInstance = new ZWScanCode();

        private ZWScanCodeHolder() {
        }
    }

    public static ZWScanCode getInstance() {
        return ZWScanCodeHolder.sInstance;
    }

    /**
     * 加载assets下json文件
     */
    private static JSONArray loadAssertJsonFile(String fileName) {
        JSONArray jsonArray = null;
        try {
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators, which JSON parsing tolerates because line
            // breaks between tokens are only whitespace.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(ApplicationAgent.getApplication().getAssets().open(fileName)))) {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
            String jsonStr = builder.toString();
            if (!TextUtils.isEmpty(jsonStr)) {
                jsonArray = JSON.parseArray(jsonStr);
            }
        } catch (Exception e) {
            // A missing asset, read error or malformed JSON is logged and null is returned, so
            // callers must check for null.
            Log.e("DataManager", e.getMessage());
        }
        return jsonArray;
    }

    /**
     * 勿调用,通过containsBlackUrl动态加载black Url
     */
    private void loadBlackUrls() {
        // A non-empty map means the list was already loaded, so it is read only once; if the
        // config is absent or empty, the map stays empty and the lookup repeats on each check.
        if (!blackUrlMap.isEmpty()) {
            return;
        }
        IConfigService iZWConfigService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (iZWConfigService != null) {
            String whiteUrls = iZWConfigService.getConfig("scan_verify_black_urls");
            if (!TextUtils.isEmpty(whiteUrls)) {
                JSONArray array = JSON.parseArray(whiteUrls);
                for (int i = 0; i < array.size(); i++) {
                    String hostName = array.getString(i);
                    blackUrlMap.put(hostName, true);
                }
            }
        }
    }

    /**
     * 合并white url, 需要远程配置支持.配置key:scan_verify_white_urls
     */
    private void mergeWhiteUrls() {
        // Runs on every containsWhiteUrl call and only adds entries, so remote hosts pile onto the
        // local ones until loadLocalWhiteUrls clears the map; with local [A] and remote [B], both
        // A and B match after the first check.
        IConfigService iZWConfigService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (iZWConfigService != null) {
            String whiteUrls = iZWConfigService.getConfig("scan_verify_white_urls");
            if (!TextUtils.isEmpty(whiteUrls)) {
                JSONArray array = JSON.parseArray(whiteUrls);
                if (array == null || array.size() <= 0) {
                    return;
                }
                for (int i = 0; i < array.size(); i++) {
                    String hostName = array.getString(i);
                    whiteUrlMap.put(hostName, true);
                }
            }
        }
    }

    public boolean containsBlackUrl(String url) {
        loadBlackUrls();
        if (blackUrlMap.isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        String hostName = uri.getHost();
        return blackUrlMap.containsKey(hostName);
    }

    /**
     * 是否扫描结果url处于white urls
     */
    public boolean containsWhiteUrl(String url) {
        mergeWhiteUrls();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        String hostName = uri.getHost();
        return whiteUrlMap.containsKey(hostName);
    }

    /**
     * 加载本地配置white urls.
     */
    public void loadLocalWhiteUrls() {
        // Clearing first discards remote hosts merged earlier; they come back on the next
        // containsWhiteUrl call, which re-reads the remote list.
        whiteUrlMap.clear();
        JSONArray array = loadAssertJsonFile("white_urls_config.json");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                String hostName = array.getString(i);
                whiteUrlMap.put(hostName, true);
            }
        }

    }

    @Override
    public void start(Context context, IScanCodeListener listener) {
        ZWScanCodeHelper.setScanCodeListener(listener);
        boolean isHwScanCode = true;
        IConfigService iZWConfigService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (iZWConfigService != null) {
            String scancodeSource = iZWConfigService.getConfig("scancode_source");
            // An absent or empty value, or hw in any letter case, keeps ScanCodeCaptureActivity;
            // any other value selects CaptureActivity. Without a config service, neither screen is
            // opened.
            if (!TextUtils.isEmpty(scancodeSource) && !"hw".equalsIgnoreCase(scancodeSource)) {
                isHwScanCode = false;
            }
            if (isHwScanCode) {
                Intent intent = new Intent(context, ScanCodeCaptureActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CaptureActivity.class);
                context.startActivity(intent);
            }
        }
    }


}
