package com.nornezo.cbn.network.base.exception;

/**
 * The request did not reach the server (no network, refused, timed out).
 */
public class ConnectionException extends BaseException {

    public ConnectionException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
