// Stand-in for the Volcengine TTVideoEngine SDK's CodecStrategy (not served by any Maven registry):
// asks the platform's MediaCodecList whether a decoder of the dimension exists.
package com.ss.ttvideoengine.source.strategy;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class CodecStrategy {
    public enum Dimension {
        h264_HARDWARE("video/avc"), h265_HARDWARE("video/hevc");

        final String mime;

        Dimension(String mime) {
            this.mime = mime;
        }
    }

    public static final CodecStrategy Decoder_2 = new CodecStrategy();

    public boolean isSupport(Dimension dimension) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) continue;
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(dimension.mime)) return true;
                }
            }
        } catch (RuntimeException ignored) {
        }
        return false;
    }
}
