package com.syvonix.lib.applet.model;

/**
 * Why an applet could not start: a code, a title and the message shown on the failure page.
 */
public class Error {

    private final int errorCode;
    private final String title;
    private final String message;

    public Error(int errorCode, String title, String message) {
        this.errorCode = errorCode;
        this.title = title;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
