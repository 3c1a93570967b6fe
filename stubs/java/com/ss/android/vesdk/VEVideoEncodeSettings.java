// Stand-in for the ByteDance VE editing SDK's video encode settings (com.ss.android.vesdk.VEVideoEncodeSettings;
// not served by any Maven registry): keeps what the builder is given; the stand-in editor encodes nothing.
package com.ss.android.vesdk;

public class VEVideoEncodeSettings {

    /**
     * Only ABR is defined here, while the SDK's bitrate mode enum has further modes.
     */
    public enum ENCODE_BITRATE_MODE { ENCODE_BITRATE_ABR }

    public int usage;
    public int resizeMode;
    public int fps;
    public boolean supportHwEnc;
    public int width;
    public int height;
    public String externalSettings;
    public ENCODE_BITRATE_MODE bitrateMode;

    public static class Builder {
        private final VEVideoEncodeSettings settings = new VEVideoEncodeSettings();

        public Builder(int usage) {
            settings.usage = usage;
        }

        public Builder setResizeMode(int mode) {
            settings.resizeMode = mode;
            return this;
        }

        public Builder setFps(int fps) {
            settings.fps = fps;
            return this;
        }

        public Builder setSupportHwEnc(boolean support) {
            settings.supportHwEnc = support;
            return this;
        }

        public Builder setVideoRes(int width, int height) {
            settings.width = width;
            settings.height = height;
            return this;
        }

        public Builder setExternalSettings(String json) {
            settings.externalSettings = json;
            return this;
        }

        public Builder setVideoBitrateMode(ENCODE_BITRATE_MODE mode) {
            settings.bitrateMode = mode;
            return this;
        }

        public VEVideoEncodeSettings build() {
            return settings;
        }
    }
}
