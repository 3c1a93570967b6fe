// Stand-in for the ByteDance VE editing SDK's rotation values (com.ss.android.vesdk.ROTATE_DEGREE; not served by
// any Maven registry).
package com.ss.android.vesdk;

public enum ROTATE_DEGREE {
    ROTATE_NONE, ROTATE_90, ROTATE_180, ROTATE_270
}
