/*
 * Holds an int request flag that starts at 0 and a list of parameter names. The list stays null
 * until set, so callers must check for null before iterating.
 */
package com.common.bridge.bean;

import java.io.Serializable;
import java.util.List;

public class ZBJTUserInfoBean implements Serializable {
    private static final long serialVersionUID = -629323834967335274L;


    private int request = 0;
    private List<String> signParaList;

    public int getRequest() {
        return request;
    }

    public List<String> getSignParaList() {
        return signParaList;
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public void setSignParaList(List<String> signParaList) {
        this.signParaList = signParaList;
    }
}
