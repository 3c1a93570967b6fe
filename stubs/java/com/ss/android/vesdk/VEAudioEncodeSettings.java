// Stand-in for the ByteDance VE editing SDK's audio encode settings (com.ss.android.vesdk.VEAudioEncodeSettings;
// not served by any Maven registry): keeps the codec; the stand-in editor encodes nothing.
package com.ss.android.vesdk;

public class VEAudioEncodeSettings {

    public enum ENCODE_STANDARD { ENCODE_STANDARD_AAC }

    public ENCODE_STANDARD codec;

    public static class Builder {
        private final VEAudioEncodeSettings settings = new VEAudioEncodeSettings();

        public Builder setCodec(ENCODE_STANDARD codec) {
            settings.codec = codec;
            return this;
        }

        public VEAudioEncodeSettings Build() {
            return settings;
        }
    }
}
