/*
 * Stands in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), which no Maven registry serves. Its
 * engines are cloud services that are not reachable from this machine: init() leaves initCode non-zero
 * (ERROR_NOT_AVAILABLE), and a recognition session refuses to start.
 */
package com.iflytek.sparkchain.core;

import android.content.Context;

public class SparkChain {
    /** The engines are not reachable here. */
    public static final int ERROR_NOT_AVAILABLE = 18000;
    private static final SparkChain INSTANCE = new SparkChain();
    private int initCode = -1;

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public int getInitCode() {
        return initCode;
    }

    /** Returns the init result; without the cloud engines it is ERROR_NOT_AVAILABLE (initCode stays non-zero). */
    public int init(Context context, SparkChainConfig config) {
        initCode = ERROR_NOT_AVAILABLE;
        return initCode;
    }
}
