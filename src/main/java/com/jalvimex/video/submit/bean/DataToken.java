/*
 * Serializable holder with one field, the TokenEntity upload token, read and written through a
 * plain getter and setter.
 */
package com.jalvimex.video.submit.bean;

import java.io.Serializable;

public class DataToken implements Serializable {
    private TokenEntity uploadToken;

    public TokenEntity getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(TokenEntity uploadToken) {
        this.uploadToken = uploadToken;
    }
}
