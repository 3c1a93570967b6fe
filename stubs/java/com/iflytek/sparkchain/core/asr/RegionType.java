/*
 * Stands in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), which no Maven registry serves. Its
 * engines are cloud services that are not reachable from this machine: init() leaves initCode non-zero
 * (ERROR_NOT_AVAILABLE), and a recognition session refuses to start.
 */
package com.iflytek.sparkchain.core.asr;

public enum RegionType {
    CN_LLM_TYPE
}
