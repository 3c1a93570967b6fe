package com.aliyun.atm.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.analytics.AnalyticsMgr;
import com.ut.mini.a_2;
import com.ut.mini.b.a.b_2;
import com.ut.mini.c.c_2;
import com.ut.mini.d.h;
import com.ut.mini.d_2;

/**
 * Aliyun ATM Analytics main class.
 */
public class ATMAnalytics {


    /**
     * Initialize Aliyun ATM Analytics
     * @param app Application context, not null
     * @param appKey Aliyun ATM's appKey
     * @param appSecret Aliyun ATM's appSecret
     * @param appVersion version of your app
     * @param channel channel the app running on
     */
    public static void init(Application app, final String appKey, final String appSecret, final String appVersion, final String channel) {
        // A null app only logs and returns, so none of the flags below are reset and nothing is
        // registered.
        if(app==null) {
            Log.e("ATMAnalytics","ATMAnalytics init failed, app context can't be null." );
            return;
        }

        // All five are reset to false on every call, before the instance is touched or the
        // callbacks are registered.
        c_2.am = false;
        c_2.an = false;
        c_2.ao = false;
        c_2.ap = false;
        c_2.aq = false;

        d_2.a().K();

        // The callbacks capture the arguments as given, with no null checks; s() and t() always
        // return false.
        d_2.a().a(app, new a_2() {
            @Override
            public boolean s() { return false; }
            @Override
            public boolean t() { return false; }
            @Override
            public String C() { return appVersion; } // version of your app
            @Override
            public String D() { return channel; } // channel the app running on
            @Override
            public com.ut.mini.b.a.a_2 b() {
                // The third argument is true only when appSecret is non-empty, so a null or empty
                // secret passes false.
                return new b_2(appKey, appSecret, !TextUtils.isEmpty(appSecret));
            }
        });
    }


    /**
     *
     * Turn on the debug mode for test.
     * @param enabled boolean
     */
    public static void setDebugEnabled(boolean enabled) {
        AnalyticsMgr.n(enabled);
    }

    /**
     *
     * Get the instance of the ATMTracker class, it provides interface to set global property and record normal event.
     * @return ATMTracker instance
     */
    public static ATMTracker getTracker() {
        return ATMTracker.getInstance();
    }

    /**
     * Sets the host used to upload log data over https.
     */
    public static void setHttpsHost(Context context, String host){
        h.a().setHost4Https(context,host);

    }
    /**
     *Clears https host, when reset https host need to use this.
     *
     */
    public static void clearHttpsHost(Context context){
        h.a().clearHost4Https(context);

    }

    /**
     * Send a simple custom event.
     *
     * @param page Page Name
     * @param action Event Action Name
     */
    public static void sendEvent(String page, String action) {
        // The third argument is always null for this simple event.
        AnalyticsMgr.l(page, action, null);
    }
}
