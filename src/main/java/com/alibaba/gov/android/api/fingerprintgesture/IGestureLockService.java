/*
 * Opens the gesture lock or its settings from an Activity with a Bundle and request code, and
 * clears the stored gesture password.
 */
package com.alibaba.gov.android.api.fingerprintgesture;

import android.app.Activity;
import android.os.Bundle;

/**
 * 图案手势锁
 */
public interface IGestureLockService {

    void openGestureLock(Activity activity, Bundle data,int requestCode);

    /**
     * 跳转到图案手势设置页面
     */
    void openGestureLockSetting(Activity activity, Bundle data, int requestCode);

    /**
     * 清除图案手势密码
     */
    void clearGestureLock();
}
