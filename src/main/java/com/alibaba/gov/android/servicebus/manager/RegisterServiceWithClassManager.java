/*
 * Keeps a registry from string keys to classes and, on each lookup, builds a fresh instance
 * through the class's no-argument constructor, even a private one. Registration refuses null
 * classes and keys already present, and removal drops the key.
 */
package com.alibaba.gov.android.servicebus.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.lang.reflect.Constructor;
import java.util.Map;

class RegisterServiceWithClassManager {

    private Map<String, Class> mAllService = new ArrayMap<>();

    public <T> T getService(String serviceKey) {
        if (TextUtils.isEmpty(serviceKey)) {
            return null;
        }

        Class clz = mAllService.get(serviceKey);
        if (clz == null) {
            return null;
        }

        try {
            Constructor constructor = clz.getDeclaredConstructor();
            //构造方法可能是private的，所以需要加上这句代码
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean registerService(String key, Class clz) {
        if (clz == null) {
            return false;
        }

        // The first class registered under a key wins, and later ones are rejected until the key
        // is removed.
        if (mAllService.containsKey(key)) {
            return false;
        }

        mAllService.put(key, clz);
        return true;
    }

    public void unRegisterService(String key) {
        mAllService.remove(key);
    }
}
