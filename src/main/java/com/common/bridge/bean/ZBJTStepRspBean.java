/*
 * Keeps the step count as text, not a number, so callers get it unparsed; it is null until set.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 今日步数
 */
public class ZBJTStepRspBean implements Serializable {
    private static final long serialVersionUID = 2139119943687723724L;

    private String stepCount;

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }
}
