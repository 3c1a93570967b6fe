/*
 * Maps string keys to ready-made service objects and hands back the same stored object on every
 * lookup. Unlike the class registry, registering again under an existing key replaces the earlier
 * object, while null objects are refused.
 */
package com.alibaba.gov.android.servicebus.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

class RegisterServiceWithObjManager {

    private Map<String, Object> mAllService = new ArrayMap<>();

    public <T> T getService(String serviceKey) {
        if (TextUtils.isEmpty(serviceKey)) {
            return null;
        }

        try {
            return (T) mAllService.get(serviceKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean registerService(String key, Object service) {
        if (service == null) {
            return false;
        }

        mAllService.put(key, service);
        return true;
    }

    public void unRegisterService(String key) {
        mAllService.remove(key);
    }
}
