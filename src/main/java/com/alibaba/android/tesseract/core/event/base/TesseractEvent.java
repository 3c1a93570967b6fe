/*
 * Carries one event through dispatch: its type, trigger area, Android context, the engine
 * instance, the component it came from, the raw event parameters and a string-keyed map of extra
 * data. Most setters return the same object so a builder chain can fill it, as the handler's
 * buildTesseractEvent does; setRollbackListener returns nothing and cannot be chained. Readers get
 * values back through generic getters whose casts are unchecked. rollback forwards to a registered
 * handler if there is one.
 */
package com.alibaba.android.tesseract.core.event.base;

import android.content.Context;

import com.alibaba.android.tesseract.core.event.rollback.RollbackHandler;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件模型类
 */
public class TesseractEvent {

    /**
     * 事件类型
     */
    protected String mEventType;

    /**
     * 事件触发区域
     */
    protected String mTriggerArea;

    /**
     * 事件上下文
     */
    protected Context mContext;

    /**
     * 事件字段是dmevent里面的字段
     */
    protected Object mEventParams;

    /**
     * 额外字段
     */
    protected Map<String, Object> mExtraDatas = new HashMap<>();

    /**
     * 事件触发所在的引擎实例
     */
    protected ITesseractInstance mTesseractCore;

    /**
     * 事件触发所在元素
     */
    protected IDMComponent mComponent;

    /**
     * 回滚事件监听者
     */
    protected RollbackHandler mRollbackHandler;


    /**
     * 设置一些额外参数
     */
    public TesseractEvent setExtraData(String key, Object value) {
        // A null key is ignored, but a null value is stored. A later call with the same key
        // overwrites the earlier value.
        if (key != null) {
            mExtraDatas.put(key, value);
        }
        return this;
    }

    /**
     * 设置一系列额外参数
     */
    public TesseractEvent setExtraData(Map<? extends String, ? extends Object> extraData) {
        // Entries are merged into the existing map, and a key that is already present takes the
        // new value.
        if (extraData != null) {
            mExtraDatas.putAll(extraData);
        }
        return this;
    }

    /**
     * 获取业务参数（DXEvent对象中参数）
     */
    public Object getBizDXParams(String key) {
        // Reads the map that the handler stores under the bizParams key from the DX fields. If
        // that entry is missing or is not a Map, the result is null. For example, bizParams {"id":
        // 3} with key "id" returns 3.
        Object bizParams = mExtraDatas.get(TesseractEventHandler.KEY_BIZ_PARAMS);
        if (bizParams instanceof Map) {
            Map<String, Object> paramsMap = (Map<String, Object>) bizParams;
            return paramsMap.get(key);
        }
        return null;
    }


    /**
     * 获取事件元素
     */
    public IDMComponent getComponent() {
        return this.mComponent;
    }

    /**
     * 获取事件上下文
     */
    public Context getContext() {
        return this.mContext;
    }

    /**
     * 获取事件字段
     */
    public <T> T getEventParams() {
        try {
            // The cast is unchecked, so it cannot fail here. A wrong type only shows up as a
            // ClassCastException where the caller assigns the result, and the catch below does not
            // see it.
            return (T) mEventParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取事件类型
     */
    public String getEventType() {
        return this.mEventType;
    }

    /**
     * 获取额外字段
     */
    public <T> T getExtraData(String key) {
        // A null key returns null without touching the map.
        if (key == null) {
            return null;
        }

        // The same unchecked cast applies, so the caller chooses T and a mismatch fails at the
        // caller.
        return (T) mExtraDatas.get(key);
    }

    /**
     * 获取引擎实例
     */
    public ITesseractInstance getTesseractCore() {
        return this.mTesseractCore;

    }

    /**
     * 获取事件触发区域
     */
    public String getTriggerArea() {
        return this.mTriggerArea;
    }


    /**
     * 回滚事件
     */
    public void rollback() {
        // Without a registered handler, rollback does nothing.
        if (mRollbackHandler != null) {
            mRollbackHandler.rollback();
        }
    }

    /**
     * 设置事件元素
     */
    public TesseractEvent setComponent(IDMComponent component) {
        this.mComponent = component;
        return this;
    }

    /**
     * 设置事件上下文
     */
    public TesseractEvent setContext(Context context) {
        this.mContext = context;
        return this;
    }

    /**
     * 设置事件字段
     */
    public TesseractEvent setEventParams(Object eventParams) {
        this.mEventParams = eventParams;
        return this;
    }

    /**
     * 设置事件类型
     */
    public TesseractEvent setEventType(String type) {
        this.mEventType = type;
        return this;
    }

    /**
     * 设置事件监听者, 用来监听事件是否被回滚
     */
    public void setRollbackListener(RollbackHandler handler) {
        // Replaces any earlier handler, so an event has at most one rollback handler at a time.
        this.mRollbackHandler = handler;
    }

    /**
     * 设置引擎实例对象
     */
    public TesseractEvent setTesseractInstance(ITesseractInstance tesseract) {
        this.mTesseractCore = tesseract;
        return this;
    }

    /**
     * 设置事件触发区域
     */
    public TesseractEvent setTriggerArea(String triggerArea) {
        this.mTriggerArea = triggerArea;
        return this;
    }

}
