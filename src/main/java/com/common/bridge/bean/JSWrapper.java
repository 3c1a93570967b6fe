/*
 * Pairs a callback id with an arbitrary parameter object, and both can be replaced after
 * construction.
 */
package com.common.bridge.bean;

public class JSWrapper {
    private Object paramObject;
    private String callback;

    public JSWrapper(String callback,Object object) {
        this.callback = callback;
        this.paramObject = object;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setParamObject(Object paramObject) {
        this.paramObject = paramObject;
    }

    public Object getParamObject() {
        return paramObject;
    }

    public String getCallback() {
        return callback;
    }

}
