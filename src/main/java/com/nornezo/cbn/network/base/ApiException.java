package com.nornezo.cbn.network.base;

/**
 * A failed request as the screens show it: a status code and its description.
 */
public class ApiException extends Exception {
    private final int statusCode;
    private final String statusDesc;

    public ApiException(Throwable throwable, int statusCode, String statusDesc) {
        super(statusDesc, throwable);
        this.statusCode = statusCode;
        this.statusDesc = statusDesc;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
