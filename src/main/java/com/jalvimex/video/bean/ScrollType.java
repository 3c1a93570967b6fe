/*
 * Names three scroll states: idle, touch-driven scrolling and fling.
 */
package com.jalvimex.video.bean;

public enum ScrollType {
    IDLE,
    TOUCH_SCROLL,
    FLING
}
