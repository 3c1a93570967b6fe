package com.common.bridge.constant;

/**
 * 页面布局算法
 */
public enum CommonLayoutAlgorithm {
    // 正常渲染布局
    NORMAL,
    // 单列布局
    SINGLE_COLUMN,
    // 窄列布局
    NARROW_COLUMNS,
    // 网页排版通过优化一下排版来显示
    TEXT_AUTOSIZING,
}
