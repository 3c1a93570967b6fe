package com.alibaba.gov.android.api.tab;

/**
 * @desc tab 种类
 */
public enum TabType {
    /**
     * 普通模式
     */
    NORMAL,
    /**
     * 老年模式
     */
    ELDER
}
