// Stand-in for the Volcengine TTVideoEngine SDK's Resolution (not served by any Maven registry).
package com.ss.ttvideoengine;

public enum Resolution {
    Auto, Standard, High, SuperHigh, ExtremelyHigh
}
