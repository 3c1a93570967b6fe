/*
 * Supplies the runtime's environment answers from the Jupiter host: the application, its resources
 * and the top activity all come from Jupiter's static accessors. The version name is read from the
 * package manager. The other answers are fixed constants, empty strings, zero or null, so none of
 * them vary with app id or URL.
 */
package com.alibaba.ariver.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.ali.zw.jupiter.Jupiter;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.ref.WeakReference;

/**
 * 接入 环境信息 配置
 */
public class NebulaEnvironmentService implements RVEnvironmentService {

    @Nullable
    @Override
    public String extractAppIdFromUrl(String url) {
        return "";
    }


    @Override
    public Resources getResources(@Nullable String appId) {
        // The appId argument is ignored, so every app gets the application's Resources.
        // MockAppInfoManager reads its asset files through these Resources.
        return getApplicationContext().getResources();
    }

    @Override
    public WeakReference<Activity> getTopActivity() {
        return Jupiter.getTopActivity();
    }

    @Override
    public boolean isBackgroundRunning() {
        return false;
    }

    @Override
    public String getAppRegion() {
        return null;
    }

    @Override
    public String getAppLanguage() {
        return null;
    }

    @Override
    public String getAppCurrency() {
        return null;
    }

    @Override
    public String getAppGroup() {
        return "AliApp";
    }

    @Override
    public String convertPlatform(String platform) {
        // Maps "1" to "AP" and "2" to "TB". Any other value, including null, becomes null, since
        // "1".equals(null) is false.
        if ("1".equals(platform)) {
            platform = "AP";
        } else if ("2".equals(platform)) {
            platform = "TB";
        } else {
            platform = null;
        }
        return platform;
    }

    @Override
    public Application getApplicationContext() {
        return Jupiter.getGlobalApplication();
    }

    @Override
    public String defaultPlatform() {
        return "AP";
    }

    @Override
    public String getProductVersion() {
        // Any exception, such as NameNotFoundException or a null application, is logged and turns
        // into a null return instead of propagating.
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            RVLogger.e("Ariver", "getVersion error!", e);
        }
        return null;
    }

    @Override
    public void openUrl(String url) {

    }

    @Override
    public String getProductId() {
        return "";
    }

    @Override
    public String getAppName() {
        return "AP";
    }

    @Override
    public int getAppLayoutDirection() {
        return 0;
    }

    @Override
    public String getAppExternalStoragePath() {
        return null;
    }

    @Override
    public int getLpid() {
        return 0;
    }
}
