/*
 * Plain data holder with method, data and request parts, each stored as an untyped Object through
 * getters and setters; the nested Method type carries its own request value.
 */
package com.alibaba.gov.rpc.entity;

public class HsfRequestData {
    private Method method;
    private Object data;
    private Object request;

    /**
     * Holds a request separate from the outer request field, so setting one leaves the other
     * unchanged.
     */
    public static class Method {
        private Object request;

        public Object getRequest() {
            return request;
        }

        public void setRequest(Object request) {
            this.request = request;
        }
    }

    public Object getData() {
        return data;
    }

    public Method getMethod() {
        return method;
    }

    public Object getRequest() {
        return request;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setRequest(Object request) {
        this.request = request;
    }
}
