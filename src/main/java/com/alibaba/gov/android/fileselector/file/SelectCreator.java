/*
 * Fluent builder that collects file selection options and launches FileSelectorActivity for a
 * result. Its setters write into the SelectOptions obtained from getCleanInstance. start resolves
 * the host activity. On Android 11 and later it first needs all-files access, which it requests
 * through a dialog and the system settings screen. Earlier versions open the selector directly.
 * The result goes to the FileSelector's fragment when it has one, otherwise to the activity.
 */
package com.alibaba.gov.android.fileselector.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.dialog.IDialogService;
import com.alibaba.gov.android.fileselector.file.ui.FileSelectorActivity;
import com.alibaba.gov.android.fileselector.file.ui.Ghost;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectCreator {

    private FileSelector filePicker;
    /**
     * Obtained when the creator is constructed, before any setter runs.
     */
    private SelectOptions selectOptions = SelectOptions.getCleanInstance();

    public SelectCreator setFileTypes(String... fileTypes) {
        selectOptions.mFileTypes = fileTypes;
        return this;
    }

    public SelectCreator setFileTypes(JSONArray fileTypes) {
        // Every element must be a String, otherwise toArray throws ArrayStoreException.
        selectOptions.mFileTypes = fileTypes.toArray(new String[]{});
        return this;
    }

    public SelectCreator(FileSelector filePicker) {
        this.filePicker = filePicker;
    }

    private void startFileSelector(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FileSelectorActivity.class);
        Fragment fragment = filePicker.getFragment();
        if (fragment != null) {
            // With a fragment, onActivityResult is delivered to that fragment. Otherwise the
            // context must be an Activity for the cast below.
            fragment.startActivityForResult(intent, selectOptions.request_code);
        } else {
            ((Activity) context).startActivityForResult(intent, selectOptions.request_code);
        }
    }

    public SelectCreator onlySelectFolder() {
        selectOptions.setOnlySelectFolder(true);
        return this;
    }

    /**
     * @param request_code Request result code
     */
    public SelectCreator requestCode(int request_code) {
        selectOptions.request_code = request_code;
        return this;
    }

    /**
     * Set extended parameters
     */
    public SelectCreator setExtraData(Bundle bundle) {
        selectOptions.setExtraData(bundle);
        return this;
    }

    /**
     * Maximum MaxCount selection
     *
     * @param maxCount Maximum MaxCount
     */
    public SelectCreator setMaxCount(int maxCount) {
        selectOptions.maxCount = maxCount;
        // Values below 1, such as 0 or -3, become 9.
        if (maxCount < 1) {
            selectOptions.maxCount = 9;
        }
        return this;
    }

    /**
     * @param size Maximum volume
     */
    public SelectCreator setMaxSize(long size) {
        // The input is in megabytes, and a value of zero or less becomes 10. For example, 10 gives
        // 10485760 bytes and 5 gives 5242880 bytes.
        if (size <= 0) {
            size = 10;
        }
        selectOptions.mMaxSize = size * 1024 * 1024;
        return this;
    }

    /**
     * Set the list sorting method
     */
    public SelectCreator setSortType(int type) {
        selectOptions.setSortType(type);
        return this;
    }

    /**
     * 设置文件存储地址
     *
     * @param path 地址
     */
    public SelectCreator setTargetPath(String path) {
        selectOptions.targetPath = path;
        return this;
    }

    public void start() {
        final Context context = filePicker.getActivity();
        // Without an activity, start does nothing.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startFileSelector(context);
            } else {
                IDialogService dialogServiceBase = (IDialogService) ServiceManager.getInstance().
                        getService(IDialogService.class.getName());
                // If no dialog service is registered, nothing happens on this path.
                if (dialogServiceBase != null) {
                    dialogServiceBase.showBottomNormalDialog(context, "浙里办需要获取访问文件权限",
                            "获取所有文件权限用于办事材料上传下载等服务。不授权会导致您无法上传下载材料。", "暂不开启", "去开启", null,
                            () -> {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + context.getPackageName());
                                intent.setData(uri);
                                // Here the context must be a FragmentActivity. The permission is
                                // checked again when settings returns, because the user may come
                                // back without granting it, and then the selector is not opened.
                                Ghost.INSTANCE.launchActivityForResult(((FragmentActivity) context), intent, new Function2<Intent, Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Intent intent, Integer integer) {
                                        if(Environment.isExternalStorageManager()){
                                            //有权限
                                            startFileSelector(context);
                                        }
                                        return null;
                                    }
                                });
                            });
                }
            }
        } else {
            startFileSelector(context);
        }


    }
}
