/*
 * Carries data for a custom subscriber: the instance given at construction, a type string set
 * later, and a string-keyed map of values that addCustomValue fills and getCustomValue or
 * getCustomMap read.
 */
package com.alibaba.android.tesseract.core.event.model;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.instance.ITesseractInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 传递给自定义订阅者的model
 *
 */

public class CustomSubscriberParserModel {

    Map<String, Object> customMap = new HashMap<>();
    ITesseractInstance mInstance;
    String type;

    public CustomSubscriberParserModel(ITesseractInstance mInstance) {
        this.mInstance = mInstance;
    }

    public void addCustomValue(String key, Object bean) {
        // Null or empty keys are dropped; a repeated key replaces the earlier value.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        customMap.put(key, bean);
    }

    public Map<String, Object> getCustomMap() {
        return customMap;
    }


    /**
     * 根据自定义key获取自定义对象
     *
     * @param key
     * @param <T>
     * @return
     */
    public <T> T getCustomValue(String key) {
        // An unchecked cast, so a wrong T fails only where the caller uses the result; a missing
        // key gives null.
        return (T) customMap.get(key);
    }

    public ITesseractInstance getTesseractCore() {
        return mInstance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
