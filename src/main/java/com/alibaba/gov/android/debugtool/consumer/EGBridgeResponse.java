/*
 * Models the result of a bridge call and turns it into a JSON object. The Success and Failure
 * subclasses only fill the four shared fields in their constructors, and get() reads them back.
 * Shared DEFAULT and USER_CANCEL instances cover the common replies.
 */
package com.alibaba.gov.android.debugtool.consumer;

import com.alibaba.fastjson.JSONObject;

public class EGBridgeResponse {

    static final int CODE_SUCCESS = 0x00;
    static final int CODE_CANCEL = 0xFFFFFFFF; // -1
    static final int CODE_FAILURE = 0x01;

    private static final String KEY_SUCCESS = "success";
    private static final String KEY_ERR_CODE = "errorCode";
    private static final String KEY_ERR_MSG = "errorMessage";
    private static final String KEY_DATA = "data";

    static final String MSG_SUCCESS = "invoke success.";
    static final String MSG_USER_CANCEL = "canceled by user.";
    static final String MSG_UNKNOWN_ERROR = "unknown error.";


    boolean success;
    int errorCode;
    String errorMessage;
    JSONObject data;

    /**
     * Builds a fresh object on every call. A null data is written as an empty string, and the same
     * value goes under both "data" and "result", so Success.DEFAULT yields "" for both.
     */
    public JSONObject get() {
        JSONObject ret = new JSONObject();

        ret.put(KEY_SUCCESS, success);
        ret.put(KEY_ERR_CODE, errorCode);
        ret.put(KEY_ERR_MSG, errorMessage);
        ret.put(KEY_DATA, data != null ? data : "");
        ret.put("result", data != null ? data : "");

        return ret;
    }


    public static class Success extends EGBridgeResponse {

        public static EGBridgeResponse DEFAULT = new Success(null);
        public Success(JSONObject data) {
            this.success = true;
            this.errorCode = CODE_SUCCESS;
            this.errorMessage = MSG_SUCCESS;
            this.data = data;
        }
    }

    public static class Failure extends EGBridgeResponse {

        public static EGBridgeResponse DEFAULT = new Failure(MSG_UNKNOWN_ERROR);
        public static EGBridgeResponse USER_CANCEL = new Failure(CODE_CANCEL, MSG_USER_CANCEL);

        /**
         * Zero is reserved for success, so a failure built with code 0 throws before any field is
         * set. The 0xFFFFFFFF used by USER_CANCEL is a non-zero int and passes.
         */
        private void checkErrorCode(int errorCode) {
            if (errorCode == CODE_SUCCESS) {
                throw new RuntimeException("invalid errorCode. 0 == SUCCESS");
            }
        }

        /**
         * Uses CODE_FAILURE, so Failure.DEFAULT reports code 1 with the unknown-error message.
         */
        public Failure(String errorMessage) {
            this(CODE_FAILURE, errorMessage, null);
        }

        public Failure(int errorCode, String errorMessage) {
            this(errorCode, errorMessage, null);
        }

        public Failure(int errorCode, String errorMessage, JSONObject data) {
            checkErrorCode(errorCode);
            this.success = false;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.data = data;
        }
    }

}
