/*
 * Callback that receives the scanner's result as a plain string.
 */
package com.alibaba.gov.android.api.scan;

public interface IScanCodeListener {
    void onResult(String result);
}
