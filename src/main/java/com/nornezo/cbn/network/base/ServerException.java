package com.nornezo.cbn.network.base;

/**
 * The server answered, but with a failure code and message in the response envelope.
 */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
