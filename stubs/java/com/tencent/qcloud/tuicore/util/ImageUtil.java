// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// image helpers of the kit.
package com.tencent.qcloud.tuicore.util;

import com.tencent.qcloud.tuicore.TUIConfig;

public class ImageUtil {
    /** Where the image with this uuid, in this size (original, large or thumbnail), is saved. */
    public static String generateImagePath(String uuid, int imageType) {
        return TUIConfig.getImageDownloadDir(TUIConfig.getAppContext()) + uuid + "_" + imageType;
    }
}
