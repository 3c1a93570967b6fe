/*
 * Stands in for GeTui's GTServiceManager (keep-alive service hook), which no Maven registry serves.
 */
package com.igexin.sdk;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onServiceCreate(Service service, Intent intent) {
    }

    public void onActivityCreate(Activity activity) {
    }
}
