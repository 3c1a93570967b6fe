package com.alibaba.gov.android.debugtool;

/**
 * What a debug tool consumer may read from the debug tool.
 */
public interface IDebugToolContext {
    String getJupiterUrl();
}
