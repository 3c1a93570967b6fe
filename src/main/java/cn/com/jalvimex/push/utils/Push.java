/*
 * Wraps the push SDK's manager. init registers a keep-alive activity and user service through
 * reflection, initialises the SDK, then turns push on unless the stored push_status flag is false.
 * The turn-on and turn-off helpers keep that flag in step with the SDK, so the user's choice
 * carries over to the next init. The other methods pass straight through to the SDK.
 */
package cn.com.jalvimex.push.utils;

import android.content.Context;

import cn.com.jalvimex.push.activity.KeepLiveActivity;
import cn.com.jalvimex.push.service.KeepLiveService;

import com.igexin.sdk.PushManager;
import com.selrovel.core.db.SPHelper;

import java.lang.reflect.Method;

public class Push {

    /**
     * 初始化
     */
    public static void init(Context context) {
        // 注册前台Activity
        try {
            // Looked up reflectively, so a missing or changed SDK method only logs a Throwable and
            // init carries on.
            Method method = PushManager.class
                    .getDeclaredMethod("registerPushActivity",
                            new Class[]{Context.class, Class.class});
            method.setAccessible(true);
            method.invoke(PushManager.getInstance(), new Object[]{context,
                    KeepLiveActivity.class});
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // 注册拉活Service
        try {
            Method method = PushManager.class
                    .getDeclaredMethod("registerUserService",
                            new Class[]{Context.class, Class.class});
            method.setAccessible(true);
            method.invoke(PushManager.getInstance(), new Object[]{context,
                    KeepLiveService.class});
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Runs after both registration attempts, whether or not they succeeded.
        PushManager.getInstance().initialize(context);

        // 推送开关标志位开启时打开推送
        if (SPHelper.getInstance().getBoolean("push_status", true)) {
            //开启推送
            turnOnPush2(context);
        }
    }

    /**
     * 预初始化
     */
    public static void preInit2(Context context) {
        // Unlike init, this registers no keep-alive classes and does not read push_status.
        PushManager.getInstance().preInit(context);
    }

    /**
     * 获取个推clientId
     */
    public static String getClientId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    //上报推送回执
    public static void sendFeedbackMessage2(Context context, String taskid, String messageid, int actionid) {
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, actionid);
    }

    public static boolean isPushEnabled(Context context) {
        // Reads the SDK's state, not the stored push_status flag.
        return PushManager.getInstance().isPushTurnedOn(context);
    }

    //关闭推送能力
    public static void turnOffPush2(Context context) {

        PushManager.getInstance().turnOffPush(context);
        // Stored as false so the next init skips turnOnPush2; a missing key counts as true there.
        SPHelper.getInstance().put("push_status", false);
    }

    //开启推送
    public static void turnOnPush2(Context context) {
        PushManager.getInstance().turnOnPush(context);
        // init also calls this, so true is written again on each start while the flag is on.
        SPHelper.getInstance().put("push_status", true);
    }

}
