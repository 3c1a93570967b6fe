/*
 * Handles in-app APK updates. checkUpdate compares the installed version name with the server's
 * LatestVersionBean. If that version is newer and no download is flagged, it attaches an
 * UpdateDialogFragment that carries the bean under "update_info". The Wi-Fi path shows its own
 * dialog without either check, and wifiDownloadApk passes the bean to NotifyDownloadManager.
 * installApk hands a downloaded file to the system installer. isHasPreloadApk looks up a saved
 * path per version name in the "update" preferences.
 */
package cn.com.jalvimex.biz.core.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.update.listenter.OnOperateListener;
import cn.com.jalvimex.biz.core.update.notify.NotifyDownloadManager;
import cn.com.jalvimex.biz.core.update.ui.UpdateDialogFragment;
import cn.com.jalvimex.biz.core.update.ui.WifiAutoUpdateDialogFragment;
import cn.com.jalvimex.biz.core.update.util.VersionCompareUtils;

import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.ZBToast;

import java.io.File;

/**
 * desc : 更新APK
 */

public class UpdateManager {

    /**
     * Shared static flag; this class only reads it, and while it is true checkUpdate shows a toast
     * instead of a dialog.
     */
    public static boolean isDownloading = false;

    public static void checkUpdate(AppCompatActivity context, ResourceBiz.LatestVersionBean update) {
        checkUpdate(context, update, null);
    }

    public static void checkUpdate(AppCompatActivity context, ResourceBiz.LatestVersionBean update, OnOperateListener listener) {

        if (isDownloading) {
            ZBToast.showShortTextToast(context, "正在更新中");
            return;
        }

        if (isNeedUpdate(context, update)) {
            UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("update_info", update);
            updateDialogFragment.setArguments(bundle);
            updateDialogFragment.setOnOperateListener(listener);
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity has saved its state, at the cost of possibly losing the dialog.
            context.getSupportFragmentManager().beginTransaction().add(updateDialogFragment, UpdateDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    public static void installApk(Context context, String filePath) {
        File file = new File(filePath);
        // A missing file returns silently, so callers get no signal that nothing happened.
        if (!file.exists()) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-Activity context start the installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Grants the installer read access to the content URI built below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileUtils.getFileProviderUri(context, file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据SP中记录的下载路径查看是否存在有下载完成的 apk 文件
     */
    public static boolean isHasPreloadApk(Context context, String versionName) {
        boolean exist = false;
        try {
            // The stored value is a file path keyed by version name; a missing key yields "",
            // which counts as no file.
            String filepath = SPHelper.ofContextAndName(context, "update").getString(versionName, "");
            if (!TextUtils.isEmpty(filepath)) {
                File file = new File(filepath);
                if (file.exists()) {
                    // An empty file counts as no download.
                    if (file.length() > 0) {
                        exist = true;
                    }
                }
            }
        } catch (Exception e) {
            exist = false;
        }
        return exist;
    }

    /**
     * 判断是否是新版
     */
    public static boolean isNeedUpdate(Activity activity, ResourceBiz.LatestVersionBean update) {
        boolean isNewVersionFlag = false;
        String get_verName = update.version;
        String present_verName = AppUtils.getVersionName(activity);
        // Only an exact -1 counts as newer; any other result, including other negative values,
        // means no update.
        if (VersionCompareUtils.compareVersionName(present_verName, get_verName) == -1) {
            isNewVersionFlag = true;
        }
        return isNewVersionFlag;
    }

    public static void showWifiAutoUpdateDialog(AppCompatActivity context, ResourceBiz.LatestVersionBean update, final OnOperateListener listener) {
        WifiAutoUpdateDialogFragment dialogFragment = new WifiAutoUpdateDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("update_info", update);
        dialogFragment.setArguments(mBundle);
        dialogFragment.setOnOperateListener(listener);
        // Unlike checkUpdate, this adds the dialog without checking isDownloading or the version.
        context.getSupportFragmentManager().beginTransaction().add(dialogFragment, WifiAutoUpdateDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    public static void wifiDownloadApk(Activity activity, ResourceBiz.LatestVersionBean apk) {
        new NotifyDownloadManager(activity, null, apk, true).startDownloadApk();
    }
}
