/*
 * Tracks the most recently created or resumed activity and detects when the app as a whole moves
 * between foreground and background. A single instance is reached through getInstance, and
 * registerActivityLifecycleCallbacks must be called with the Application before getCurrentActivity
 * can return anything. The registered callback records each created or resumed activity and
 * applies a configured status bar color to each new activity. It also counts started versus
 * stopped activities to notify the listeners held by ProcessLifecycleManager.
 */
package com.alibaba.gov.android.foundation.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.StatusBarUtil;

import java.lang.ref.SoftReference;
import java.util.List;

public class ActivityManager {

    private static final String TAG = "ActivityManager";
    /**
     * Soft reference so the cached activity can still be reclaimed under memory pressure; callers
     * of getCurrentActivity must handle null.
     */
    private SoftReference<Activity> sActivitySoftReference;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return ActivityManagerHolder.sActivityManager;
    }

    private void setCurrentActivity(Activity activity) {
        sActivitySoftReference = new SoftReference<Activity>(activity);
    }

    private void updateStatusBarColor(Activity activity) {
        try {
            // The color comes from key statusBarColor of the globalConfig object; a missing config
            // or an empty value leaves the bar untouched, and any exception is logged instead of
            // escaping the lifecycle callback.
            JSONObject configJson = AppConfig.getJSONObjectConfig("globalConfig");
            if (configJson == null) {
                return;
            }
            String color = configJson.getString("statusBarColor");
            if (TextUtils.isEmpty(color)) {
                return;
            }
            StatusBarUtil.setStatusBarColor(activity, color);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static class ActivityManagerHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        private static final ActivityManager sActivityManager = new ActivityManager();

        private ActivityManagerHolder() {
        }
    }

    /**
     * 返回当前栈顶Activity
     */
    @androidx.annotation.Nullable
    public Activity getCurrentActivity() {
        if (sActivitySoftReference != null) {
            return sActivitySoftReference.get();
        } else {
            return null;
        }
    }

    /**
     * 注册AppLicationCallBack, 管理栈顶Activity
     *
     * @param application
     */
    public void registerActivityLifecycleCallbacks(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                // Number of started but not yet stopped activities. Going from activity A to B
                // starts B (count 2) before A stops (count 1), so no background event fires in
                // between.
                int count = 0;
                @Override
                public void onActivityCreated(@NonNull Activity activity, @androidx.annotation.Nullable Bundle savedInstanceState) {
                    setCurrentActivity(activity);
                    updateStatusBarColor(activity);
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    // Only the 0 to 1 transition notifies foreground.
                    if (count == 0) {
                        List<ProcessLifecycleManager.ProcessLifecycle> processLifecycles = ProcessLifecycleManager.getInstance().getProcessLifecycles();
                        for (ProcessLifecycleManager.ProcessLifecycle processLifecycle : processLifecycles) {
                            processLifecycle.foreground();
                        }
                    }
                    count ++;
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // Resuming an earlier activity, such as after going back, makes it current
                    // again.
                    setCurrentActivity(activity);
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    count --;
                    if (count == 0) {
                        List<ProcessLifecycleManager.ProcessLifecycle> processLifecycles = ProcessLifecycleManager.getInstance().getProcessLifecycles();
                        for (ProcessLifecycleManager.ProcessLifecycle processLifecycle : processLifecycles) {
                            processLifecycle.background();
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }

            });
        }
    }

}
