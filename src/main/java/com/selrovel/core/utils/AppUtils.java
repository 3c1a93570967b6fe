/*
 * Static helpers for app and device information, input checks and launching intents: hex parsing,
 * process names, a cached device id, the clipboard, package and version data, location state,
 * screen metrics and asset reading. Many methods return a fixed fallback (null, false, 0, "0.0.0",
 * "unknown" or the current time) after printing the stack trace when the context is null or a
 * lookup throws, so callers get a value instead of an exception. getUniqueDeviceId keeps its
 * result both in a static field and in SharedPreferences, so the id is generated once and then
 * reused. isMainProcess relies on getCurrentProcessName, and isLocationEnabled falls back to
 * isLocationModeOn.
 */
package com.selrovel.core.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class AppUtils {
    /**
     * Cache for getUniqueDeviceId; while it is null or empty, the next call loads the value or
     * generates one.
     */
    public static String uniqueDeviceId;
    /**
     * Set only through setName and read back by getName; nothing else in this class uses it.
     */
    @Nullable
    public static String name = "";

    public AppUtils() {
        // Throwing here means the class can only be used through its static members.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 十六进制字符串转字节
     *
     * @param hex 十六进制字符串
     * @return 字节数组，null表示格式非法
     */
    @Nullable
    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) return null;
        // Uppercasing lets lowercase a–f pass the 'A'–'F' range checks below. Trimming happens
        // before the length check, so surrounding spaces do not cause an odd-length rejection.
        hex = hex.toUpperCase().trim();
        // Each byte takes two characters, so an odd length returns null.
        if (hex.length() % 2 != 0) return null;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            int high;
            char highChar = hex.charAt(i);
            if (highChar >= '0' && highChar <= '9') {
                // The first character is the high nibble, weighted by 16. For the pair "3F", high
                // is 3*16=48 and low is 10+5=15, giving 63.
                high = (highChar - '0') * 16;
            } else if (highChar >= 'A' && highChar <= 'F') {
                high = (10 + (highChar - 'A')) * 16;
            } else return null;

            int low;
            char lowChar = hex.charAt(i + 1);
            if (lowChar >= '0' && lowChar <= '9') {
                low = lowChar - '0';
            } else if (lowChar >= 'A' && lowChar <= 'F') {
                low = 10 + (lowChar - 'A');
            } else return null;

            // The sum ranges from 0 to 255, and the byte cast turns values above 127 into
            // negatives; for example, "FF" gives 255 and is stored as -1.
            bytes[i / 2] = (byte) (high + low);
        }
        return bytes;
    }

    /**
     * 获取进程名
     */
    @Nullable
    public static String getProcessNameByPid(Context context, int pid) {
        if (context == null) return null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
            // A null list and the absence of a process with this pid both lead to a null result.
            if (runningAppList == null) return null;
            for (ActivityManager.RunningAppProcessInfo runningApp : runningAppList) {
                if (runningApp.pid == pid) {
                    return runningApp.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName() {
        String processName = null;

        // Using reflection since ActivityThread is an internal API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            try {
                @SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
                Method getProcessName = activityThread.getDeclaredMethod("currentProcessName", (Class<?>[]) null);
                getProcessName.setAccessible(true);
                Object returnValue = getProcessName.invoke(null, (Object[]) null);
                if (returnValue instanceof String) {
                    processName = (String) returnValue;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return processName;
    }

    public static synchronized String getUniqueDeviceId(@NonNull Context context) {
        if (TextUtils.isEmpty(uniqueDeviceId)) {
            // The preference file is named after the app name. On the first call with nothing
            // stored, an id is generated and saved, and later calls read the stored value. The
            // synchronized method keeps two threads in this process from generating two different
            // ids.
            SharedPreferences sp = context.getSharedPreferences(UIUtils.getAppName(context), Context.MODE_MULTI_PROCESS);
            String keyUnId = sp.getString("UniqueDeviceID", "");
            if (TextUtils.isEmpty(keyUnId)) {
                uniqueDeviceId = UniqueID.getUniqueId(context, "24");
                sp.edit().putString("UniqueDeviceID", uniqueDeviceId).apply();
            } else {
                uniqueDeviceId = keyUnId;
            }
        }
        return uniqueDeviceId;
    }

    public static void copyToClipboard(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) return;
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", content);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAppInfo(Context context) {
        if (context == null) return "unknown";
        try {
            String pkName = context.getPackageName();
            // The result is the package name, three spaces, the versionName, two spaces, then the
            // versionCode, for example "com.example   1.2.0  12".
            String versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            return pkName + "   " + versionName + "  " + versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    @Nullable
    public static String getName() {
        return name;
    }

    public static void setName(@Nullable String name) {
        AppUtils.name = name;
    }

    public static long getFirstInstallTime(Context context) {
        // Falls back to the current time when there is no context or the lookup fails, so callers
        // always receive a timestamp.
        if (context == null) return System.currentTimeMillis();
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    @Nullable
    public static String getVersionName(Context context) {
        // "0.0.0" is returned for a null context or a failed lookup.
        if (context == null) return "0.0.0";
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0";
    }

    public static int getVersionCode(Context context) {
        if (context == null) return 0;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 检测位置服务是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) return false;
        // API 28 adds LocationManager.isLocationEnabled. If that call throws, or on older
        // versions, the secure LOCATION_MODE setting decides instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            try {
                return lm.isLocationEnabled();
            } catch (Exception e) {
                e.printStackTrace();
                return isLocationModeOn(context);
            }
        } else {
            return isLocationModeOn(context);
        }
    }

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null)
            return false;
        if (TextUtils.isEmpty(packageName))
            return false;
        // getPackageInfo throws when the package is not found, and the catch turns that into
        // false.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检测系统位置模式是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocationModeOn(Context context) {
        // Starts at 0, the value of LOCATION_MODE_OFF, so a failed read, including one caused by a
        // null context, counts as off. Any other mode counts as on.
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean isMainProcess(Application application) {
        String currentProcessName = AppUtils.getCurrentProcessName();
        String packageName = application.getPackageName();
        // TextUtils.equals is true only when both strings match, so a null process name gives
        // false.
        return TextUtils.equals(packageName, currentProcessName);
    }

    public static boolean isMobileNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        // Exactly 11 digits with a leading 1, and matches() needs the whole string to fit. For
        // example, "12345678901" passes, while "+12345678901" or a 10-digit string fails.
        String telRegex = "1\\d{10}";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    public static boolean isNumeric(@Nullable String str_num) {
        if (TextUtils.isEmpty(str_num)) return false;
        // The * would accept an empty string, so the isEmpty check is what makes "" return false.
        // Only ASCII digits pass, so "-1" and "1.5" do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str_num).matches();
    }

    public static boolean isTablet(Context context) {
        // Any screen size bucket of LARGE or above counts as a tablet.
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static void openAppSettings(Context context) {
        if (context == null) return;
        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context start the screen, and the package URI points the
        // settings screen at this app's details page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static void launchApp(Context context, String pkName) {
        if (context == null) return;
        if (TextUtils.isEmpty(pkName)) return;
        try {
            // Null when the package is not installed or has no launcher entry, in which case
            // nothing is started.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取assets中的文件内容
     */
    @Nullable
    public static String readAssetFile(Context context, String filename) {
        if (context == null || TextUtils.isEmpty(filename)) return null;
        if (context.getAssets() == null) return null;
        try (InputStream inputStream = context.getAssets().open(filename);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            // Lines are appended without separators, so line breaks in the asset are dropped; for
            // example, "a\nb" reads as "ab". The try-with-resources closes both the stream and the
            // reader.
            StringBuilder builder = new StringBuilder(1024);
            String nextLine;
            while ((nextLine = reader.readLine()) != null) {
                builder.append(nextLine);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int dp2px(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth() {
        return DisplayUtils.getScreenWidth();
    }
}
