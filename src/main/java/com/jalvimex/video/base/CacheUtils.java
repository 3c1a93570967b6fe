package com.jalvimex.video.base;

import com.selrovel.core.utils.UIUtils;

import java.io.File;

/**
 * Where the short-video pages write the videos they make: a new file in the app's cache folder each time.
 */
public class CacheUtils {
    private static final String DIR = "ugc_video";

    public static String getCachePath() {
        File dir = new File(UIUtils.getApplication().getCacheDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
