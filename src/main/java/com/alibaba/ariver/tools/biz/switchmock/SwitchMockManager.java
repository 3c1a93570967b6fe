/*
 * Holds mocked configuration values pushed from a debugging server over the tools web socket and
 * answers lookups for them. init registers a kept SWITCH_MOCK handler, and each incoming message
 * stores one key/value pair. Callers ask needInterceptConfig whether a config name was mocked,
 * then read it with one of the typed getters. Names are tracked twice: in a set of mocked names
 * and in a concurrent map from name to raw value.
 */
package com.alibaba.ariver.tools.biz.switchmock;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.BaseResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SwitchMockManager {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private volatile static SwitchMockManager sInstance;
    private Map<String, Object> mMockedKeysMap = new ConcurrentHashMap<>();

    /**
     * Guarded by synchronizing on itself, since HashSet is not thread-safe; it is kept apart from
     * the map that holds the values.
     */
    private final Set<String> mMockedKeysSet = new HashSet<>();

    private SwitchMockManager() { }

    public static SwitchMockManager getInstance() {
        if (sInstance == null) {
            synchronized (SwitchMockManager.class) {
                if (sInstance == null) {
                    sInstance = new SwitchMockManager();
                }
            }
        }
        return sInstance;
    }

    private void onReceiveSwitchMockConfig(JSONObject data) {
        String key = data.getString("key");
        Object value = data.get("value");
        synchronized (mMockedKeysSet) {
            mMockedKeysSet.add(key);
        }
        // ConcurrentHashMap rejects nulls, so a message with no key or no value throws
        // NullPointerException here, after the key has already entered the set.
        mMockedKeysMap.put(key, value);
    }

    public boolean getMockedBoolean(String key) {
        Object value = mMockedKeysMap.get(key);
        // A string value is read case-insensitively, so "TRUE" or "True" give true and any other
        // text gives false. Otherwise the value must be a Boolean, and the null returned for an
        // unmocked key fails on unboxing.
        if (value instanceof String) {
            return "true".equalsIgnoreCase((String) value);
        } else {
            return (Boolean) value;
        }
    }

    public JSONArray getMockedJSONArray(String key) {
        Object value = mMockedKeysMap.get(key);
        if (value instanceof String) {
            // String values are parsed as JSON text on every call, while a value that is already
            // an array is cast and returned.
            return JSON.parseArray((String) value);
        } else {
            return (JSONArray)value;
        }
    }

    public JSONObject getMockedJSONObject(String key) {
        Object value = mMockedKeysMap.get(key);
        if (value instanceof String) {
            return JSON.parseObject((String) value);
        } else {
            return (JSONObject) value;
        }
    }

    public String getMockedString(String key) {
        return (String) mMockedKeysMap.get(key);
    }

    public void init() {
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        // Only the NETWORK start mode has a web socket to listen on; in any other mode no handler
        // is registered and onReceiveSwitchMockConfig is never reached.
        if (rvToolsManager.getStartMode() == RVToolsStartMode.NETWORK) {
            WebSocketWrapper webSocketWrapper = rvToolsManager.getWebSocketWrapper();
            webSocketWrapper.registerResponseHandler(MessageType.SWITCH_MOCK, new ResponseHandler() {
                @Override
                public boolean needKeep() {
                    // true keeps this handler registered after each message, so every later
                    // SWITCH_MOCK push also updates the stored values.
                    return true;
                }
                @Override
                public void onWebSocketClose() { }
                @Override
                public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String message) {
                    BaseResponse baseResponse = BaseResponse.parseFromMessage(message);
                    onReceiveSwitchMockConfig(baseResponse.getData());
                }
            });
        }
    }

    public boolean needInterceptConfig(String configName) {
        synchronized (mMockedKeysSet) {
            return mMockedKeysSet.contains(configName);
        }
    }
}
