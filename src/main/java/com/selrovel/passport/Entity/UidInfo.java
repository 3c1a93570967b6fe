/*
 * Wraps a single uid string, which is null until it is set or filled from data.
 */
package com.selrovel.passport.Entity;

import java.io.Serializable;

/**
 * 钉钉授权换取的 uid
 */
public class UidInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
