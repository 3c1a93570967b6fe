// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the kit's hub: services registered by name and called by name, events with listeners, and
// screens started by the simple name of their activity (looked up among the app's activities).
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUICore {
    private static final String TAG = "TUICore";
    private static final Map<String, ITUIService> services = new ConcurrentHashMap<>();
    private static final Map<String, List<ITUINotification>> events = new ConcurrentHashMap<>();

    public static void registerService(String serviceName, ITUIService service) {
        if (!TextUtils.isEmpty(serviceName) && service != null) {
            services.put(serviceName, service);
        }
    }

    public static void unregisterService(String serviceName) {
        if (serviceName != null) {
            services.remove(serviceName);
        }
    }

    /** Calls method of the service registered as serviceName; null when no such service is registered. */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        ITUIService service = serviceName == null ? null : services.get(serviceName);
        if (service == null) {
            Log.w(TAG, "callService: no service " + serviceName);
            return null;
        }
        return service.onCall(method, param);
    }

    private static String eventKey(String key, String subKey) {
        return key + "\u0000" + subKey;
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(subKey) || notification == null) {
            return;
        }
        List<ITUINotification> list = events.get(eventKey(key, subKey));
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            events.put(eventKey(key, subKey), list);
        }
        if (!list.contains(notification)) {
            list.add(notification);
        }
    }

    public static void unRegisterEvent(String key, String subKey, ITUINotification notification) {
        List<ITUINotification> list = events.get(eventKey(key, subKey));
        if (list != null) {
            list.remove(notification);
        }
    }

    /** Calls every listener registered for key and subKey. */
    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list = events.get(eventKey(key, subKey));
        if (list == null) {
            return;
        }
        for (ITUINotification notification : new ArrayList<>(list)) {
            notification.onNotifyEvent(key, subKey, param);
        }
    }

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param, -1);
    }

    public static void startActivity(Context starter, String activityName, Bundle param) {
        startActivity(starter, activityName, param, -1);
    }

    /**
     * Starts the app's activity whose class has the simple name activityName, from an Activity,
     * a Fragment or a Context (null: the application context); requestCode >= 0 asks for a result
     * when the starter is an Activity or a Fragment.
     */
    public static void startActivity(Object starter, String activityName, Bundle param, int requestCode) {
        Context context;
        if (starter instanceof Fragment) {
            context = ((Fragment) starter).getContext();
        } else if (starter instanceof Context) {
            context = (Context) starter;
        } else {
            context = TUIConfig.getAppContext();
        }
        if (context == null) {
            Log.e(TAG, "startActivity: no context for " + activityName);
            return;
        }
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.e(TAG, "startActivity: no activity named " + activityName);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), className);
        if (param != null) {
            intent.putExtras(param);
        }
        if (starter instanceof Fragment && requestCode >= 0) {
            ((Fragment) starter).startActivityForResult(intent, requestCode);
        } else if (starter instanceof Activity && requestCode >= 0) {
            ((Activity) starter).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private static String findActivity(Context context, String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return null;
            }
            for (ActivityInfo activity : info.activities) {
                String name = activity.name;
                if (name.equals(activityName) || name.endsWith("." + activityName)) {
                    return name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "startActivity: " + e);
        }
        return null;
    }
}
