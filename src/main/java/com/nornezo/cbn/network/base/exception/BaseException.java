package com.nornezo.cbn.network.base.exception;

/**
 * A failed request of a data source: an error code and its message.
 */
public class BaseException extends Exception {
    private final int code;

    public BaseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
