/*
 * Reads the running app's own icon, label, package name and version data from PackageManager,
 * always through the application context from ApplicationAgent. When a lookup fails, the getters
 * that query PackageManager print or swallow the exception and return a fallback: null for the
 * icon and label, 0 for the version code, and a module string resource for the version name.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.R;

/**
 * @desc 包信息
 */
public class PackageInfoUtil {

    /**
     * 应用图标
     */
    public static Drawable getAppIcon() {
        // Builds a package context for its own package and asks for the icon at each density in
        // turn. The first non-null drawable is returned, and null is returned if none resolves or
        // if any lookup outside the loop throws.
        Context context = ApplicationAgent.getApplication();
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
            Context otherAppCxt = context.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
            // Densities are tried from XXXHIGH downward, with DENSITY_TV last, so the first
            // density in this order that yields a drawable wins.
            int displayMetrics[] = {DisplayMetrics.DENSITY_XXXHIGH,
                    DisplayMetrics.DENSITY_XXHIGH,
                    DisplayMetrics.DENSITY_XHIGH,
                    DisplayMetrics.DENSITY_HIGH,
                    DisplayMetrics.DENSITY_TV};

            for (int displayMetric : displayMetrics) {
                try {
                    // A NotFoundException at one density moves on to the next density instead of
                    // ending the search.
                    Drawable drawable = otherAppCxt.getResources().getDrawableForDensity(
                            packageInfo.applicationInfo.icon,
                            displayMetric);
                    if (drawable != null) {
                        return drawable;
                    }
                } catch (Resources.NotFoundException ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName() {
        Context context = ApplicationAgent.getApplication();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // The label comes from the app's ApplicationInfo; any exception prints its stack trace
            // and gives null.
            return String.valueOf(packageManager.getApplicationLabel(packageInfo.applicationInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        Context context = ApplicationAgent.getApplication();
        return context.getPackageName();
    }

    /**
     * 获取应用版本号
     */
    public static int getVersionCode() {
        Context context = ApplicationAgent.getApplication();
        try {
            PackageInfo pack = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns 0 when the package cannot be found.
            return pack.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 返回当前程序版本名
     */
    public static String getVersionName() {
        Context context = ApplicationAgent.getApplication();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package lookup fails, this string resource supplies the returned name.
            versionName = context.getResources().getString(R.string.gov_foundation_unknown_version);
        }
        return versionName;
    }


}
