// Stand-in for the ByteDance VE editing SDK's canvas filter param (com.ss.android.vesdk.filterparam; not served by
// any Maven registry): one per clip of the canvas; the stand-in editor draws no canvas.
package com.ss.android.vesdk.filterparam;

public class VECanvasFilterParam {
}
