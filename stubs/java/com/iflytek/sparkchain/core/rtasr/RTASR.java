/*
 * Stands in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), which no Maven registry serves. Its
 * engines are cloud services that are not reachable from this machine: init() leaves initCode non-zero
 * (ERROR_NOT_AVAILABLE), and a recognition session refuses to start.
 */
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.asr.RegionType;

import java.util.HashMap;
import java.util.Map;

public class RTASR {
    public static class RtAsrResult {
        private final String data;
        private final int status;

        public RtAsrResult(String data, int status) {
            this.data = data;
            this.status = status;
        }

        public String getData() {
            return data;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class RtAsrError {
        private final int code;
        private final String errMsg;

        public RtAsrError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }

    private final String apiKey;
    private final RegionType regionType;
    private final Map<String, Object> params = new HashMap<>();
    private RTASRCallbacks callbacks;

    public RTASR(String apiKey, RegionType regionType) {
        this.apiKey = apiKey;
        this.regionType = regionType;
    }

    public void registerCallbacks(RTASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setParams(String key, String value) {
        params.put(key, value);
    }

    public void setParams(String key, int value) {
        params.put(key, value);
    }

    /** No recognition engine here: refuses to start with SparkChain.ERROR_NOT_AVAILABLE. */
    public int start(String usrTag) {
        return SparkChain.ERROR_NOT_AVAILABLE;
    }

    public int write(byte[] data) {
        return SparkChain.ERROR_NOT_AVAILABLE;
    }

    public int stop() {
        return 0;
    }
}
