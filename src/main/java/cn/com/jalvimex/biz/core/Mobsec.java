/*
 * Starts the HTProtect security SDK with a default config and an empty result callback; any
 * exception from init is printed and not passed to the caller.
 */
package cn.com.jalvimex.biz.core;

import android.content.Context;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.HTProtectConfig;

public final class Mobsec {

    public static void init(Context context, String appKey) {

        try {
            HTProtectConfig htProtectConfig = new HTProtectConfig();
            HTProtect.init(context, appKey, (code, info) -> {
            }, htProtectConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
