/*
 * Reads the application's manifest meta-data bundle through PackageManager and hands it to
 * MetaDataInfo; init must run before parseConfig so the Application is set.
 */
package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

/**
 * metadata数据解析
 */
public class MetaDataParse implements IConfigParse {
    private Application mApplication;

    private static final String TAG = "MetaDataParse";

    @Override
    public void init(Application application) {
        this.mApplication = application;
    }

    @Override
    public void parseConfig() {
        try {
            ApplicationInfo appInfo = mApplication.getPackageManager().getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data entries, and it is passed
            // on unchanged.
            Bundle mStartActivities = appInfo.metaData;
            MetaDataInfo.setMetaData(mStartActivities);
        } catch (Exception ex) {
            // Errors, including the one raised when init was skipped and no Application is set,
            // are only logged.
            GLog.e(TAG, ex.getLocalizedMessage(), ex);
        }
    }
}
