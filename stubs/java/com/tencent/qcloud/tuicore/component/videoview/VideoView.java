// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the kit's video surface, placed in the image/video browser layout.
package com.tencent.qcloud.tuicore.component.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class VideoView extends TextureView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
