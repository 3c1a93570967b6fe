/*
 * Stands in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), which no Maven registry serves. Its
 * engines are cloud services that are not reachable from this machine: init() leaves initCode non-zero
 * (ERROR_NOT_AVAILABLE), and a recognition session refuses to start.
 */
package com.iflytek.sparkchain.core;

public class SparkChainConfig {
    private String appID;
    private String apiKey;
    private String apiSecret;
    private String workDir;

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appID) {
        this.appID = appID;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public SparkChainConfig workDir(String workDir) {
        this.workDir = workDir;
        return this;
    }

    public String getAppID() {
        return appID;
    }

    public String getWorkDir() {
        return workDir;
    }
}
