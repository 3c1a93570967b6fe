// Stand-in for the ByteDance VE editing SDK's clip timeline param (com.ss.android.vesdk.clipparam; not served by any
// Maven registry): a clip's trim in and out, in ms.
package com.ss.android.vesdk.clipparam;

public class VEClipTimelineParam {
    public int trimIn;
    public int trimOut;
}
