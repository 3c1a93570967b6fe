/*
 * Holds the reply bytes that ZbHttpClient reads on its worker thread. It carries no status because
 * ZbHttpClient wraps only 2xx replies.
 */
package com.selrovel.passport.net.response;

import java.io.Serializable;

/**
 * 通行证接口的应答：应答体的字节
 */
public class Response implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * May hold null bytes when the reply had no body.
     */
    ResponseBody body;

    public Response(ResponseBody body) {
        this.body = body;
    }

    public ResponseBody body() {
        return this.body;
    }
}
