/*
 * Wraps a raw response byte array and exposes it either unchanged or decoded as UTF-8 text.
 */
package com.selrovel.passport.net.response;

import com.selrovel.passport.util.Logger;

import java.io.Serializable;

public class ResponseBody implements Serializable {
    private static final long serialVersionUID = -4429586558411841414L;
    byte[] bytes;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return this.bytes;
    }

    public String string() {
        try {
            // If decoding throws, including on a null array, an error is logged and an empty
            // string is returned, so this never yields null.
            return new String(bytes(), "UTF-8");
        } catch (Exception e) {
            Logger.error("字节流转为UTF-8格式的String异常");
            return "";
        }
    }
}
