/*
 * Stands in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves. Speech
 * recognition is a device-side service that is not on this machine: a recognizer exists, but listening
 * ends at once with ErrorCode.ERROR_ENGINE_NOT_SUPPORTED through RecognizerListener.onError.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_ENGINE_NOT_SUPPORTED = 20021;
}
