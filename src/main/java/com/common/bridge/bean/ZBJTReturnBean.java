package com.common.bridge.bean;

import java.io.Serializable;

/**
 * The answer handed to a page's callback: code "1" success, "0" failure, other codes name the error
 * (11001 not supported, 11002 bad parameters, 12002 not logged in); data is the method's result.
 */
public class ZBJTReturnBean<T> implements Serializable {
    private static final long serialVersionUID = 4718255130966260112L;
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
