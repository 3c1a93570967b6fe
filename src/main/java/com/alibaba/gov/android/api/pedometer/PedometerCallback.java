/*
 * Single-method callback that delivers a total step count as an int.
 */
package com.alibaba.gov.android.api.pedometer;

public interface PedometerCallback {
    /**
     * 返回总共的steps
     * @param step
     */
    void onSteps(int step);
}
